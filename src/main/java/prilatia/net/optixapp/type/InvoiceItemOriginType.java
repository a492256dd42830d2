package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum InvoiceItemOriginType {
 *   ASSIGNMENT
 *   ASSIGNMENT_DEPOSIT
 *   BOOKING
 *   CHECKIN
 *   CUSTOM
 *   PRODUCT_SALE
 *   SUBSCRIPTION
 *   SUBSCRIPTION_DEPOSIT
 *   SUBSCRIPTION_SETUP
 * }
 * </pre>
 */
public enum InvoiceItemOriginType {
  ASSIGNMENT("ASSIGNMENT"),

  ASSIGNMENT_DEPOSIT("ASSIGNMENT_DEPOSIT"),

  BOOKING("BOOKING"),

  CHECKIN("CHECKIN"),

  CUSTOM("CUSTOM"),

  PRODUCT_SALE("PRODUCT_SALE"),

  SUBSCRIPTION("SUBSCRIPTION"),

  SUBSCRIPTION_DEPOSIT("SUBSCRIPTION_DEPOSIT"),

  SUBSCRIPTION_SETUP("SUBSCRIPTION_SETUP"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The wire value. Renaming a constant is harmless only while this string still matches the
   * schema.
   */
  private final String rawValue;

  InvoiceItemOriginType(String rawValue) {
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
   * Lookup is exact and case-sensitive. Null, empty or new server values all fall through to
   * $UNKNOWN instead of throwing, so callers must handle $UNKNOWN as a possible result.
   */
  public static InvoiceItemOriginType safeValueOf(String rawValue) {
    for (InvoiceItemOriginType value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
