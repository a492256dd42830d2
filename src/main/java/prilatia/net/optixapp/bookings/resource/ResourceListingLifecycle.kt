/*
 * Declares the contract between a resource-listing screen and its view model. The view model
 * carries the booking spec, the new spec id, the location and the filter type. It takes requests
 * to load availability, confirm a selection or change a favorite. The view receives refresh state,
 * results, errors, scheduler warnings and requests to navigate or restart the session.
 */
package prilatia.net.optixapp.bookings.resource

import java.util.ArrayList

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.widgets.WarningMessageLayout

interface ResourceListingLifecycle {

    interface ViewModel : Lifecycle.ViewModel {

        val bookingSpec: BookingPlanner.BookingSpec
        val newBookingSpecId: Int
        val locationId: Int
        val fragmentType: ResourceListingFragment.FilterType

        /**
         * The filters from amenities to onlyFavorite default to null. forceRefresh has no default,
         * so a caller that skips any of those filters must pass it by name.
         */
        fun loadWorkspacesAvailability(
            startTimestamp: Int,
            capacity: Int,
            quantity: Int,
            endTimeInSeconds: Int,
            duration: Int,
            defaultStartTime: Boolean,
            defaultEndTime: Boolean,
            amenities: ArrayList<Int>? = null,
            types: ArrayList<Int>? = null,
            lowHourlyPrice: Int? = null,
            highHourlyPrice: Int? = null,
            searchTitle: String? = null,
            onlyFavorite: Boolean? = null,
            forceRefresh: Boolean
        )

        fun confirmResourceSelection(resource: AvailableResourceListItem)

        fun favoriteResource(item: AvailableResourceListItem, set: Boolean)

    }

    interface View : Lifecycle.View {
        fun setRefreshing(need: Boolean)

        fun showAvailableWorkspaces(data: MutableList<AvailableResourceListItem>)

        fun showAvailabilityError(throwable: Throwable)

        fun openBookingConfirmation(
            newBookingSpecId: Int,
            resourceType: ResourceType,
            listItem: ResourceAvailability
        )

        fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType)

        fun hideSchedulerWarning()

        fun restartSession(exception: BookingSpecExpiredException)

        fun openScheduler(newBookingSpecId: Int)
    }

}
