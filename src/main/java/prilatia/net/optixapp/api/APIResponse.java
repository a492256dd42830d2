package prilatia.net.optixapp.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the outcome of a request made through APIService, identified by its request key.
 */
public interface APIResponse {

    /** A reply whose status code is 200; the whole envelope is passed. */
    void apiResponse(JSONObject response, String requestKey) throws JSONException;

    /** A reply with another status code, or no reply at all (code -100). */
    void apiError(int code, String message, String info, String requestKey);
}
