// Stand-in for the Google Mobile Ads SDK's app-open loader (an ad service). With no ad server here,
// every load answers through the callback's failure method.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.ads.AppOpenAd;

import w3.h_2;

public final class sq {
  private final String adUnitId;

  private final int orientation;

  private final AppOpenAd.LoadCallback callback;

  public sq(Context context, String adUnitId, h_2 request, int orientation,
      AppOpenAd.LoadCallback callback) {
    this.adUnitId = adUnitId;
    this.orientation = orientation;
    this.callback = callback;
  }

  public void a() {
    callback.onAdFailedToLoad(
        "No ad available for ad unit " + adUnitId + " (orientation " + orientation + ")");
  }
}
