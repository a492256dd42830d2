package prilatia.net.optixapp.canvas.ui

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the canvas tab and its view model.
 */
interface CanvasTabLifecycle {
    /**
     * The canvas tab's view shows a single canvas, a full-screen refresh state or an error.
     */
    interface View : Lifecycle.View {
        fun showError(error: Throwable)
        fun showFullScreenRefresh(needShow: Boolean)
        fun showCanvas(tabItem: CanvasInfoQuery.AppCanvase)
    }

    interface ViewModel : Lifecycle.ViewModel
}
