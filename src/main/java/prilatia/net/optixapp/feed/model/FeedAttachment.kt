package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose

/**
 * An attachment of a post: a website, image, event or article. Dates are unix seconds and only
 * set for events.
 */
data class FeedAttachment(
    @Expose val type: String,
    @Expose val url: String?,
    @Expose val title: String?,
    @Expose val description: String?,
    @Expose val image: String?,
    @Expose val width: Int?,
    @Expose val height: Int?,
    @Expose val startDate: Long?,
    @Expose val endDate: Long?
)
