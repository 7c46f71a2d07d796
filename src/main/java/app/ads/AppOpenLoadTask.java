/*
 * Runnable that performs the four-argument AppOpenAd load on whichever thread runs it, with the
 * int slot fixed at 3 and the four captured values passed unchanged.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.sq;

import w3.h_2;

public final class AppOpenLoadTask implements Runnable {
  public final Context context;

  public final String adUnitId;

  public final h_2 request;

  public final AppOpenAd.LoadCallback callback;

  public AppOpenLoadTask(Context context, String adUnitId, h_2 request,
      AppOpenAd.LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      new sq(context, adUnitId, request.a(), 3, callback).a();
    } catch (IllegalStateException e) {
      // An IllegalStateException from the load goes to qd0 with a tag instead of propagating out
      // of run to the executor.
      qd0.c(context).a(e, "AppOpenAd.load");
    }
  }
}
