package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum PropertyInputType {
 *   TEXT
 *   TEXTAREA
 *   EMAIL
 *   PHONE
 *   NUMBER
 *   DATE
 *   SELECT
 *   MULTIPLE
 *   UNKNOWN
 * }
 * </pre>
 */
public enum PropertyInputType {
  TEXT("TEXT"),

  TEXTAREA("TEXTAREA"),

  EMAIL("EMAIL"),

  PHONE("PHONE"),

  NUMBER("NUMBER"),

  DATE("DATE"),

  SELECT("SELECT"),

  MULTIPLE("MULTIPLE"),

  /**
   * A real schema value sent by the server, distinct from $UNKNOWN, which only marks strings
   * missing from this enum.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  PropertyInputType(String rawValue) {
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
   * "UNKNOWN" maps to UNKNOWN. Null and any unlisted string map to $UNKNOWN.
   */
  public static PropertyInputType safeValueOf(String rawValue) {
    for (PropertyInputType value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
