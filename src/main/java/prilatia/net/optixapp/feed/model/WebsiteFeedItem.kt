package prilatia.net.optixapp.feed.model

/**
 * A post sharing a web page; the page's title, description and image come with the first
 * attachment.
 */
class WebsiteFeedItem(
    postId: Int,
    message: String,
    created: Long,
    attachments: List<FeedAttachment>,
    author: Person,
    liked: Int,
    likeCount: Int,
    commentCount: Int,
    pinned: Int
) : MessageFeedItem(
    postId, message, created, attachments, author, liked, likeCount, commentCount, pinned
) {
    val url: String?
        get() = attachments.getOrNull(0)?.url

    val imageUrl: String?
        get() = attachments.getOrNull(0)?.image

    val title: String?
        get() = attachments.getOrNull(0)?.title

    val description: String?
        get() = attachments.getOrNull(0)?.description

    /** The page's host name, e.g. "example.com", or [default] when the post has no URL. */
    fun getWebsiteTitle(default: String): String {
        // Uri.parse does not throw. A URL without a scheme, such as "example.com/page", has a null
        // host and falls back to default.
        val host = url?.let { android.net.Uri.parse(it).host }
        return if (host.isNullOrBlank()) default else host.removePrefix("www.")
    }
}
