/*
 * Turns a widget's stored configuration into RemoteViews for the weather widget layout.
 * buildRemoteViews calls buildWidgetData, which first runs ensureWidgetRegistered. That step
 * checks the configuration against the app's stored area and info type lists and adds its
 * "areaCode/infoType" key to "widget_list". buildWidgetData then reads the weather JSON cached
 * under that same key in the HomeWidgetPlugin preferences. The result fills the texts, a tap
 * action that opens MainActivity, the location icon and an optional background tint.
 */
package app.weather

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.norlanor.app.all_about_weather.MainActivity
import com.norlanor.app.all_about_weather.R
import es.antonborri.home_widget.HomeWidgetLaunchIntent
import es.antonborri.home_widget.HomeWidgetPlugin
import weather.widget.WeatherInfoData
import weather.widget.WeatherWidgetConfigInfo

object WeatherWidgetGenerator {
    /**
     * There are three outcomes. With no cached data under the key, a message-only placeholder
     * keeps the configured names. With data and a valid configuration, the parsed WeatherInfoData
     * is returned with its names replaced by the configured ones. With data but an invalid
     * configuration, a fixed title and a setup instruction are returned. The empty-data check
     * comes first, so an invalid configuration with no data still gets the first placeholder.
     */
    private fun buildWidgetData(
        context: Context,
        widgetConfigInfo: WeatherWidgetConfigInfo
    ): WeatherInfoData {
        // Runs before the data lookup, so a valid configuration is registered in "widget_list"
        // even when nothing is cached yet.
        val isValid = ensureWidgetRegistered(context, widgetConfigInfo)

        val widgetData = HomeWidgetPlugin.getData(context)
        // The key joins area code and info type with "/". For example, area 1100 with type "temp"
        // reads "1100/temp".
        val localWeatherDataString = widgetData.getString(
            "${widgetConfigInfo.areaCode}/${widgetConfigInfo.weatherInfoType}",
            ""
        )

        return if (localWeatherDataString.isNullOrEmpty()) WeatherInfoData(
                null,
                "최신 데이터 없음\n(1시간 내로 갱신됨)",
                updatedTime = "",
                areaName = widgetConfigInfo.areaName,
                weatherInfoTypeName = widgetConfigInfo.weatherInfoTypeName
            ) else
                if (isValid) {
                    val currentWeather = Gson().fromJson(
                        localWeatherDataString, WeatherInfoData::class.java
                    )
                    // Replacing the cached names makes the widget show the names chosen at setup.
                    currentWeather.areaName = widgetConfigInfo.areaName
                    currentWeather.weatherInfoTypeName = widgetConfigInfo.weatherInfoTypeName
                    currentWeather
                } else {
                    WeatherInfoData(
                        "나만의 날씨",
                        "위젯을 꾹 눌러 지역과 정보를 설정해주세요. 앱에서 사용하는 지역과 정보만 설정 가능합니다.",
                        updatedTime = ""
                    )
                }
    }

    // Checks the configuration against the app's areas and info types and records it in "widget_list"
    private fun ensureWidgetRegistered(
        context: Context,
        widgetConfigInfo: WeatherWidgetConfigInfo
    ): Boolean {
        // Returns false when either list is missing or empty, or when the configured key or code
        // is absent. "widget_list" is written only on the path that returns true. A value that is
        // not a JSON array of objects makes the checks below throw rather than return false.
        val widgetData = HomeWidgetPlugin.getData(context)
        val infoTypesJson = widgetData.getString("weatherInfoTypes", null)
        if (infoTypesJson.isNullOrEmpty()) return false
        val areasJson = widgetData.getString("areas", null)
        if (areasJson.isNullOrEmpty()) return false
        // The info type and the area code must each be an entry of the parsed lists.
        if (JsonParser.parseString(infoTypesJson).asJsonArray.none { it.asJsonObject["key"]?.asString == widgetConfigInfo.weatherInfoType }) return false
        if (JsonParser.parseString(areasJson).asJsonArray.none { it.asJsonObject["areaCode"]?.asLong == widgetConfigInfo.areaCode }) return false
        // "widget_list" holds comma-joined keys, and membership is an exact match against the
        // split entries, so repeated calls add nothing. The append always writes a comma first: an
        // empty list becomes ",1100/temp", whose split gives an empty first entry that matches no
        // key.
        val widgetList = widgetData.getString("widget_list", "") ?: ""
        Log.d("WeatherWidgetGenerator", "isValid: widgetList - $widgetList")
        if (!widgetList.split(",").contains("${widgetConfigInfo.areaCode}/${widgetConfigInfo.weatherInfoType}")) {
            Log.d("WeatherWidgetGenerator", "isValid: add ${widgetConfigInfo.areaCode}/${widgetConfigInfo.weatherInfoType}")
            // apply() saves asynchronously, so building the widget does not wait for the write.
            widgetData.edit().putString(
                "widget_list",
                "$widgetList,${widgetConfigInfo.areaCode}/${widgetConfigInfo.weatherInfoType}"
            ).apply()
        }
        return true
    }

    fun buildRemoteViews(
        context: Context,
        widgetConfigInfo: WeatherWidgetConfigInfo
    ) : RemoteViews {
        val widget =
            RemoteViews(context.packageName, R.layout.weather_widget_layout)
        val widgetData = buildWidgetData(context, widgetConfigInfo)
        widget.setOnClickPendingIntent(
            R.id.weather_widget_layout,
            HomeWidgetLaunchIntent.getActivity(context, MainActivity::class.java)
        )
        // An area code of -1 shows the location icon; any other code hides it.
        widget.setViewVisibility(
            R.id.location_image,
            if (widgetConfigInfo.areaCode == -1L) View.VISIBLE else View.GONE
        )
        // title takes precedence over areaName. The invalid-configuration case supplies its own
        // title, while the no-data placeholder passes null, so areaName is shown.
        widget.setTextViewText(
            R.id.area_name_text,
            widgetData.title ?: widgetData.areaName ?: "나만의 날씨"
        )
        widget.setTextViewText(R.id.weather_info_type_text, widgetData.weatherInfoTypeName ?: "")
        widget.setTextViewText(R.id.message_text, widgetData.msg)
        widget.setTextViewText(R.id.data_time_text, widgetData.updatedTime)
        // Levels 0 to 9 pick card_background_0 through card_background_90 in steps of ten; for
        // example, level 3 picks card_background_30. Any other value, such as 10 or -1, picks
        // card_background_100. A null level leaves the layout's own background.
        widgetConfigInfo.selectedOpacityLevel?.let {
            val color = when (it) {
                0 -> R.color.card_background_0
                1 -> R.color.card_background_10
                2 -> R.color.card_background_20
                3 -> R.color.card_background_30
                4 -> R.color.card_background_40
                5 -> R.color.card_background_50
                6 -> R.color.card_background_60
                7 -> R.color.card_background_70
                8 -> R.color.card_background_80
                9 -> R.color.card_background_90
                else -> R.color.card_background_100
            }
            widget.setInt(
                R.id.weather_widget_layout, "setBackgroundColor", context.getColor(color)
            )
        }
        return widget
    }
}
