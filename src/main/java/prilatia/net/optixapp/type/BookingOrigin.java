/*
 * Maps raw origin strings to three known constants, with $UNKNOWN for anything else.
 */
package prilatia.net.optixapp.type;

public enum BookingOrigin {
  MARKETPLACE("MARKETPLACE"),

  OPTIX("OPTIX"),

  EXTERNAL("EXTERNAL"),

  /**
   * Constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  BookingOrigin(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * Case-sensitive scan over values(); null and unlisted strings fall back to $UNKNOWN.
   */
  public static BookingOrigin safeValueOf(String rawValue) {
    for (BookingOrigin enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
