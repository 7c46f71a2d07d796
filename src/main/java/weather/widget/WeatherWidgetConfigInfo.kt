/*
 * Per-widget settings, stored as JSON by WidgetDataStore under a key built from widgetId.
 */
package weather.widget

import com.google.gson.annotations.SerializedName

data class WeatherWidgetConfigInfo(
    @SerializedName("widget_id") val widgetId: Int,
    @SerializedName("selected_opacity_level") val selectedOpacityLevel: Int?,
    @SerializedName("area_code") val areaCode: Long,
    @SerializedName("weather_info_type") val weatherInfoType: String,
    @SerializedName("area_name") val areaName: String?,
    @SerializedName("weather_info_type_name") val weatherInfoTypeName: String?,
)
