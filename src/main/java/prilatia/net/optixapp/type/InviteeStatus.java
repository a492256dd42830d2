package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum InviteeStatus {
 *   PENDING
 *   ATTENDING
 *   NOT_ATTENDING
 *   MAYBE
 * }
 * </pre>
 */
public enum InviteeStatus {
  PENDING("PENDING"),

  ATTENDING("ATTENDING"),

  NOT_ATTENDING("NOT_ATTENDING"),

  MAYBE("MAYBE"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * This string, not name(), is what the server sends and receives, so it must match the schema
   * spelling.
   */
  private final String rawValue;

  InviteeStatus(String rawValue) {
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
   * Matches the exact, case-sensitive server string by scanning every constant. A null or
   * unrecognised value never throws and returns $UNKNOWN, because equals(null) is false.
   */
  public static InviteeStatus safeValueOf(String rawValue) {
    for (InviteeStatus value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
