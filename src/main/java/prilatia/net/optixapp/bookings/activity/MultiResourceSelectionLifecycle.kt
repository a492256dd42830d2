package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the screen picking resources out of a group and its view model.
 */
interface MultiResourceSelectionLifecycle {

    interface View : Lifecycle.View {
        /**
         * A null group leaves the screen title unchanged.
         */
        fun showResources(resources: List<AvailableResourceListItem>, group: ResourceAvailability?)

        fun showError(throwable: Throwable)

        /**
         * The picked resources are stored in this spec.
         */
        fun confirmSelection(specId: Int)

        fun openBookingConfirmation(specId: Int)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadResources()

        /**
         * The ticked resources, in list order.
         */
        fun selectResourcesForBooking(resources: List<AvailableResourceListItem>)

        /**
         * A single tapped resource, booked on its own.
         */
        fun confirmResourceSelection(resource: AvailableResourceListItem)
    }
}
