package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// The current "explore" module consists of a single image.
class ExploreFeedItem(created: Long, @Expose @SerializedName("image") val image: String?) :
    ExtraFeedItem(created)
