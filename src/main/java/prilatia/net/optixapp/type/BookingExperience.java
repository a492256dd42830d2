/*
 * Maps raw display-mode strings to constants, with $UNKNOWN for anything unlisted.
 */
package prilatia.net.optixapp.type;

public enum BookingExperience {
  GALLERY("GALLERY"),

  LIST("LIST"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingExperience(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Scans values() and compares rawValue exactly, so "gallery" in lower case falls through to
   * $UNKNOWN.
   */
  public static BookingExperience safeValueOf(String rawValue) {
    for (BookingExperience enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
