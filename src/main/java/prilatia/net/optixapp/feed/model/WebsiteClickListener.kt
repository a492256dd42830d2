/*
 * Callback for taps on a shared web page post, given that post.
 */
package prilatia.net.optixapp.feed.model

interface WebsiteClickListener {
    fun onWebsiteClicked(item: WebsiteFeedItem)
}
