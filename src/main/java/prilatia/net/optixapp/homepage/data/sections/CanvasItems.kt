/*
 * Builds canvas section items from home screen items, dropping any item without a canvas and
 * reading a null native_loading flag as false.
 */
package prilatia.net.optixapp.homepage.data.sections

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.homepage.ui.adapters.canvas.CanvasSectionItem

fun List<HomeScreenQuery.Item4>.toCanvasItems(): List<CanvasSectionItem> {
    return mapNotNull { item ->
        item.canvas()?.let {
            CanvasSectionItem(
                url = it.url(),
                token = it.personal_token(),
                nativeLoading = it.native_loading() ?: false
            )
        }
    }
}
