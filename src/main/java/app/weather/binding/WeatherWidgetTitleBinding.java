/*
 * Wraps a ConstraintLayout row that holds a single title TextView. inflate creates the row
 * detached, attaches it to parent only on request, and passes it to bind. bind resolves the one
 * child by id or throws a NullPointerException that names the missing resource.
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

public final class WeatherWidgetTitleBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleTextView;

  private WeatherWidgetTitleBinding(ConstraintLayout rootView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WeatherWidgetTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_weather_widget_title, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherWidgetTitleBinding bind(View rootView) {
    int id;
    TextView titleTextView;
    id = R.id.title_text_view;
    titleTextView = ViewBindings.findChildViewById(rootView, id);
    // A missing view fails immediately; with a single child there is no labeled block to break out
    // of.
    if (titleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the bound root is not a ConstraintLayout.
    return new WeatherWidgetTitleBinding((ConstraintLayout) rootView, titleTextView);
  }
}
