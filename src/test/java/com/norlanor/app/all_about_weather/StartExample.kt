/*
 * Walks the widget path from end to end and prints each stage instead of asserting it. It seeds
 * widget data, starts MainActivity, adds a widget, chooses 서울 and 기온 with opacity 6, confirms,
 * then sends an update and prints the widget's texts. Every step goes through WidgetTestSupport,
 * so the same waits on the main looper apply.
 */
package com.norlanor.app.all_about_weather

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import com.kakao.ad.tracker.KakaoAdTracker
import com.norlanor.app.all_about_weather.WidgetTestSupport.AREAS
import com.norlanor.app.all_about_weather.WidgetTestSupport.INFO_TYPES
import com.norlanor.app.all_about_weather.WidgetTestSupport.SEOUL_TEMP
import com.norlanor.app.all_about_weather.WidgetTestSupport.newWidgetId
import com.norlanor.app.all_about_weather.WidgetTestSupport.openConfigure
import com.norlanor.app.all_about_weather.WidgetTestSupport.row
import com.norlanor.app.all_about_weather.WidgetTestSupport.sendUpdate
import com.norlanor.app.all_about_weather.WidgetTestSupport.texts
import com.norlanor.app.all_about_weather.WidgetTestSupport.waitUntil
import com.norlanor.app.all_about_weather.WidgetTestSupport.widgetView
import com.norlanor.app.all_about_weather.WidgetTestSupport.writeWidgetData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The launcher's part of the app, run under Robolectric. Not a test: the README's start command
 * runs it alone, and surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StartExample {
    @Test
    fun run() {
        // The 11/temp entry gives the widget configured below data to show.
        writeWidgetData("areas" to AREAS, "weatherInfoTypes" to INFO_TYPES, "11/temp" to SEOUL_TEMP)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // MainActivityTest shows that starting MainActivity initialises the tracker, so true is
        // expected here.
        println("MainActivity started; Kakao ad tracker initialized: ${KakaoAdTracker.isInitialized()}")

        val widgetId = newWidgetId()
        val configure = openConfigure(widgetId)
        row(configure, "서울").performClick()
        row(configure, "기온").performClick()
        // OK stays disabled until a row of each group is chosen; waitUntil lets the pending
        // main-looper work run first.
        waitUntil { configure.findViewById<View>(R.id.ok_button)!!.isEnabled }
        // Progress is the opacity level: the configure test shows progress 7 stored as opacity 7
        // and shown as 70%.
        configure.findViewById<SeekBar>(R.id.seek_bar)!!.progress = 6
        configure.findViewById<View>(R.id.ok_button)!!.performClick()
        waitUntil { configure.isFinishing }
        // The outcome is reported in words rather than asserted, so a cancelled configure still
        // reaches the update step.
        val result = if (shadowOf(configure).resultCode == Activity.RESULT_OK) "RESULT_OK" else "RESULT_CANCELED"
        println("Configure screen for widget $widgetId finished with $result")

        // The broadcast redraws the widget from its stored config, so the printed texts are what
        // the home screen would show.
        sendUpdate(widgetId)
        println("Widget $widgetId after APPWIDGET_UPDATE: ${texts(widgetView(widgetId))}")
    }
}
