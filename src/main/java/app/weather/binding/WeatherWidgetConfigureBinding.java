/*
 * Binds the ten child views of the configure layout, which sits in a ConstraintLayout root. The
 * children are two buttons, an icon, a list, a seek bar with two labels, a title, a description
 * and a nested container. Callers either inflate the layout, with or without a parent, or pass an
 * existing root to bind. bind looks up every child in a fixed order and returns a binding only
 * when all of them are found. The first absent id is turned into its resource name and thrown as a
 * NullPointerException.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlanor.app.all_about_weather.R;

public final class WeatherWidgetConfigureBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final TextView descriptionTextView;

  public final ImageView iconImageView;

  public final Button okButton;

  public final RecyclerView recyclerView;

  public final AppCompatSeekBar seekBar;

  public final TextView seekBarProgress;

  public final TextView seekBarTitle;

  public final TextView titleTextView;

  public final ConstraintLayout topContainer;

  private WeatherWidgetConfigureBinding(ConstraintLayout rootView,
      Button cancelButton, TextView descriptionTextView,
      ImageView iconImageView, Button okButton,
      RecyclerView recyclerView, AppCompatSeekBar seekBar,
      TextView seekBarProgress, TextView seekBarTitle,
      TextView titleTextView, ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.okButton = okButton;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekBarProgress = seekBarProgress;
    this.seekBarTitle = seekBarTitle;
    this.titleTextView = titleTextView;
    this.topContainer = topContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. The result is never attached, so the caller must add getRoot() to a
   * view hierarchy itself.
   */
  public static WeatherWidgetConfigureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeatherWidgetConfigureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the view is attached at most once, by the addView below. With a
    // null parent, the layout params declared on the XML root are not applied, and attachToParent
    // must be false or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_weather_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherWidgetConfigureBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view, which
    // skips the constructor.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      TextView seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_title;
      TextView seekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTitle == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // topContainer is looked up last. If several views are missing, the error names the earliest
      // one in this order; for example, with both missing, cancel_button is reported and
      // top_container is not.
      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point, but the cast can still fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new WeatherWidgetConfigureBinding((ConstraintLayout) rootView, cancelButton,
          descriptionTextView, iconImageView, okButton, recyclerView, seekBar, seekBarProgress,
          seekBarTitle, titleTextView, topContainer);
    }
    // getResourceName turns the int id back into its package:type/entry form, so a missing seek
    // bar is reported as something ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
