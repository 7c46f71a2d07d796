/*
 * Holds int constants and int arrays as static finals. final fixes only each array reference, so
 * any code can still overwrite the entries. Every array is sorted in ascending order.
 */
package app.resource;

public final class StyleableAttributes {
  public static final int valueZero = 0;

  public static final int valueOne = 1;

  public static final int valueTwo = 2;

  /**
   * Repeats the value of valueZero, just as valueOneAlt repeats valueOne, so either name gives the
   * same number.
   */
  public static final int valueZeroAlt = 0;

  public static final int valueOneAlt = 1;

  public static final int[] attrsGroupOne = { 16843173, 16843551, 16844359, 2130903088, 2130903312
   };

  public static final int[] attrsGroupTwo = { 2130903274, 2130903275, 2130903276, 2130903277, 
      2130903278, 2130903279, 2130903280 };

  public static final int[] attrsGroupThree = { 16844082, 16844083, 16844095, 16844143, 
      16844144, 2130903272, 2130903281, 2130903282, 2130903283, 2130903610 };

  public static final int[] attrsGroupFour = { 16842755, 16842960, 16842961
   };

  /**
   * Both entries also appear in attrsGroupFour, which has one more value between them.
   */
  public static final int[] attrsGroupFive = { 16842755, 16842961
   };

  public static final int[] attrsGroupSix = { 16843165, 16843166, 16843169, 16843170, 
      16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

  public static final int[] attrsGroupSeven = { 16843173, 16844052
   };
}
