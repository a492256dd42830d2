/*
 * A reply holding a list of conversations, inside the Wrapper type that
 * ChatConversationDeserializer builds.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.chat.ChatConversation;

public class ChatConversationsResponse extends APIResponse {
    @Expose
    private final Wrapper response;

    public ChatConversationsResponse(APIResponse.HttpStatus httpStatus, final Wrapper response) {
        super(httpStatus);
        this.response = response;
    }

    /**
     * A missing response yields an immutable empty list. Otherwise the wrapper's own list is
     * returned, so callers share that list instance.
     */
    public List<ChatConversation> getConversations() {
        if(response == null) {
            return Collections.emptyList();
        }
        return response.conversations;
    }

    public static final class Wrapper {
        private final List<ChatConversation> conversations;

        public Wrapper(final List<ChatConversation> conversations) {
            this.conversations = conversations;
        }
    }
}
