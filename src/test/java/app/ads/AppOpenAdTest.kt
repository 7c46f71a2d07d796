/*
 * Checks how AppOpenAd.load answers through its LoadCallback. Every load here ends in
 * onAdFailedToLoad, with a message that names the ad unit and the orientation. Callback records
 * that message together with its thread, so a test can tell a synchronous answer on the calling
 * thread from one that arrives later on another thread. Two flags choose the path, and setFlags
 * always moves them together.
 */
package app.ads

import android.os.Looper
import com.google.android.gms.internal.ads.gy
import com.google.android.gms.internal.ads.jw
import com.norlanor.app.all_about_weather.WidgetTestSupport.app
import com.norlanor.app.all_about_weather.WidgetTestSupport.waitUntil
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import w3.h_2

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {
    /** Completes with the failure message and the thread that it arrived on. */
    private class Callback(private val throwOnFailure: Boolean = false) : AppOpenAd.LoadCallback() {
        val result = CompletableFuture<Pair<String, Thread>>()

        override fun onAdFailedToLoad(message: String) {
            result.complete(message to Thread.currentThread())
            // The exception is thrown after result completes, so backgroundIllegalStateIsReported
            // can wait on result and still see this exception reach the Ads log.
            if (throwOnFailure) throw IllegalStateException("no ad")
        }
    }

    /**
     * Both flags live in static singletons that outlast a test, so resetFlags puts them back to
     * false after every test.
     */
    private fun setFlags(onExecutor: Boolean) {
        gy.d.value = onExecutor
        e4.y_2.c().flags[jw.Ga] = onExecutor
    }

    @After
    fun resetFlags() = setFlags(false)

    @Test
    fun loadAnswersThroughCallback() {
        val callback = Callback()
        AppOpenAd.load(app, "unit-1", h_2(), callback)
        // getNow(null) gives null unless the callback has already run, so this proves that with
        // both flags off, load answers before it returns and on the test thread; the plain
        // overload reports orientation 3.
        assertEquals("No ad available for ad unit unit-1 (orientation 3)" to Thread.currentThread(), callback.result.getNow(null))
    }

    @Test
    fun refusesNullArgumentsAndOtherThreads() {
        // Runs the call, requires that it threw, and reduces the exception to its class and
        // message; if nothing was thrown, !! fails the test.
        fun refusal(load: () -> Unit) = runCatching(load).exceptionOrNull()!!.let { it.javaClass to it.message }
        val npe = NullPointerException::class.java
        assertEquals(npe to "Context cannot be null.", refusal { AppOpenAd.load(null, "u", h_2(), Callback()) })
        assertEquals(npe to "adUnitId cannot be null.", refusal { AppOpenAd.load(app, null, h_2(), 1, Callback()) })
        assertEquals(npe to "AdRequest cannot be null.", refusal { AppOpenAd.load(app, "u", null, Callback()) })
        // supplyAsync runs the call on a pool thread rather than the main looper's thread, so load
        // is expected to refuse with #008.
        val offMain = CompletableFuture.supplyAsync { refusal { AppOpenAd.load(app, "u", h_2(), Callback()) } }
        assertEquals(IllegalStateException::class.java to "#008 Must be called on the main UI thread.", offMain.get())
    }

    @Test
    fun flagsChooseThePathAndOrientationFollowsTheOverload() {
        fun load(deprecated: Boolean): Pair<String, Thread> {
            val callback = Callback()
            if (deprecated) AppOpenAd.load(app, "u", h_2(), 2, callback) else AppOpenAd.load(app, "u", h_2(), callback)
            return callback.result.get(5, TimeUnit.SECONDS)
        }
        // Only gy.d.value is set here, yet the answer is still expected on the calling thread: one
        // flag alone does not move the load.
        gy.d.value = true
        assertEquals("No ad available for ad unit u (orientation 2)" to Thread.currentThread(), load(deprecated = true))
        setFlags(true)
        val background = load(deprecated = false)
        assertEquals("No ad available for ad unit u (orientation 3)", background.first)
        // With both flags on, the callback must arrive somewhere other than the main looper's
        // thread, the thread that load itself must be called on.
        assertNotEquals(Looper.getMainLooper().thread, background.second)
        assertEquals("No ad available for ad unit u (orientation 2)", load(deprecated = true).first)
    }

    @Test
    fun backgroundIllegalStateIsReported() {
        setFlags(true)
        val callback = Callback(throwOnFailure = true)
        AppOpenAd.load(app, "u", h_2(), callback)
        callback.result.get(5, TimeUnit.SECONDS)
        waitUntil { ShadowLog.getLogsForTag("Ads").isNotEmpty() }
        // single() also requires that the failure is reported exactly once.
        val report = ShadowLog.getLogsForTag("Ads").single()
        assertTrue(report.msg == "AppOpenAd.load" && report.throwable.message == "no ad")
    }
}
