/*
 * Forwards each message to a shared sink regardless of priority, appending the throwable's stack
 * trace after a newline when one is given.
 */
package com.kakao.ad.e

import android.util.Log

class c_2 : a_2 {

    private val sink = com.kakao.ad.f.a_2.c()

    override fun a(priority: Int, message: String, throwable: Throwable?) {
        when (throwable) {
            null -> sink.a(message)
            else -> sink.a("$message\n${Log.getStackTraceString(throwable)}")
        }
    }
}
