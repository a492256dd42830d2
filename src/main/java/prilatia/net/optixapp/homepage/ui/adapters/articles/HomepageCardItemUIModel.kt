package prilatia.net.optixapp.homepage.ui.adapters.articles

/**
 * What a homepage card shows: title, description, image and the link it opens.
 */
interface HomepageCardItemUIModel {
    /**
     * Both article and product cards implement this, so one card delegate binds either kind.
     */
    val title: String
    val description: String?
    val image: String?
    val linkTarget: String?
}
