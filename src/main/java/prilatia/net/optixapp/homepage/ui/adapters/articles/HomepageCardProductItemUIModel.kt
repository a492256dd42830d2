/*
 * Card model for a product collection, carrying its collection id alongside the shared card
 * fields.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

data class HomepageCardProductItemUIModel(
    val productCollectionId: String,
    override val title: String,
    override val description: String?,
    override val image: String?,
    override val linkTarget: String?
): HomepageCardItemUIModel
