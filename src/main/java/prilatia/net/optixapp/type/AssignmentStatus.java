/*
 * Maps raw status strings to constants and back; rawValue() gives the string to send.
 */
package prilatia.net.optixapp.type;

public enum AssignmentStatus {
  UPCOMING("UPCOMING"),

  ACTIVE("ACTIVE"),

  ENDED("ENDED"),

  CANCELED("CANCELED"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  AssignmentStatus(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Case-sensitive scan; null or any unlisted string yields $UNKNOWN rather than an exception.
   */
  public static AssignmentStatus safeValueOf(String rawValue) {
    for (AssignmentStatus enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
