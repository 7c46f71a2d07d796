/*
 * Three int compile-time constants, which are inlined into any code that reads them.
 */
package app.resource;

public final class ImageResourceIds {
  public static final int resourceIdOne = 2131230980;

  public static final int resourceIdTwo = 2131231115;

  public static final int resourceIdThree = 2131231182;
}
