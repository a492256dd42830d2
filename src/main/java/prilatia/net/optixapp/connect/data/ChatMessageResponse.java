/*
 * A reply carrying one chat message nested under a response object, which Gson maps into Wrapper.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;

import prilatia.net.optixapp.connect.chat.ChatMessage;

public class ChatMessageResponse extends APIResponse {
    @Expose
    private final Wrapper response;

    public ChatMessageResponse(APIResponse.HttpStatus httpStatus, Wrapper response) {
        super(httpStatus);
        this.response = response;
    }

    /**
     * Has no null check on response, so it needs a reply in which the response object was present.
     */
    public ChatMessage getMessage() {
        return response.message;
    }

    public static final class Wrapper {
        @Expose
        private final ChatMessage message;

        public Wrapper(final ChatMessage message) {
            this.message = message;
        }
    }
}
