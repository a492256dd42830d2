package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum RecurrenceScope {
 *   ALL
 *   SINGLE
 *   FOLLOWING
 * }
 * </pre>
 */
public enum RecurrenceScope {
  ALL("ALL"),

  SINGLE("SINGLE"),

  FOLLOWING("FOLLOWING"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  RecurrenceScope(String rawValue) {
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
   * Null or unlisted scopes return $UNKNOWN. The match is exact and case-sensitive.
   */
  public static RecurrenceScope safeValueOf(String rawValue) {
    for (RecurrenceScope value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
