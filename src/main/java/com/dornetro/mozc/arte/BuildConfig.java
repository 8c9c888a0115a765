package com.dornetro.mozc.arte;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dornetro.mozc.arte";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6028221;
  public static final String VERSION_NAME = "2.23.2815.103-arm64";
}
