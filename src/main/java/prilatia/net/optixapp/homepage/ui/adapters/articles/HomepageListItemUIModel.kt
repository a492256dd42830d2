package prilatia.net.optixapp.homepage.ui.adapters.articles

/**
 * A row of a homepage list; image may be replaced when the row is bound (the host's photo).
 */
class HomepageListItemUIModel(
    val list_item_id: String,
    val title: String,
    val description: String?,
    var image: String?,
    link_target: String?
) {
    /**
     * The fragment matches this against its fixed location/ targets; any other value opens
     * list_item_id.
     */
    val linkTarget: String? = link_target
}
