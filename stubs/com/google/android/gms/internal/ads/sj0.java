// Stand-in for the Google Mobile Ads SDK's background executor (an ad service).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class sj0 {
  public static final Executor b = Executors.newSingleThreadExecutor();
}
