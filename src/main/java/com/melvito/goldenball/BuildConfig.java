package com.melvito.goldenball;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvito.goldenball";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jrtt_01";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.2.5";
}
