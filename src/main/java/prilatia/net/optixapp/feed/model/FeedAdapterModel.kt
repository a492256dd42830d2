package prilatia.net.optixapp.feed.model

/**
 * The rows of the feed list, shared by the adapter and its delegates.
 */
class FeedAdapterModel {
    /**
     * Shared by reference and changed in place. The adapter must be notified after each change.
     */
    val items: MutableList<FeedItem> = ArrayList()
}
