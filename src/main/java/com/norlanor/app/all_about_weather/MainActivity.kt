/*
 * Hosts the Flutter UI and initializes the ad tracker before super.onCreate runs, skipping init
 * when the tracker already reports itself initialized so that recreating the activity does not
 * initialize it twice.
 */
package com.norlanor.app.all_about_weather

import android.os.Bundle
import com.kakao.ad.tracker.KakaoAdTracker
import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // KakaoAdTracker 초기화
        if (!KakaoAdTracker.isInitialized()) {
            KakaoAdTracker.init(context, "YOUR_KAKAO_TRACK_ID")
        }

        super.onCreate(savedInstanceState)
    }
}
