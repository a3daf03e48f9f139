/*
 * Build-time constants: debug off, release build type, application id, version code 5 and name
 * 0.0.5.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.telsalin.jf";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "0.0.5";
}
