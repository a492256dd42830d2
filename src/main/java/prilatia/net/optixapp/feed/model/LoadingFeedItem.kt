/*
 * A placeholder item for the loading state. generateLoadingItems returns two new items, each with
 * the animation flag turned on.
 */
package prilatia.net.optixapp.feed.model

class LoadingFeedItem(
    var showLoadingAnimation: Boolean
) : FeedItem() {

    companion object {
        fun generateLoadingItems(): List<FeedItem> {
            return (0 until 2).map {
                LoadingFeedItem(true)
            }.toList()
        }
    }
}
