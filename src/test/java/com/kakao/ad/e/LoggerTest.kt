/*
 * Logs through the two loggers and reads back what ShadowLog saw under the tag KakaoAdTracker.
 */
package com.kakao.ad.e

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    @Test
    fun logcatLoggerMapsPriorities() {
        val logger = b_2()
        // Flags 32, 16, 8, 4 and 2 are expected as VERBOSE, DEBUG, INFO, WARN and ERROR, while 1
        // and 64 are expected to write nothing.
        listOf(32, 16, 8, 4, 2, 1, 64).forEach { logger.a(it, "p$it", null) }
        assertEquals(
            listOf("p32" to Log.VERBOSE, "p16" to Log.DEBUG, "p8" to Log.INFO, "p4" to Log.WARN, "p2" to Log.ERROR),
            ShadowLog.getLogsForTag("KakaoAdTracker").map { it.msg to it.type },
        )
    }

    @Test
    fun sinkLoggerAppendsStackTrace() {
        val logger = c_2()
        logger.a(8, "plain", null)
        logger.a(2, "failed", IllegalStateException("boom"))
        val messages = ShadowLog.getLogsForTag("KakaoAdTracker").map { it.msg }
        assertEquals("plain", messages[0])
        // A throwable is expected to be appended after a newline as its stack trace, starting with
        // the exception line and then its frames.
        assertTrue(messages[1].startsWith("failed\njava.lang.IllegalStateException: boom\n\tat "))
    }
}
