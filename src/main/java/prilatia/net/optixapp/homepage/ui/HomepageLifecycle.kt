package prilatia.net.optixapp.homepage.ui

import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Contract between the homepage screen and its view model. The ViewModel side takes user intents
 * and loads data, and the View side renders the results and opens other screens.
 */
interface HomepageLifecycle {

    interface ViewModel : Lifecycle.ViewModel {

        /**
         * Get all the data to populate the homepage
         */
        fun getHomepageGroups(forceLoading: Boolean)

        /**
         * Book a resource of the given type.
         */
        fun bookResource(resourceTypeString: String)

        /**
         * Prepare the booking scheduler for the given [WorkspaceItem].
         */
        fun prepareBookingScheduler(workspaceItem: WorkspaceItem)

        /**
         * Toggle the user's check-in at the current location.
         */
        fun toggleCheckIn()

        /**
         * Show the selected [VenueLocation].
         */
        fun showSelectedVenueLocation()

        /**
         * Show directions to the selected [VenueLocation].
         */
        fun showLocationDirection()

        /**
         * Contact the host of the selected [VenueLocation].
         */
        fun messageHost()

        /**
         * Counterpart of View.openProductsHome. The view model takes the request and decides when
         * the view should navigate.
         */
        fun openProductsHome()

        /**
         * Takes a link URL from a canvas section on the homepage.
         */
        fun openCanvasLink(linkUrl: String)

        /**
         * Answers synchronously whether the current user has plans, so callers can branch on it
         * directly.
         */
        fun getUserHasPlans(): Boolean
    }

    interface View : Lifecycle.View {

        /**
         * The booking spec, resource type and title that choose and label the resource list to
         * open.
         */
        fun openResourceList(bookingSpecId: Int, resourceTypeId: Int, title: String)

        fun openProductsHome()

        /**
         * Default is an empty list, so callers may pass only the booking spec.
         */
        fun openSpacesListing(
            bookingSpecId: Int,
            resourceTypeList: ArrayList<String> = arrayListOf()
        )

        fun openBookingScheduler(bookingSpecId: Int)

        fun openVenueProfile(venueLocation: VenueLocation)

        /**
         * Only the collection id is required. The name, detail and image URL may be null.
         */
        fun openProductCollection(
            collectionId: String,
            collectionName: String?,
            collectionDetail: String?,
            collectionImageUrl: String?
        )

        /**
         * The animate flag lets the same call either restore state without motion or show a
         * change.
         */
        fun showCheckInStatus(status: CheckIn, animate: Boolean)

        /**
         * Kept apart from showError so check-in failures can be reported on their own.
         */
        fun showCheckInError(t: Throwable)

        fun showError(t: Throwable)

        /**
         * Gets the full list of groups to display. HomepageItemsDelegateFactory builds one adapter
         * delegate for each group.
         */
        fun showHomepageGroups(groups: List<Group>)

        /**
         * Turns the full-screen loading indicator on or off.
         */
        fun showFullScreenRefresh(refreshing: Boolean)

        fun showCanvas(canvas: Canvas)
    }
}
