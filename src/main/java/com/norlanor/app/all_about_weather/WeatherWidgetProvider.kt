/*
 * Redraws home-screen weather widgets when the system requests an update. For each widget id it
 * reads that widget's saved configuration from WidgetDataStore and builds RemoteViews with
 * WeatherWidgetGenerator. It then pushes those views to AppWidgetManager, so the widgets show what
 * the configure screen last stored.
 */
package com.norlanor.app.all_about_weather

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.weather.WeatherWidgetGenerator
import es.antonborri.home_widget.HomeWidgetProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import weather.widget.WeatherWidgetConfigInfo
import weather.widget.WidgetDataStore

class WeatherWidgetProvider : HomeWidgetProvider() {

    companion object {
        private const val TAG = "WeatherWidgetProvider"
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    ) {
        Log.d(TAG, "onUpdate: $appWidgetIds")

        for (appWidgetId in appWidgetIds) {
            // runBlocking keeps onUpdate synchronous: first() suspends until the store emits, so
            // each config is loaded before its views are built.
            val configInfo = runBlocking(Dispatchers.IO) {
                WidgetDataStore.create(context).getWeatherWidgetConfigInfo(appWidgetId).first()
            }

            Log.d(TAG, "onUpdate: $appWidgetId - $configInfo")

            // A widget with no stored config is drawn from a default config of -1 ids and an empty
            // info type.
            val views =
                    WeatherWidgetGenerator.buildRemoteViews(
                            context,
                            configInfo ?: WeatherWidgetConfigInfo(-1, null, -1, "", null, null),
                    )

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
