package prilatia.net.optixapp.api;

/**
 * Marker of the callback interfaces of the legacy API services; each service casts the delegate it
 * stored back to its own callback type.
 */
public interface APIGenericDelegate {
}
