/*
 * Treats a post as an image post whose URL, height and width come from its first attachment. When
 * the attachment list is empty, these give "" and 0.
 */
package prilatia.net.optixapp.feed.model

class ImageFeedItem(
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
    fun getAttachedImage(): String {
        return attachments.getOrNull(0)?.url ?: ""
    }

    fun getHeight(): Int {
        return attachments.getOrNull(0)?.height ?: 0
    }

    fun getWidth(): Int {
        return attachments.getOrNull(0)?.width ?: 0
    }
}
