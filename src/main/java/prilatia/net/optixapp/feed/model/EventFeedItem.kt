/*
 * Treats a post as an event whose time span comes from its first attachment.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context

import prilatia.net.optixapp.utilities.AppUtil

class EventFeedItem(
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
    fun getEventTimeString(context: Context): String {
        // getOrNull keeps a post with no attachments from throwing. Both dates then reach the
        // formatter as null.
        return AppUtil.dateStringStartTimeToEndTime(
            context, attachments.getOrNull(0)?.startDate, attachments.getOrNull(0)?.endDate
        )
    }
}
