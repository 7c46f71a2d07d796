/*
 * Declares the abstract app-open ad type and its two static load entry points, which differ only
 * in the int passed to sq. Each load checks its context, ad unit id and request with null
 * messages, then branches on two Boolean flags. When both flags are true, it hands a task object
 * to sj0.b.execute and returns at once. Otherwise it builds the sq object and calls a() on the
 * calling thread. Results reach the caller through LoadCallback, which is typed to AppOpenAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.sj0;
import com.google.android.gms.internal.ads.sq;

import e4.y_2;

import w3.f_2;
import w3.h_2;
import w3.n_2;
import w3.s_2;

import z4.p_2;

public abstract class AppOpenAd {
  @Deprecated
  public static void load(Context context, String adUnitId,
      h_2 request, int orientation, AppOpenAd.LoadCallback loadCallback) {
    p_2.k(context, "Context cannot be null.");
    p_2.k(adUnitId, "adUnitId cannot be null.");
    p_2.k(request, "AdRequest cannot be null.");
    p_2.e("#008 Must be called on the main UI thread.");
    jw.a(context);
    // Both flags must be true to take the executor path; if either is false, control falls through
    // to the inline load below.
    if (((Boolean) gy.d.e()).booleanValue()) {
      if (((Boolean) y_2.c().a(jw.Ga)).booleanValue()) {
        sj0.b.execute(new AppOpenLoadWithTypeTask(context, adUnitId, request, orientation, loadCallback));
        return;
      }
    }
    new sq(context, adUnitId, request.a(), orientation, loadCallback).a();
  }

  public static void load(Context context, String adUnitId,
      h_2 request, AppOpenAd.LoadCallback loadCallback) {
    p_2.k(context, "Context cannot be null.");
    p_2.k(adUnitId, "adUnitId cannot be null.");
    p_2.k(request, "AdRequest cannot be null.");
    p_2.e("#008 Must be called on the main UI thread.");
    jw.a(context);
    if (((Boolean) gy.d.e()).booleanValue()) {
      if (((Boolean) y_2.c().a(jw.Ga)).booleanValue()) {
        sj0.b.execute(new AppOpenLoadTask(context, adUnitId, request, loadCallback));
        return;
      }
    }
    // 3 fills the int slot that the deprecated overload lets callers set, and AppOpenLoadTask
    // passes the same 3, so both paths of this overload agree.
    new sq(context, adUnitId, request.a(), 3, loadCallback).a();
  }

  public abstract void d(n_2 callback);

  public abstract void e(boolean immersive);

  public abstract void f(s_2 paidEventListener);

  public abstract void show(Activity activity);

  public abstract w3.y_2 getResponseInfo();

  public static abstract class LoadCallback extends f_2<AppOpenAd> {
  }
}
