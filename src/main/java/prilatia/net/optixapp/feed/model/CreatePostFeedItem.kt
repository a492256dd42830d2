/*
 * A feed item that carries only an avatar URL string.
 */
package prilatia.net.optixapp.feed.model

class CreatePostFeedItem(val avatarUrl: String) : FeedItem()
