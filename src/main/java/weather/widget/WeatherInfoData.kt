/*
 * Weather message mapped to JSON keys for Gson.
 */
package weather.widget

import com.google.gson.annotations.SerializedName

data class WeatherInfoData(
    @SerializedName("title") val title: String?,
    @SerializedName("msg") val msg: String,
    @SerializedName("updatedTime") val updatedTime: String,
    @SerializedName("areaName") var areaName: String? = null,
    @SerializedName("weatherInfoTypeName") var weatherInfoTypeName: String? = null,
)
