package prilatia.net.optixapp.user.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Reads a timeline entry by hand, since its fields differ by type; a JSON null in a text field
 * reads as null.
 */
class TimelineItemDeserializer : JsonDeserializer<TimelineItem> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TimelineItem {
        // A null, array or primitive element fails parsing instead of giving an empty item.
        val item = json?.takeIf { it.isJsonObject }?.asJsonObject
                ?: throw JsonParseException("Timeline item is not an object")

        // A missing or null type becomes "", and a missing or null timestamp becomes 0.
        return TimelineItem(
                type = item.text("type") ?: "",
                timestamp = item.get("timestamp")?.takeUnless { it.isJsonNull }?.asInt ?: 0,
                title = item.text("title"),
                description = item.text("description"))
    }

    /**
     * Numbers and booleans come back as text. An object value throws.
     */
    private fun JsonObject.text(key: String): String? =
            get(key)?.takeUnless { it.isJsonNull }?.asString
}
