package prilatia.net.optixapp.type;

/**
 * Refers to the GraphQL enum:
 * <pre>
 * enum PlanSubscriptionType {
 *   MEMBER
 *   TEAM_INDIVIDUAL
 *   TEAM_SHARED
 * }
 * </pre>
 */
public enum PlanSubscriptionType {
  MEMBER("MEMBER"),

  TEAM_INDIVIDUAL("TEAM_INDIVIDUAL"),

  TEAM_SHARED("TEAM_SHARED"),

  /**
   * Generated when the server returns an unsupported enum value.
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * The schema spelling used on the wire.
   */
  private final String rawValue;

  PlanSubscriptionType(String rawValue) {
    this.rawValue = rawValue;
  }

  /**
   * Returns the raw value from the server.
   *
   */
  public String rawValue() {
    return rawValue;
  }

  /**
   * Null, mismatched case or unlisted types return $UNKNOWN. Callers need a branch for it.
   */
  public static PlanSubscriptionType safeValueOf(String rawValue) {
    for (PlanSubscriptionType value: values()) {
      if (value.rawValue.equals(rawValue)) {
        return value;
      }
    }
    return $UNKNOWN;
  }
}
