package com.abokyd.ec;

/**
 * The ids of the bindings' variables, as the binding compiler numbers them (alphabetically).
 */
public class BR {
  /**
   * _all (0) stands for every variable at once when notifying changes.
   */
  public static final int _all = 0;

  /**
   * These ids must match the ones the generated bindings check in setVariable.
   */
  public static final int expressionBean = 1;

  public static final int funcationIndex = 2;

  public static final int onClickListener = 3;

  public static final int simpleRecycleItemModel = 5;

  public static final int title = 6;

  public static final int url = 7;
}
