package com.renrivia.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renrivia.game";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 119;
  public static final String VERSION_NAME = "4.1.9";
  public static final String BUILD_TIME = "2026-11-18 14:42:13";
  public static final boolean IS_TEST = false;
}
