// Stand-in for the Kakao ad tracker SDK's logger interface, which b_2 and c_2 implement.
package com.kakao.ad.e

interface a_2 {
    fun a(priority: Int, message: String, throwable: Throwable?)
}
