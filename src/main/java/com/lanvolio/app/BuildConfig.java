package com.lanvolio.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mobius88.icartoon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.4.7";
  public static final long SPLASH_INTERVAL = 3600000L;
  public static final String APP_VERSION = "2.4.7";
  public static final int API_VERSION = 1;
}
