// Stand-in for the Google Mobile Ads SDK's error reporter (an ad service): reports to Logcat.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class qd0 {
  private static final qd0 instance = new qd0();

  public static qd0 c(Context context) {
    return instance;
  }

  public void a(Throwable error, String where) {
    Log.e("Ads", where, error);
  }
}
