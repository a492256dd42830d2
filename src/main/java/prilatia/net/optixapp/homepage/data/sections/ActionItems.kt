/*
 * Turns home screen action items into a list of action UI models, keeping input order and skipping
 * any item whose type is unhandled or whose canvas cannot be found. The item's type picks the
 * model: a check-in, a plain action with icons from the two icon maps, or a canvas action built
 * from the matching entry in the supplied canvas list.
 */
package prilatia.net.optixapp.homepage.data.sections

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.utilities.asHttpUrl

/**
 * Small icons keyed by action type; only three types have entries, and a lookup for any other type
 * falls back to 0.
 */
private val iconsMap: Map<ContentGroupItemActionTypes, Int> = mapOf(
    ContentGroupItemActionTypes.BOOK_ROOM to R.drawable.ic_rooms,
    ContentGroupItemActionTypes.BOOK_DESK to R.drawable.ic_desks,
    ContentGroupItemActionTypes.PRODUCTS to R.drawable.ic_products
)

/**
 * Large counterparts of iconsMap, covering the same three types.
 */
private val largeIconsMap: Map<ContentGroupItemActionTypes, Int> = mapOf(
    ContentGroupItemActionTypes.BOOK_ROOM to R.drawable.ic_rooms_large,
    ContentGroupItemActionTypes.BOOK_DESK to R.drawable.ic_desks_large,
    ContentGroupItemActionTypes.PRODUCTS to R.drawable.ic_products_large
)

fun List<HomeScreenQuery.Item>.toActionsList(
    canvases: List<CanvasInfoQuery.AppCanvase>,
    // Splits a link target into its type and id parts
    linkParser: (String) -> Pair<String, String> = { link ->
        link.substringBefore('/') to link.substringAfter('/', "")
    }
): List<ActionItemUIModel> {

    val actions = mutableListOf<ActionItemUIModel>()

    forEach { item ->

        var action: ActionItemUIModel? = null

        when (item.type()) {

            ContentGroupItemActionTypes.CHECK_IN -> {
                action = ActionItemUIModel.CheckIn()
            }
            // Null title and image become empty strings, while the link target is passed through
            // unchanged, null included.
            ContentGroupItemActionTypes.BOOK_ROOM,
            ContentGroupItemActionTypes.BOOK_DESK -> {
                action = ActionItemUIModel.Action(
                    title = item.title() ?: "",
                    linkTarget = item.link_target(),
                    icon = iconsMap[item.type()] ?: 0,
                    iconLarge = largeIconsMap[item.type()] ?: 0,
                    imageLink = item.image() ?: ""
                )
            }
            // Neither icon map has entries for these two types, so both icons come out as 0.
            ContentGroupItemActionTypes.RESOURCE_TYPE_LIST,
            ContentGroupItemActionTypes.RESOURCE_LIST -> {
                action = ActionItemUIModel.Action(
                    title = item.title() ?: "",
                    linkTarget = item.link_target(),
                    icon = iconsMap[item.type()] ?: 0,
                    iconLarge = largeIconsMap[item.type()] ?: 0,
                    imageLink = item.image() ?: ""
                )
            }
            ContentGroupItemActionTypes.CANVAS -> {

                // A missing link target becomes an empty string before the lookup.
                val canvasId = item.link_target() ?: ""

                // With the default parser, "canvas/abc" splits into ("canvas", "abc") and a target
                // without a slash into (target, ""). A null native_loading flag on the found entry
                // is read as false.
                val canvas = canvases.findAppCanvas(canvasId, linkParser)
                    ?.let { Canvas(it.url(), it.title(), it.native_loading() ?: false, it.personal_token()) }

                // When no canvas matches, action stays null and the item is dropped.
                if (canvas != null) {

                    val image = item.image().asHttpUrl()

                    action = ActionItemUIModel.CanvasAction(
                        canvas = canvas,
                        image = image
                    )
                }

            }
            // Products never carry an image link, unlike the other plain actions.
            ContentGroupItemActionTypes.PRODUCTS -> {
                action = ActionItemUIModel.Action(
                    title = item.title() ?: "",
                    linkTarget = item.link_target(),
                    icon = iconsMap[item.type()] ?: 0,
                    iconLarge = largeIconsMap[item.type()] ?: 0,
                    imageLink = ""
                )
            }
            else -> {

            }
        }

        if (action != null) {
            actions.add(action)
        }
    }

    return actions
}
