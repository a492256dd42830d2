package prilatia.net.optixapp.feed

import android.content.Context
import android.view.View
import android.widget.ImageView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Loads a post's backdrop image; with no image the view is hidden.
 */
fun ImageView.setFeedBackground(context: Context, url: String?) {
    // GONE rather than INVISIBLE, so a post without an image takes no room. VISIBLE is set again
    // because a recycled view may have been hidden.
    if (AppUtil.isNull(url)) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        AppUtil.loadImage(context, this, url, R.drawable.feed_image_placeholder, null)
    }
}
