// Stand-in for the Kakao ad tracker SDK (an ad service): it only remembers that init ran.
package com.kakao.ad.tracker

import android.content.Context
import android.util.Log

object KakaoAdTracker {
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun init(context: Context, trackId: String) {
        Log.i("KakaoAdTracker", "init: $trackId")
        initialized = true
    }
}
