package prilatia.net.optixapp.feed.model

/**
 * Stands for a feed entry that could not be parsed or is not a post; it is never shown.
 */
class EmptyFeedItem : FeedItem()
