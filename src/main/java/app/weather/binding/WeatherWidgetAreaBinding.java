/*
 * Holds typed references to a check box and two text views inside a ConstraintLayout row. The row
 * is obtained either by inflating its layout or by binding a view that already exists. inflate
 * always inflates the view detached, adds it to the parent only on request, and then calls bind.
 * bind looks up each child by id in a fixed order and throws a NullPointerException that names the
 * first id it cannot find.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlanor.app.all_about_weather.R;

public final class WeatherWidgetAreaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final TextView fullNameTextView;

  public final TextView shortNameTextView;

  private WeatherWidgetAreaBinding(ConstraintLayout rootView, CheckBox checkBox,
      TextView fullNameTextView, TextView shortNameTextView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.fullNameTextView = fullNameTextView;
    this.shortNameTextView = shortNameTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherWidgetAreaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the attach step in one place. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.viewholder_weather_widget_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherWidgetAreaBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so only a
    // complete set reaches the constructor.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.full_name_text_view;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.short_name_text_view;
      TextView shortNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortNameTextView == null) {
        break missingId;
      }

      // The bound root must itself be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new WeatherWidgetAreaBinding((ConstraintLayout) rootView, checkBox, fullNameTextView,
          shortNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
