package prilatia.net.optixapp.homepage.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * One block of a homepage-like screen (the homepage, the connect tab): a type, a title and
 * subtitle, and the position the server gives it.
 */
abstract class Group(val type: String? = null,
                     val title: String? = null,
                     val subtitle: String? = null,
                     val order: Int = 0) {

    /**
     * Reads a group sent by the REST server:
     * {"type", "title", "subtitle", "order", "items": [profile items]}.
     */
    class GroupsDeserializer : JsonDeserializer<Group> {

        /**
         * Every group read this way becomes a ProfileGroup. Absent or non-primitive fields become
         * null, order defaults to 0, and items that are absent or not an array become an empty
         * list.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Group {
            val jsonObject: JsonObject = json.asJsonObject
            val items: List<ProfileItem> = jsonObject.get("items")
                    ?.takeIf { it.isJsonArray }
                    ?.let { context.deserialize<List<ProfileItem>>(it, object : TypeToken<List<ProfileItem>>() {}.type) }
                    ?: emptyList()
            return ProfileGroup(
                    jsonObject.stringOrNull("type"),
                    jsonObject.stringOrNull("title"),
                    jsonObject.stringOrNull("subtitle"),
                    jsonObject.get("order")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0,
                    items)
        }

        /**
         * Null for an absent key, a JSON null, or an object or array value.
         */
        private fun JsonObject.stringOrNull(key: String): String? =
                get(key)?.takeIf { it.isJsonPrimitive }?.asString
    }
}
