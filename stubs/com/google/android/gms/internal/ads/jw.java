// Stand-in for the Google Mobile Ads SDK's flag registry (an ad service).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class jw {
  /** Key of the flag that sends app-open loads to the background executor. */
  public static final String Ga = "gads:app_open_load_on_executor";

  /** The SDK reads its flags from the context here; the stand-in's flags live in e4.y_2. */
  public static void a(Context context) {
  }
}
