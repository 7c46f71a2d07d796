/*
 * Wraps a ConstraintLayout row that holds one description TextView. inflate creates the row
 * detached, adds it to parent only when asked, and hands it to bind. bind finds the single child
 * by id or throws a NullPointerException that names the missing resource.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlanor.app.all_about_weather.R;

public final class WeatherWidgetDescriptionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView descriptionTextView;

  private WeatherWidgetDescriptionBinding(ConstraintLayout rootView,
      TextView descriptionTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherWidgetDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_weather_widget_description, parent, false);
    // parent must be non-null here, since addView is called on it whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherWidgetDescriptionBinding bind(View rootView) {
    int id;
    TextView descriptionTextView;
    // With only one view to find there is no labeled block; the check and the throw happen inline.
    id = R.id.description_text_view;
    descriptionTextView = ViewBindings.findChildViewById(rootView, id);
    if (descriptionTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
    return new WeatherWidgetDescriptionBinding((ConstraintLayout) rootView, descriptionTextView);
  }
}
