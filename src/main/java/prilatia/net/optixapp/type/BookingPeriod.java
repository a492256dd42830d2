/*
 * Maps raw period strings (HOUR, DAY, MONTH) to constants and back.
 */
package prilatia.net.optixapp.type;

public enum BookingPeriod {
  HOUR("HOUR"),

  DAY("DAY"),

  MONTH("MONTH"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingPeriod(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Linear, case-sensitive match, so "hour" or null returns $UNKNOWN.
   */
  public static BookingPeriod safeValueOf(String rawValue) {
    for (BookingPeriod enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
