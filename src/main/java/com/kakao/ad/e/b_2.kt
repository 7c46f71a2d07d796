package com.kakao.ad.e

import android.util.Log

class b_2 : a_2 {

    private val a = "KakaoAdTracker"

    override fun a(priority: Int, message: String, throwable: Throwable?) {
        // Priorities 32, 16, 8, 4 and 2 map to verbose through error; any other value is dropped
        // without logging.
        when (priority) {
            32 -> Log.v(a, message, throwable)
            16 -> Log.d(a, message, throwable)
            8 -> Log.i(a, message, throwable)
            4 -> Log.w(a, message, throwable)
            2 -> Log.e(a, message, throwable)
        }
    }
}
