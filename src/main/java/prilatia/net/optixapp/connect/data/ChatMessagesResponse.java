/*
 * A reply whose response field is a JSON array of chat messages, mapped straight into a list with
 * no wrapper.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.chat.ChatMessage;

public final class ChatMessagesResponse extends APIResponse {
    @Expose
    @SerializedName("response")
    private final List<ChatMessage> messages;

    public ChatMessagesResponse(final APIResponse.HttpStatus httpStatus, final List<ChatMessage> messages) {
        super(httpStatus);
        this.messages = messages;
    }

    public List<ChatMessage> getMessages() {
        // A missing array becomes an immutable empty list, so callers can iterate with no null
        // check.
        return messages == null ? Collections.<ChatMessage>emptyList() : messages;
    }
}
