package prilatia.net.optixapp.dataModels.exceptions;

import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.HttpException;

/**
 * Checked exception carrying an API error code, a short message, a user-facing detail and optional
 * extra key/value info.
 */
public class ApiRequestException extends Throwable {
    public final int code;
    public final String message;
    public final String detail;
    public final HashMap<String, String> extraInfo;

    public ApiRequestException(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
        // Starts with an empty map so callers can read extraInfo without a null check.
        this.extraInfo = new HashMap<>();
    }

    public ApiRequestException(int code, String message, String detail, HashMap<String, String> extraInfo) {
        this.code = code;
        this.message = message;
        this.detail = detail;
        // The given map is stored as passed; a null argument leaves extraInfo null.
        this.extraInfo = extraInfo;
    }

    /**
     * No constructor here passes a message to Throwable, so the superclass message stays null and
     * the stored message is returned.
     */
    @Override
    public String getMessage() {
        if (super.getMessage() == null) {
            return this.message;
        }
        return super.getMessage();
    }

    public String getErrorMessage(){
        return this.message;
    }

    /**
     * Maps any throwable to a displayable error by matching substrings of its message, or by the
     * envelope of an HTTP error answer; a null throwable or null message falls through to the
     * generic 999 case.
     */
    public static ApiRequestException genericErrorMessage(Throwable e) {
        if (e != null && e.getMessage() != null &&
                (e.getMessage().contains("Failed to execute http call") ||
                        e.getMessage().contains("Unable to resolve host"))) {
            // Code -100 marks a connectivity failure, matched on HTTP-call or host-resolution
            // messages.
            return new ApiRequestException(-100, "Failed to connect to internet",
                    "Please check your internet connection");
        } else if (e != null && e.getMessage() != null && e.getMessage().contains("Cannot access the provided organization")) {
            return new ApiRequestException(999, "Cannot access the provided organization",
                    "Please contact venue manager");
        } else if (e instanceof HttpException) {
            // Retrofit parses no body of an HTTP error answer; the server's envelope is in it.
            try {
                JSONObject status = new JSONObject(((HttpException) e).response().errorBody().string()).getJSONObject("status");
                return new ApiRequestException(status.getInt("code"), status.optString("message"), status.optString("detail"));
            } catch (Exception notTheEnvelope) {
                // the generic error below
            }
        }
        // Fallback for every unmatched input, sharing code 999 with the organization-access case,
        // so callers cannot tell those two apart by code alone.
        return new ApiRequestException(999, "internal server error", "Unknown error");
    }
}
