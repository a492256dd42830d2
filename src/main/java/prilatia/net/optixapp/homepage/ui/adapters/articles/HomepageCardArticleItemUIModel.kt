package prilatia.net.optixapp.homepage.ui.adapters.articles

/**
 * An article card; its id is the article's url.
 */
class HomepageCardArticleItemUIModel(
    val article_id: String,
    override val title: String,
    override val description: String?,
    override val image: String?,
    link_target: String?
) : HomepageCardItemUIModel {
    /**
     * openLink checks this for a canvas link first and only then falls back to article_id as the
     * url.
     */
    override val linkTarget: String? = link_target
}
