/*
 * Stores each widget's configuration as Gson JSON in a Preferences DataStore keyed by widgetId. It
 * exposes that configuration as a Flow that maps every preferences snapshot to the decoded object,
 * so later upserts reach current collectors.
 */
package weather.widget

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore for this name, shared by every instance.
 */
private val Context.dataStore by preferencesDataStore(name = "PREF_NAME_WIDGET_DATA_STORE")

class WidgetDataStore private constructor(private val context: Context) {
    companion object {
        /**
         * Keeps the application context, so an instance does not hold an activity.
         */
        fun create(context: Context): WidgetDataStore =
            WidgetDataStore(context.applicationContext)
    }

    // Each widget keeps its configuration under its own key
    private fun configKeyOf(widgetId: Int) =
        stringPreferencesKey("KEY_WEATHER_WIDGET_CONFIG_INFO_$widgetId")

    suspend fun getWeatherWidgetConfigInfo(widgetId: Int): Flow<WeatherWidgetConfigInfo?> {
        return context.dataStore.data.catch {
            if (it is IOException) {
                // A read failure emits empty preferences, so the result becomes null instead of
                // ending the flow.
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { preferences ->
            val weatherWidgetConfigItemString = preferences[configKeyOf(widgetId)]
            return@map weatherWidgetConfigItemString?.run<String, WeatherWidgetConfigInfo?> {
                try {
                    Gson().fromJson(
                        weatherWidgetConfigItemString, WeatherWidgetConfigInfo::class.java
                    )
                } catch (e: Exception) {
                    // Malformed JSON also yields null, the same as a missing key.
                    null
                }
            }
        }
    }

    suspend fun upsertWeatherWidgetConfigInfo(weatherWidgetConfigInfo: WeatherWidgetConfigInfo) {
        // Replaces any earlier value for this widget, because edit writes atomically.
        context.dataStore.edit { preferences ->
            preferences[configKeyOf(weatherWidgetConfigInfo.widgetId)] =
                Gson().toJson(weatherWidgetConfigInfo)
        }
    }
}
