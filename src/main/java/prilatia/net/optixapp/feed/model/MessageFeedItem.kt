package prilatia.net.optixapp.feed.model

import com.google.gson.annotations.Expose

/**
 * A post. Plain messages use this class; posts with an attachment use a subclass chosen by the
 * first attachment's type (see FeedItemDeserializer). liked and pinned are 0 or 1.
 */
open class MessageFeedItem(
    @Expose val postId: Int,
    @Expose val message: String,
    created: Long,
    @Expose val attachments: List<FeedAttachment>,
    @Expose val author: Person,
    @Expose var liked: Int,
    @Expose var likeCount: Int,
    @Expose var commentCount: Int,
    @Expose val pinned: Int
) : FeedItem(created) {

    /**
     * Any value other than 1 counts as not liked.
     */
    fun isLiked(): Boolean = liked == 1

    fun isPinned(): Boolean = pinned == 1

    /** Flips the like locally, so the row changes before the server answers. */
    fun toggleLike() {
        // The count moves with the flag: liked 0 with 5 likes becomes liked 1 with 6. A second
        // call restores both.
        if (isLiked()) {
            liked = 0
            likeCount--
        } else {
            liked = 1
            likeCount++
        }
    }
}
