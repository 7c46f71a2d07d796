/*
 * Drives WeatherWidgetConfigureActivity as the launcher would: seed data, open it for a new widget
 * id, click rows, move the opacity seek bar, then press OK or cancel. Each test checks the
 * activity's result, the config stored in WidgetDataStore and the widget's drawn texts. The list
 * shows a heading (지역, 날씨 정보) before each group's items, and only one item per group can be
 * checked. The enabled state and the check boxes are read through waitUntil, because they settle
 * on the main looper.
 */
package com.norlanor.app.all_about_weather.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import com.norlanor.app.all_about_weather.R
import com.norlanor.app.all_about_weather.WidgetTestSupport.AREAS
import com.norlanor.app.all_about_weather.WidgetTestSupport.INFO_TYPES
import com.norlanor.app.all_about_weather.WidgetTestSupport.SEOUL_TEMP
import com.norlanor.app.all_about_weather.WidgetTestSupport.newWidgetId
import com.norlanor.app.all_about_weather.WidgetTestSupport.openConfigure
import com.norlanor.app.all_about_weather.WidgetTestSupport.row
import com.norlanor.app.all_about_weather.WidgetTestSupport.rows
import com.norlanor.app.all_about_weather.WidgetTestSupport.storeConfig
import com.norlanor.app.all_about_weather.WidgetTestSupport.storedConfig
import com.norlanor.app.all_about_weather.WidgetTestSupport.texts
import com.norlanor.app.all_about_weather.WidgetTestSupport.waitUntil
import com.norlanor.app.all_about_weather.WidgetTestSupport.widgetView
import com.norlanor.app.all_about_weather.WidgetTestSupport.writeWidgetData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import weather.widget.WeatherWidgetConfigInfo

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class WeatherWidgetConfigureActivityTest {
    /**
     * Each row's visible texts joined by a space, for example 서울 서울특별시 for area 11 (shortName,
     * then areaName).
     */
    private fun rowTexts(activity: Activity) = rows(activity).map { texts(it).joinToString(" ") }

    private fun isChecked(activity: Activity, text: String) =
        row(activity, text).findViewById<CheckBox>(R.id.check_box)!!.isChecked

    private fun okEnabled(activity: Activity) = activity.findViewById<View>(R.id.ok_button)!!.isEnabled

    @Test
    fun configuresWidgetAndDrawsIt() {
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES, "11/temp" to SEOUL_TEMP)
        val widgetId = newWidgetId()
        val activity = openConfigure(widgetId)
        // Order: heading, then areas in AREAS order, heading, then info types in INFO_TYPES order.
        assertEquals(listOf("지역", "서울 서울특별시", "부산 부산광역시", "날씨 정보", "기온", "강수"), rowTexts(activity))

        row(activity, "서울").performClick()
        row(activity, "기온").performClick()
        // OK enables only once an area and an info type are both checked.
        waitUntil { okEnabled(activity) }
        assertTrue(isChecked(activity, "서울") && isChecked(activity, "기온"))
        // Setting progress fires the seek bar's listener, which is expected to show level 7 as
        // 70%.
        activity.findViewById<SeekBar>(R.id.seek_bar)!!.progress = 7
        assertEquals("70%", activity.findViewById<TextView>(R.id.seek_bar_progress)!!.text.toString())

        activity.findViewById<View>(R.id.ok_button)!!.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the widget id, which a configure activity has to return to the
        // launcher; the default 0 would show the extra missing.
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // Field order: widget id, opacity 7, area code 11, info key temp, then the shown names.
        assertEquals(WeatherWidgetConfigInfo(widgetId, 7, 11, "temp", "서울", "기온"), storedConfig(widgetId))
        // No sendUpdate is called here, so pressing OK itself must already have drawn the widget
        // with the 11/temp data.
        assertEquals(listOf("서울 맑음", "기온", "기온 3도", "12-15 09:00"), texts(widgetView(widgetId)))
    }

    @Test
    fun groupWithoutItemsShowsNoItemRow() {
        // A missing areas key and an empty info-type list both give an empty group.
        writeWidgetData("weatherInfoTypes" to "[]")
        val activity = openConfigure(newWidgetId())
        assertEquals(listOf("지역", "아이템 없음", "날씨 정보", "아이템 없음"), rowTexts(activity))
    }

    @Test
    fun oneChoicePerGroupAndOkOnlyWithBoth() {
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES)
        val activity = openConfigure(newWidgetId())
        // Nothing is chosen yet, so OK starts disabled.
        assertFalse(okEnabled(activity))

        row(activity, "서울").performClick()
        waitUntil { isChecked(activity, "서울") }
        // Choosing 부산 must uncheck 서울, as choices within a group exclude each other.
        row(activity, "부산").performClick()
        waitUntil { isChecked(activity, "부산") }
        assertFalse(isChecked(activity, "서울"))
        assertFalse(okEnabled(activity))

        // One info type added to the chosen area is enough to enable OK.
        row(activity, "강수").performClick()
        waitUntil { okEnabled(activity) }
        assertTrue(isChecked(activity, "강수") && !isChecked(activity, "기온"))
    }

    @Test
    fun cancelReturnsIdAndStoresNothing() {
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES)
        val widgetId = newWidgetId()
        val activity = openConfigure(widgetId)
        row(activity, "서울").performClick()

        // Cancel is checked without waitUntil, so it must finish the activity at once.
        activity.findViewById<View>(R.id.cancel_button)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The row checked before cancel never reaches WidgetDataStore.
        assertNull(storedConfig(widgetId))
    }

    @Test
    fun reopeningShowsStoredConfig() {
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES)
        val widgetId = newWidgetId()
        // Stored before opening, so the screen should start from 부산, 강수 and opacity 4.
        storeConfig(WeatherWidgetConfigInfo(widgetId, 4, 26, "rain", "부산", "강수"))
        val activity = openConfigure(widgetId)
        // OK turning enabled shows that the stored choices were loaded into both groups.
        waitUntil { okEnabled(activity) }
        assertTrue(isChecked(activity, "부산") && isChecked(activity, "강수"))
        assertFalse(isChecked(activity, "서울") || isChecked(activity, "기온"))
        assertEquals(4, activity.findViewById<SeekBar>(R.id.seek_bar)!!.progress)
        // The label is the level times ten: 4 gives 40%.
        assertEquals("40%", activity.findViewById<TextView>(R.id.seek_bar_progress)!!.text.toString())
    }
}
