/*
 * Maps three kinds of home screen query items into homepage card and list UI models, with one
 * output per input in the same order. Null titles become empty strings, while descriptions and
 * images stay nullable.
 */
package prilatia.net.optixapp.homepage.data.sections

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel

// Articles

fun List<HomeScreenQuery.Item1>.toArticlesList(): List<HomepageCardArticleItemUIModel> {

    val articles = mutableListOf<HomepageCardArticleItemUIModel>()

    // The item's url doubles as the article id.
    forEach { item ->

        articles.add(
            HomepageCardArticleItemUIModel(
                article_id = item.url(),
                title = item.title() ?: "",
                description = item.description(),
                image = item.image(),
                link_target = item.link_target()
            )
        )
    }

    return articles
}

fun List<HomeScreenQuery.Item5>.toProductsCollectionsList(): List<HomepageCardProductItemUIModel> {

    val collections = mutableListOf<HomepageCardProductItemUIModel>()

    // Every field comes from the nested product collection. When that collection is absent, the id
    // and title become empty strings and the description and image stay null. The link target is
    // always the fixed "products/collection" string.
    forEach { item ->
        collections.add(
            HomepageCardProductItemUIModel(
                productCollectionId = item.product_collection()?.product_collection_id() ?: "",
                title = item.product_collection()?.name() ?: "",
                description = item.product_collection()?.description(),
                image = item.product_collection()?.image()?.url(),
                linkTarget = "products/collection"
            )
        )
    }

    return collections
}

fun List<HomeScreenQuery.Item6>.toItemList(): List<HomepageListItemUIModel> {
    val itemsList = mutableListOf<HomepageListItemUIModel>()

    // Same shape as articles: the url serves as the list item id.
    forEach { item ->

        itemsList.add(
            HomepageListItemUIModel(
                list_item_id = item.url(),
                title = item.title() ?: "",
                description = item.description(),
                image = item.image(),
                link_target = item.link_target()
            )
        )
    }

    return itemsList
}
