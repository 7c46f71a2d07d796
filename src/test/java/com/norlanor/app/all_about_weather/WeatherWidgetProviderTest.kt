/*
 * Sends one APPWIDGET_UPDATE for two widgets and checks that each is redrawn. One widget has a
 * stored config for Seoul temperature; the other was never configured and is expected to get the
 * default title, the no-data message and the location image.
 */
package com.norlanor.app.all_about_weather

import android.view.View
import com.norlanor.app.all_about_weather.WidgetTestSupport.AREAS
import com.norlanor.app.all_about_weather.WidgetTestSupport.INFO_TYPES
import com.norlanor.app.all_about_weather.WidgetTestSupport.SEOUL_TEMP
import com.norlanor.app.all_about_weather.WidgetTestSupport.newWidgetId
import com.norlanor.app.all_about_weather.WidgetTestSupport.sendUpdate
import com.norlanor.app.all_about_weather.WidgetTestSupport.storeConfig
import com.norlanor.app.all_about_weather.WidgetTestSupport.texts
import com.norlanor.app.all_about_weather.WidgetTestSupport.widgetView
import com.norlanor.app.all_about_weather.WidgetTestSupport.writeWidgetData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import weather.widget.WeatherWidgetConfigInfo

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetProviderTest {
    @Test
    fun updateDrawsEachWidgetFromItsConfigOrTheDefault() {
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES, "11/temp" to SEOUL_TEMP)
        val configured = newWidgetId()
        val unconfigured = newWidgetId()
        storeConfig(WeatherWidgetConfigInfo(configured, 5, 11, "temp", "서울", "기온"))

        // A single broadcast carries both ids, so one update has to handle the configured and the
        // unconfigured widget together.
        sendUpdate(configured, unconfigured)

        // The data's title takes the area name's slot, followed by the info name, msg and
        // updatedTime.
        assertEquals(listOf("서울 맑음", "기온", "기온 3도", "12-15 09:00"), texts(widgetView(configured)))
        assertEquals(listOf("나만의 날씨", "최신 데이터 없음\n(1시간 내로 갱신됨)"), texts(widgetView(unconfigured)))
        // This is the same visibility that the generator test gives only to area -1.
        assertEquals(View.VISIBLE, widgetView(unconfigured).findViewById<View>(R.id.location_image)!!.visibility)
    }
}
