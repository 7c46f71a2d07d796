// Stand-in for the Google Mobile Ads SDK's flag holder (an ad service).
package com.google.android.gms.internal.ads;

public final class gy {
  /** The background-load flag; false unless set. */
  public static final gy d = new gy();

  public volatile boolean value;

  public Object e() {
    return value;
  }
}
