package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum PaymentCalculateMode {
 *   FIXED_ALLOWANCE
 *   BEST_ALLOWANCE_NOW
 *   BEST_ALLOWANCE_AT_END
 *   NO_ALLOWANCE
 * }
 * </pre>
 */
public enum PaymentCalculateMode {
  FIXED_ALLOWANCE("FIXED_ALLOWANCE"),

  BEST_ALLOWANCE_NOW("BEST_ALLOWANCE_NOW"),

  BEST_ALLOWANCE_AT_END("BEST_ALLOWANCE_AT_END"),

  NO_ALLOWANCE("NO_ALLOWANCE"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling sent to the server.
   */
  private final String rawValue;

  PaymentCalculateMode(String rawValue) {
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
   * Compares raw strings exactly and falls back to $UNKNOWN for null or unlisted modes, so this
   * never throws.
   */
  public static PaymentCalculateMode safeValueOf(String rawValue) {
    for (PaymentCalculateMode value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
