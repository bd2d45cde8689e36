/*
 * Holds the app-specific broadcast permission name as a string constant.
 */
package com.melvito.goldenball;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "com.melvito.goldenball.permission.KW_SDK_BROADCAST";
  }
}
