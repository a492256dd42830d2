package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum PaymentChargeMode {
 *   NOW
 *   TODAY
 *   AT_END
 *   FOLLOWING_BILLING_DATE
 *   DATE
 * }
 * </pre>
 */
public enum PaymentChargeMode {
  NOW("NOW"),

  TODAY("TODAY"),

  AT_END("AT_END"),

  FOLLOWING_BILLING_DATE("FOLLOWING_BILLING_DATE"),

  DATE("DATE"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  PaymentChargeMode(String rawValue) {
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
   * Exact, case-sensitive match. Null or new server values map to $UNKNOWN rather than an
   * exception.
   */
  public static PaymentChargeMode safeValueOf(String rawValue) {
    for (PaymentChargeMode value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
