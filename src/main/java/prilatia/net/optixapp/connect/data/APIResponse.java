/*
 * Base class for server replies whose JSON carries a status object with a code and a message,
 * which Gson maps into HttpStatus; subclasses add the payload field.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class APIResponse {
    @Expose
    @SerializedName("status")
    private final HttpStatus httpStatus;

    public APIResponse(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * Reads through httpStatus with no null check, so it needs a reply that had a status object;
     * isSuccess is the test that tolerates null.
     */
    public int getStatusCode() {
        return httpStatus.statusCode;
    }

    public String getStatusMessage() {
        return httpStatus.statusMessage;
    }

    protected boolean isSuccess() {
        return httpStatus != null && httpStatus.statusCode == 200;
    }

    public static final class HttpStatus {
        @Expose
        @SerializedName("code")
        private final int statusCode;
        @Expose
        @SerializedName("message")
        private final String statusMessage;

        public HttpStatus(final int statusCode, final String statusMessage) {
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }
    }
}
