package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum RecurrenceFrequency {
 *   DAILY
 *   WEEKLY
 *   MONTHLY
 *   YEARLY
 * }
 * </pre>
 */
public enum RecurrenceFrequency {
  DAILY("DAILY"),

  WEEKLY("WEEKLY"),

  MONTHLY("MONTHLY"),

  YEARLY("YEARLY"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  RecurrenceFrequency(String rawValue) {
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
   * Exact, case-sensitive lookup. Null or unlisted frequencies return $UNKNOWN instead of
   * throwing.
   */
  public static RecurrenceFrequency safeValueOf(String rawValue) {
    for (RecurrenceFrequency value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
