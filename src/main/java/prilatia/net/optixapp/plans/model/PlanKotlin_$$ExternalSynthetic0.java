/*
 * An empty public class with no fields or methods.
 */
package prilatia.net.optixapp.plans.model;

public class PlanKotlin_$$ExternalSynthetic0 {
}
