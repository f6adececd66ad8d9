package sdk;

/**
 * Android SDK level, read by reflection so the class also loads on a plain JVM.
 */
public final class BuildVersion {
  // null when Build.VERSION cannot be read or reports no positive level.
  public static final Integer sdkInt;

  static {
    Integer version = null;
    try {
      // Reading Build.VERSION by name keeps android.os.Build out of class loading, so a plain JVM
      // reaches the catch instead of failing.
      Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
      // A non-Integer value or a level of 0 or below is treated as unknown.
      if (value instanceof Integer && (Integer) value > 0) version = (Integer) value;
    } catch (Throwable t) {
      // not on Android
    }
    sdkInt = version;
  }
}
