package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose

/**
 * A row of the feed. created is a unix time in seconds; rows that are not posts (date, loading,
 * create-post) use 0.
 */
abstract class FeedItem(@Expose val created: Long) {
    /**
     * For rows that are not posts, so their created is 0.
     */
    constructor() : this(0L)
}
