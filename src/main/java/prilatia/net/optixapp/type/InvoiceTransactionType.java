package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum InvoiceTransactionType {
 *   PAYMENT
 *   REFUND
 *   PAYMENT_FAILED
 *   BALANCE_CREDIT
 *   BALANCE_DEBIT
 *   NOTE
 *   PAYMENT_INTENT
 * }
 * </pre>
 */
public enum InvoiceTransactionType {
  PAYMENT("PAYMENT"),

  REFUND("REFUND"),

  PAYMENT_FAILED("PAYMENT_FAILED"),

  BALANCE_CREDIT("BALANCE_CREDIT"),

  BALANCE_DEBIT("BALANCE_DEBIT"),

  NOTE("NOTE"),

  PAYMENT_INTENT("PAYMENT_INTENT"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling sent to and read from the server.
   */
  private final String rawValue;

  InvoiceTransactionType(String rawValue) {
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
   * Scans values() in declaration order and compares raw strings exactly. Null or unlisted input
   * returns $UNKNOWN rather than failing.
   */
  public static InvoiceTransactionType safeValueOf(String rawValue) {
    for (InvoiceTransactionType value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
