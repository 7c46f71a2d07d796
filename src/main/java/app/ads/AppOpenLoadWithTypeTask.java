package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.sq;

import w3.h_2;

/**
 * Background form of the deprecated load; loadFlags carries the orientation given there,
 * unchanged.
 */
public final class AppOpenLoadWithTypeTask implements Runnable {
  public final Context context;

  public final String adUnitId;

  public final h_2 request;

  public final int loadFlags;

  public final AppOpenAd.LoadCallback callback;

  public AppOpenLoadWithTypeTask(Context context, String adUnitId, h_2 request,
      int loadFlags, AppOpenAd.LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.loadFlags = loadFlags;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Context context = this.context;
    int loadFlags = this.loadFlags;
    String adUnitId = this.adUnitId;
    h_2 request = this.request;
    AppOpenAd.LoadCallback callback = this.callback;
    try {
      // loadFlags fills the slot that the four-argument load fixes at 3.
      sq query = new sq(context, adUnitId, request.a(), loadFlags, callback);
      query.a();
    } catch (IllegalStateException e) {
      qd0.c(context).a(e, "AppOpenAd.load");
    }
  }
}
