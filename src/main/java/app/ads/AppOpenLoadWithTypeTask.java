package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.sq;

import w3.h_2;

/**
 * Background form of the deprecated load; it passes the orientation given there, unchanged.
 */
public final class AppOpenLoadWithTypeTask implements Runnable {
  public final Context context;

  public final String adUnitId;

  public final h_2 request;

  public final int orientation;

  public final AppOpenAd.LoadCallback callback;

  public AppOpenLoadWithTypeTask(Context context, String adUnitId, h_2 request,
      int orientation, AppOpenAd.LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.orientation = orientation;
    this.callback = callback;
  }

  @Override
  public final void run() {
    try {
      // orientation fills the slot that the four-argument load fixes at 3.
      new sq(context, adUnitId, request.a(), orientation, callback).a();
    } catch (IllegalStateException e) {
      qd0.c(context).a(e, "AppOpenAd.load");
    }
  }
}
