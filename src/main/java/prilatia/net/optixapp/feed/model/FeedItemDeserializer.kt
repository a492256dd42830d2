/*
 * A Gson deserializer that picks a concrete FeedItem subclass from two type strings: the item's
 * own "type" and the "type" of its first attachment. Only "post" items are parsed. They go back
 * through Gson's context as a website, image, event or article item, or as a plain MessageFeedItem
 * for any other or missing attachment type. A non-object input, an unknown outer type, a null
 * context or an exception during parsing each give the shared EmptyFeedItem instead of failing the
 * whole feed.
 */
package prilatia.net.optixapp.feed.model

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

import timber.log.Timber

class FeedItemDeserializer : JsonDeserializer<FeedItem> {

    /**
     * Every skipped item returns this same instance.
     */
    val empty = EmptyFeedItem()

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): FeedItem {

        // A JSON null or a non-object input ends up here.
        val item = json as? JsonObject
            ?: return empty

        // Inspect outer feed type
        val attachments = item.get("attachments") as? JsonArray ?: JsonArray()
        // Parse type of first attachment
        val attachmentType = if (attachments.size() > 0) attachments[0] as? JsonObject else null
        // A missing or non-primitive type becomes "", which parseFeedItem maps to empty. For
        // example, {"type":"post","attachments":[]} gives an inner type of "" and is parsed as a
        // MessageFeedItem.
        val type = (item.get("type") as? JsonPrimitive)?.asString ?: ""
        val innerAttachmentType = (attachmentType?.get("type") as? JsonPrimitive)?.asString ?: ""

        return try {
            parseFeedItem(json, context, type, innerAttachmentType)
        } catch (e: Exception) {
            Timber.e(e, "Corrupted feed item. Skipping.")
            empty
        }
    }

    private fun parseFeedItem(
        json: JsonElement,
        context: JsonDeserializationContext?,
        feedType: String,
        postType: String,
    ): FeedItem {
        return when (feedType) {
            "post" -> parseFeedPost(json, context, postType)
            else -> empty
        }
    }

    private fun parseFeedPost(
        json: JsonElement,
        context: JsonDeserializationContext?,
        postType: String,
    ): FeedItem {
        return when (postType) {
            "website" -> {
                context?.deserialize<WebsiteFeedItem>(json, WebsiteFeedItem::class.java) ?: empty
            }
            "image" -> {
                context?.deserialize<ImageFeedItem>(json, ImageFeedItem::class.java) ?: empty
            }
            "event" -> {
                context?.deserialize<EventFeedItem>(json, EventFeedItem::class.java) ?: empty
            }
            "article" -> {
                context?.deserialize<ArticleFeedItem>(json, ArticleFeedItem::class.java) ?: empty
            }
            else -> {
                context?.deserialize<MessageFeedItem>(json, MessageFeedItem::class.java) ?: empty
            }
        }
    }
}
