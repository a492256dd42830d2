/*
 * Holds one canvas item's page URL, optional token and native-loading flag.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

class CanvasSectionItem(
    val url: String,
    val token: String?,
    val nativeLoading: Boolean
)
