/*
 * Names the two time selection modes by their schema strings and maps incoming strings back with
 * safeValueOf, where any unmatched or null string gives $UNKNOWN instead of an exception.
 */
package prilatia.net.optixapp.type;

public enum TimeSelectionType {
  FREE_SELECT("FREE_SELECT"),

  TIME_SLOTS("TIME_SLOTS"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  TimeSelectionType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static TimeSelectionType safeValueOf(String rawValue) {
    for (TimeSelectionType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
