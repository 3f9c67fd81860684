package cn.evveza.p2p;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.evveza.p2p";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "bd_null";
  public static final int VERSION_CODE = 405040;
  public static final String VERSION_NAME = "4.5.4";
}
