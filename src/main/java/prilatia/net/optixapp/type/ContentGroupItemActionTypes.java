/*
 * Lists the action types of a content group item, each mapped to a raw string, with $UNKNOWN as
 * the fallback for unmatched strings.
 */
package prilatia.net.optixapp.type;

public enum ContentGroupItemActionTypes {
  CHECK_IN("CHECK_IN"),
  BOOK_ROOM("BOOK_ROOM"),
  BOOK_DESK("BOOK_DESK"),
  BOOK_MEETING("BOOK_MEETING"),
  RESOURCE_LIST("RESOURCE_LIST"),
  RESOURCE_TYPE_LIST("RESOURCE_TYPE_LIST"),
  LINK("LINK"),
  PRODUCTS("PRODUCTS"),
  CANVAS("CANVAS"),
  /**
   * Returned by safeValueOf for unrecognised raw values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  ContentGroupItemActionTypes(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Scans every constant in declaration order. If no raw string matches, null included, it returns
   * $UNKNOWN instead of throwing.
   */
  public static ContentGroupItemActionTypes safeValueOf(String rawValue) {
    for (ContentGroupItemActionTypes enumValue : values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
