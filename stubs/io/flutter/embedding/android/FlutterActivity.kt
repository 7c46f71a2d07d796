// Stand-in for the Flutter engine's FlutterActivity: a plain Activity. The Flutter screens are not
// in this repository.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Context

/**
 * Unlike Flutter's, this starts no Flutter engine.
 */
open class FlutterActivity : Activity() {
    val context: Context
        get() = this
}
