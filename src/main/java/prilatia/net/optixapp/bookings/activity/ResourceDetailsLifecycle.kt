package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Interface for the Resource Details Lifecycle.
 * The view shows a resource detail
 */
interface ResourceDetailsLifecycle {

    /**
     * View side of the resource details screen, driven by ResourceDetailsViewModel.
     */
    interface View : Lifecycle.View {
        /**
         * Show resource detail for the resource id
         *
         * @param resource the resource model
         */
        fun showResourceDetail(resource: Resource)
        /**
         * Show error coming from api.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)

        /**
         * Receives the resource id whose favourite state changed.
         */
        fun favoriteSuccess(workspaceId: Int)

        fun favoriteFailed()
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun favoriteResource(favorite: Boolean)
    }
}
