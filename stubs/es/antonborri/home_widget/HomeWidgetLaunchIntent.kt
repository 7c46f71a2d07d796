// Stand-in for the home_widget Flutter plugin's launch intent: a PendingIntent that opens an activity.
package es.antonborri.home_widget

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object HomeWidgetLaunchIntent {
    /**
     * Unlike the plugin, this sets no launch action.
     */
    fun <T : Activity> getActivity(context: Context, activityClass: Class<T>): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent(context, activityClass), PendingIntent.FLAG_IMMUTABLE)
}
