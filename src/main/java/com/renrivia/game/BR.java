/*
 * Assigns seven fixed int ids, 0 through 6, to names, one public static final constant each, with
 * no other logic.
 */
package com.renrivia.game;

public class BR {
  public static final int _all = 0;

  public static final int check = 1;

  public static final int checked = 2;

  public static final int click = 3;

  public static final int click1 = 4;

  public static final int keyClick = 5;

  public static final int manager = 6;
}
