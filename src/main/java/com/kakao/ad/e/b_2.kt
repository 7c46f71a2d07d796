/*
 * Writes each log call to Android Log under one fixed tag, choosing the Log level from the
 * priority code.
 */
package com.kakao.ad.e

import android.util.Log

class b_2 : a_2 {

    private val tag = "KakaoAdTracker"

    override fun a(priority: Int, message: String, throwable: Throwable?) {
        // Any priority other than these five values is dropped without logging.
        when (priority) {
            32 -> Log.v(tag, message, throwable)
            16 -> Log.d(tag, message, throwable)
            8 -> Log.i(tag, message, throwable)
            4 -> Log.w(tag, message, throwable)
            2 -> Log.e(tag, message, throwable)
        }
    }
}
