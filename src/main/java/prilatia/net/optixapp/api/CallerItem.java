package prilatia.net.optixapp.api;

import java.util.Map;

/**
 * What a service keeps about a pending request: which call it was, whom to answer and any values
 * the answer needs.
 */
public class CallerItem {

    public final String requestTag;
    public final APIGenericDelegate caller;
    /**
     * Typed Object, but the constructors only ever set a string map or null.
     */
    public final Object parameters;

    public CallerItem(String requestTag, APIGenericDelegate caller) {
        // Without parameters the field stays null.
        this(requestTag, caller, null);
    }

    public CallerItem(String requestTag, APIGenericDelegate caller, Map<String, String> parameters) {
        this.requestTag = requestTag;
        this.caller = caller;
        this.parameters = parameters;
    }
}
