package pay.result;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.pay_plugin";
  public static final String BUILD_TYPE = "release";
}
