package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum MobileAppPlatform {
 *   IOS
 *   ANDROID
 * }
 * </pre>
 */
public enum MobileAppPlatform {
  IOS("IOS"),

  ANDROID("ANDROID"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  MobileAppPlatform(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Returns the raw value from the server.
   *
   */
  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact, case-sensitive match. Lowercase "android", null, or any other string yields $UNKNOWN.
   */
  public static MobileAppPlatform safeValueOf(String rawValue) {
    for (MobileAppPlatform value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
