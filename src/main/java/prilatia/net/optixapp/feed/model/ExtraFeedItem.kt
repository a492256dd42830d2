/*
 * Base for feed items built with a creation time that can also hold a decoded Bitmap.
 */
package prilatia.net.optixapp.feed.model

import android.graphics.Bitmap

open class ExtraFeedItem(created: Long) : FeedItem(created) {
    /// A cached bitmap.
    var imageBitmap: Bitmap? = null
}
