/*
 * Turns the conversations payload into a Wrapper list. The payload is a JSON object whose keys are
 * the other user's numeric id and whose values are conversation objects. Gson maps each value to
 * ChatConversation, then the key is set as the person's user id. The image is resolved separately
 * because it can arrive in two shapes.
 */
package prilatia.net.optixapp.connect.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import prilatia.net.optixapp.connect.chat.ChatConversation;

public class ChatConversationDeserializer implements JsonDeserializer<ChatConversationsResponse.Wrapper> {
    @Override
    public ChatConversationsResponse.Wrapper deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        // Example: {"42": {..., "image": "a.png"}} yields one conversation with chatPersonUserId
        // 42 and image a.png. A non-numeric key makes Integer.valueOf throw NumberFormatException,
        // and a non-object value makes getAsJsonObject throw.
        final Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();
        final List<ChatConversation> conversations = new ArrayList<>(entries.size());
        for(final Map.Entry<String, JsonElement> entry : entries) {
            final JsonObject conversationJSON = entry.getValue().getAsJsonObject();
            final ChatConversation conversation = context.deserialize(conversationJSON, ChatConversation.class);
            conversation.setChatPersonUserId(Integer.valueOf(entry.getKey()));
            conversation.setImage(getImage(conversationJSON, context));
            conversations.add(conversation);
        }
        return new ChatConversationsResponse.Wrapper(conversations);
    }

    /*
    * The image field can be either a String or a JSON object.
    * */
    private static String getImage(final JsonObject conversationJSON, final JsonDeserializationContext context) {
        final JsonElement jsonElement = conversationJSON.get("image");
        if(jsonElement == null || jsonElement.isJsonNull()) {
            return null;
        }
        if(jsonElement.isJsonObject()) {
            // An image given as an object is read as a UserPicture and only its xlarge value is
            // kept; an array falls through to null.
            return ((UserPicture) context.deserialize(jsonElement, UserPicture.class)).getXlarge();
        }else if(jsonElement.isJsonPrimitive()) {
            return jsonElement.getAsString();
        }else {
            return null;
        }
    }
}
