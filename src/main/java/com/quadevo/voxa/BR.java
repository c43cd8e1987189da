package com.quadevo.voxa;

/**
 * The data-binding variable ids of the app's layouts, as the data-binding compiler would generate
 * them. The binding classes and their callers use these numbers (setVariable(23, ...)), so each
 * keeps its value; the names are the variables of the layouts' <data> blocks.
 */
public class BR {
  public static final int _all = 0;

  public static final int badgeCount = 1;

  public static final int enabled = 2;

  public static final int label = 3;

  public static final int leftIcon = 4;

  public static final int leftClickListener = 5;

  public static final int centerIcon = 6;

  public static final int centerClickListener = 7;

  public static final int rightIcon = 8;

  public static final int rightClickListener = 9;

  public static final int showBack = 10;

  public static final int endIcon = 11;

  public static final int endClickListener = 12;

  public static final int showSearch = 13;

  public static final int showMenu = 14;

  public static final int clickListener = 15;

  public static final int navViewModel = 16;

  public static final int subtitle = 17;

  public static final int checked = 18;

  public static final int text = 19;

  public static final int chapter = 20;

  public static final int title = 21;

  public static final int uiState = 22;

  public static final int viewModel = 23;

  public static final int bookmark = 24;
}
