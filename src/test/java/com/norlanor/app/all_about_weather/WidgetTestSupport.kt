/*
 * Shared helpers for the Robolectric widget tests. They seed widget data, create home-screen
 * widgets, read and write configs in WidgetDataStore, open the configure screen, broadcast updates
 * and read visible texts out of view trees. Work started by a broadcast or a click may still be
 * queued on the main looper when the call returns, so the helpers run that looper before the
 * caller checks anything.
 */
package com.norlanor.app.all_about_weather

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.norlanor.app.all_about_weather.widget.WeatherWidgetConfigureActivity
import es.antonborri.home_widget.HomeWidgetPlugin
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import weather.widget.WeatherWidgetConfigInfo
import weather.widget.WidgetDataStore

/** Widget data as the Flutter side writes it, and the waits that the app's background work needs. */
object WidgetTestSupport {
    /**
     * Two areas, 11 and 26; the tests rely on 26 having no data and on the rows being shown as 서울
     * and 부산.
     */
    const val AREAS = """[{"areaCode":11,"areaName":"서울특별시","shortName":"서울"},""" +
        """{"areaCode":26,"areaName":"부산광역시","shortName":"부산"}]"""
    const val INFO_TYPES = """[{"key":"temp","displayName":"기온"},{"key":"rain","displayName":"강수"}]"""
    /**
     * When stored under 11/temp, this gives a widget its title, message and update time.
     */
    const val SEOUL_TEMP = """{"title":"서울 맑음","msg":"기온 3도","updatedTime":"12-15 09:00"}"""

    /**
     * A getter rather than a stored value, because each test gets its own Application.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    // The WidgetDataStore stays for the whole run, while widget ids start again at 1 in each test.
    private var widgetsMade = 0

    fun writeWidgetData(vararg entries: Pair<String, String>) {
        // clear() comes first, so each call replaces the whole store, widget_list included;
        // commit() writes synchronously, so the app reads the new values at once.
        val editor = HomeWidgetPlugin.getData(app).edit().clear()
        entries.forEach { (key, value) -> editor.putString(key, value) }
        editor.commit()
    }

    /** A widget on the home screen whose id no earlier test of this run has used. */
    fun newWidgetId(): Int = shadowOf(AppWidgetManager.getInstance(app))
        .createWidgets(WeatherWidgetProvider::class.java, R.layout.weather_widget_layout, ++widgetsMade).last()

    /**
     * Robolectric's AppWidgetManager keeps the view built from this widget's last update.
     */
    fun widgetView(widgetId: Int): View = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)

    /**
     * runBlocking returns only after the upsert is done, so a screen or update that follows sees
     * the config.
     */
    fun storeConfig(config: WeatherWidgetConfigInfo) =
        runBlocking { WidgetDataStore.create(app).upsertWeatherWidgetConfigInfo(config) }

    /**
     * first() takes the current value of the stored flow; null means that no config exists for
     * this id.
     */
    fun storedConfig(widgetId: Int): WeatherWidgetConfigInfo? =
        runBlocking { WidgetDataStore.create(app).getWeatherWidgetConfigInfo(widgetId).first() }

    /**
     * Each round advances the paused main looper by 20 ms, checks the condition, then sleeps 10 ms
     * so other threads can progress; after 300 rounds, about 3 s of real sleep, the test fails.
     */
    fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun sendUpdate(vararg widgetIds: Int) {
        // An explicit broadcast to WeatherWidgetProvider that carries all the ids, so that one
        // update handles them together.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WeatherWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        )
        // Runs the receiver and whatever it posts to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun openConfigure(widgetId: Int): WeatherWidgetConfigureActivity {
        // AndroidViewModelFactory keeps the first Application it is given; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        val activity = Robolectric.buildActivity(WeatherWidgetConfigureActivity::class.java, intent).setup().get()
        // Four rows is the least a loaded list has: two headings, each followed by at least one
        // item or by the no-item row.
        waitUntil { rows(activity).size >= 4 }
        return activity
    }

    fun rows(activity: Activity): List<View> {
        // Only the RecyclerView's attached children are returned, so rows that are not laid out
        // are missing; the tests use an h1000dp screen so that every row fits.
        val list = activity.findViewById<ViewGroup>(R.id.recycler_view)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The configure list's row that shows this text. */
    fun row(activity: Activity, text: String) = rows(activity).single { text in texts(it) }

    /** The shown texts of a view tree, in layout order. */
    fun texts(view: View): List<String> = when {
        // A hidden or gone view adds nothing, and neither does any view under it; an empty
        // TextView is dropped as well.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().ifEmpty { null })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
