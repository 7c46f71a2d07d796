// Stand-in for the home_widget Flutter plugin: the widget data that the Flutter side writes is one
// private SharedPreferences file.
package es.antonborri.home_widget

import android.content.Context
import android.content.SharedPreferences

object HomeWidgetPlugin {
    private const val PREFERENCES = "HomeWidgetPreferences"

    fun getData(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
}
