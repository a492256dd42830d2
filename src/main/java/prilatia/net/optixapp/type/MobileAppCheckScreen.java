package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum MobileAppCheckScreen {
 *   ORG_GENERIC
 *   UPDATE_APP
 *   WEBPAGE
 * }
 * </pre>
 */
public enum MobileAppCheckScreen {
  ORG_GENERIC("ORG_GENERIC"),

  UPDATE_APP("UPDATE_APP"),

  WEBPAGE("WEBPAGE"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  MobileAppCheckScreen(String rawValue) {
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
   * Returns $UNKNOWN for null, differently cased or unlisted strings, so screens added on the
   * server later still parse.
   */
  public static MobileAppCheckScreen safeValueOf(String rawValue) {
    for (MobileAppCheckScreen value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
