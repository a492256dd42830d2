/*
 * Marks a post as an article. It adds no fields or behavior and passes every constructor argument
 * unchanged to MessageFeedItem.
 */
package prilatia.net.optixapp.feed.model

class ArticleFeedItem(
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
)
