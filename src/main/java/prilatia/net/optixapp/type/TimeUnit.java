/*
 * Maps the SECOND and DAY time unit strings to constants; safeValueOf scans all constants and
 * returns $UNKNOWN for any string, null included, that matches none.
 */
package prilatia.net.optixapp.type;

public enum TimeUnit {
  SECOND("SECOND"),

  DAY("DAY"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  TimeUnit(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static TimeUnit safeValueOf(String rawValue) {
    for (TimeUnit enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
