// Stand-in for the Google Mobile Ads SDK's argument and thread checks (an ad service).
package z4;

import android.os.Looper;

public final class p_2 {
  public static <T> T k(T reference, Object message) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }

  public static void e(String message) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw new IllegalStateException(message);
    }
  }
}
