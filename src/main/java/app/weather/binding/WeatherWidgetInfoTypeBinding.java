/*
 * Wraps a ConstraintLayout row that pairs a CheckBox with a TextView. inflate always inflates the
 * view detached, adds it to parent only when attachToParent is true, and then delegates to bind.
 * bind looks up the check box first and the text second. It returns a binding only when both
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class WeatherWidgetInfoTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  public final TextView textView;

  private WeatherWidgetInfoTypeBinding(ConstraintLayout rootView,
      CheckBox checkBox, TextView textView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherWidgetInfoTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_weather_widget_info_type, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherWidgetInfoTypeBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id still holding the view that was not found; for example,
    // if check_box is absent, text_view is never searched.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new WeatherWidgetInfoTypeBinding((ConstraintLayout) rootView, checkBox, textView);
    }
    // The message carries the id's resource name rather than its raw int, which makes the failing
    // view readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
