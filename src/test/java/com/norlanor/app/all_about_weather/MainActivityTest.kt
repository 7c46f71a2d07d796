/*
 * Builds MainActivity, recreates it, and expects exactly one init line from the ad tracker, so
 * recreating the activity must not initialise the tracker a second time.
 */
package com.norlanor.app.all_about_weather

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun initializesAdTrackerOnceAcrossRecreate() {
        Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        assertEquals(listOf("init: YOUR_KAKAO_TRACK_ID"),
            ShadowLog.getLogsForTag("KakaoAdTracker").map { it.msg }.filter { it.startsWith("init") })
    }
}
