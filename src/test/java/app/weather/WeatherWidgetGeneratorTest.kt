/*
 * Renders widgets straight from WeatherWidgetGenerator.buildRemoteViews, with no widget manager
 * involved. The tests then read back the texts, the visibility, the background colour and the
 * stored widget_list. Data is keyed as areaCode/infoType, and writeWidgetData clears the store
 * before each setup.
 */
package app.weather

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import com.norlanor.app.all_about_weather.MainActivity
import com.norlanor.app.all_about_weather.R
import com.norlanor.app.all_about_weather.WidgetTestSupport.AREAS
import com.norlanor.app.all_about_weather.WidgetTestSupport.INFO_TYPES
import com.norlanor.app.all_about_weather.WidgetTestSupport.SEOUL_TEMP
import com.norlanor.app.all_about_weather.WidgetTestSupport.app
import com.norlanor.app.all_about_weather.WidgetTestSupport.texts
import com.norlanor.app.all_about_weather.WidgetTestSupport.writeWidgetData
import es.antonborri.home_widget.HomeWidgetPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.widget.WeatherWidgetConfigInfo

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetGeneratorTest {
    /**
     * Builds the RemoteViews for widget id 1 with the names 서울 and 기온 and applies them to a new
     * FrameLayout, giving an ordinary view tree; only the area code, info type and opacity vary.
     */
    private fun draw(areaCode: Long, infoType: String, opacity: Int? = null) = WeatherWidgetGenerator
        .buildRemoteViews(app, WeatherWidgetConfigInfo(1, opacity, areaCode, infoType, "서울", "기온"))
        .apply(app, FrameLayout(app))

    @Test
    fun textsFollowDataAndTheAppsLists() {
        writeWidgetData(
            "areas" to AREAS, "weatherInfoTypes" to INFO_TYPES,
            "11/rain" to """{"msg":"비 없음","updatedTime":"09:00"}""", "99/temp" to SEOUL_TEMP,
        )
        // 11/rain has no title, so the config's names come first, then msg and updatedTime.
        assertEquals(listOf("서울", "기온", "비 없음", "09:00"), texts(draw(11, "rain")))
        // Area 26 is listed in AREAS but has no 26/temp entry, so the no-data message takes the
        // place of msg and time.
        assertEquals(listOf("서울", "기온", "최신 데이터 없음\n(1시간 내로 갱신됨)"), texts(draw(26, "temp")))
        // 99/temp has data, but 99 is not in AREAS, so the setup prompt is expected instead of
        // that data.
        assertEquals(
            listOf("나만의 날씨", "위젯을 꾹 눌러 지역과 정보를 설정해주세요. 앱에서 사용하는 지역과 정보만 설정 가능합니다."),
            texts(draw(99, "temp")),
        )
    }

    @Test
    fun locationImageOnlyForCurrentLocation() {
        // -1 is the only area code here that shows location_image.
        assertEquals(View.VISIBLE, draw(-1, "temp").findViewById<View>(R.id.location_image)!!.visibility)
        assertEquals(View.GONE, draw(11, "temp").findViewById<View>(R.id.location_image)!!.visibility)
    }

    @Test
    fun backgroundFollowsOpacityLevel() {
        // Level n is expected to pick card_background_(n×10); for example, 9 gives
        // card_background_90.
        fun background(level: Int) = (draw(11, "temp", level).background as ColorDrawable).color
        assertEquals(app.getColor(R.color.card_background_0), background(0))
        assertEquals(app.getColor(R.color.card_background_90), background(9))
        assertEquals(app.getColor(R.color.card_background_100), background(10))
        // A level outside 0..10, here -1, falls back to the fully opaque colour, as level 10 does.
        assertEquals(app.getColor(R.color.card_background_100), background(-1))
    }

    @Test
    fun tapOpensAppAndValidWidgetIsListedOnce() {
        writeWidgetData(
            "areas" to AREAS.replace("[", """[{"areaCode":1,"areaName":"종로구","shortName":"종로"},"""),
            "weatherInfoTypes" to INFO_TYPES,
        )
        draw(11, "temp").performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        draw(11, "temp")
        draw(26, "snow")
        draw(1, "temp")
        // writeWidgetData cleared widget_list, so it holds only these draws: 11/temp once despite
        // two draws, and no 26/snow, since snow is not in INFO_TYPES.
        assertEquals(",11/temp,1/temp", HomeWidgetPlugin.getData(app).getString("widget_list", null))
    }
}
