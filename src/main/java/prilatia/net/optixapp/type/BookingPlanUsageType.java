/*
 * Maps raw plan-usage strings to constants; unrecognised strings, including null, resolve to
 * $UNKNOWN rather than throwing.
 */
package prilatia.net.optixapp.type;

public enum BookingPlanUsageType {
  TEAM("TEAM"),
  MEMBER("MEMBER"),

  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN")
  ;

  private final String rawValue;

  BookingPlanUsageType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static BookingPlanUsageType safeValueOf(String rawValue) {
    for (BookingPlanUsageType enumValue : values()) {
      // Exact, case-sensitive match; a null argument never equals a stored raw value.
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
