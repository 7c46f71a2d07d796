// Stand-in for the Google Mobile Ads SDK's load-callback base (an ad service).
package w3;

public abstract class f_2<T> {
  public void onAdLoaded(T ad) {
  }

  public void onAdFailedToLoad(String message) {
  }
}
