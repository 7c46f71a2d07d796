// Stand-in for the Google Mobile Ads SDK's ad request (an ad service).
package w3;

public final class h_2 {
  /** The request in the form the loader takes. */
  public h_2 a() {
    return this;
  }
}
