/*
 * Maps raw sort-order strings to constants and back, with $UNKNOWN absorbing any string not
 * listed.
 */
package prilatia.net.optixapp.type;

public enum AssignmentOrder {
  PRICE_ASC("PRICE_ASC"),

  PRICE_DESC("PRICE_DESC"),

  CREATED_TIMESTAMP_ASC("CREATED_TIMESTAMP_ASC"),

  CREATED_TIMESTAMP_DESC("CREATED_TIMESTAMP_DESC"),

  FIRST_OCCURRENCE_START_TIMESTAMP_ASC("FIRST_OCCURRENCE_START_TIMESTAMP_ASC"),

  FIRST_OCCURRENCE_START_TIMESTAMP_DESC("FIRST_OCCURRENCE_START_TIMESTAMP_DESC"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AssignmentOrder(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Linear, case-sensitive match on rawValue. Null or an unrecognized string such as "price_asc"
   * yields $UNKNOWN instead of throwing as valueOf would.
   */
  public static AssignmentOrder safeValueOf(String rawValue) {
    for (AssignmentOrder enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
