/*
 * Maps raw booking sort-order strings to constants and back, with $UNKNOWN for unlisted strings.
 */
package prilatia.net.optixapp.type;

public enum BookingOrder {
  CREATED_TIMESTAMP_ASC("CREATED_TIMESTAMP_ASC"),

  CREATED_TIMESTAMP_DESC("CREATED_TIMESTAMP_DESC"),

  START_TIMESTAMP_ASC("START_TIMESTAMP_ASC"),

  START_TIMESTAMP_DESC("START_TIMESTAMP_DESC"),

  END_TIMESTAMP_ASC("END_TIMESTAMP_ASC"),

  END_TIMESTAMP_DESC("END_TIMESTAMP_DESC"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingOrder(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Exact, case-sensitive comparison against each constant's rawValue. Null or an unlisted order
   * such as "START_TIMESTAMP" returns $UNKNOWN rather than throwing.
   */
  public static BookingOrder safeValueOf(String rawValue) {
    for (BookingOrder enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
