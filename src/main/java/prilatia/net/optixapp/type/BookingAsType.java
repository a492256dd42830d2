/*
 * Maps raw booking-type strings to constants, with a catch-all for unlisted ones.
 */
package prilatia.net.optixapp.type;

public enum BookingAsType {
  DESK("DESK"),

  ROOM("ROOM"),

  UNKNOWN("UNKNOWN"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingAsType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * "UNKNOWN" matches the UNKNOWN constant, not $UNKNOWN; only null or an unlisted string reaches
   * the fallback.
   */
  public static BookingAsType safeValueOf(String rawValue) {
    for (BookingAsType enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
