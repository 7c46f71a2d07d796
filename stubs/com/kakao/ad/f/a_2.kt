// Stand-in for the Kakao ad tracker SDK's log sink: one instance, writing each message to Logcat.
package com.kakao.ad.f

import android.util.Log

class a_2 private constructor() {
    fun a(message: String) {
        Log.i("KakaoAdTracker", message)
    }

    companion object {
        private val instance = a_2()

        fun c(): a_2 = instance
    }
}
