package prilatia.net.optixapp.homepage.ui

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.user.model.CheckIn

import timber.log.Timber

/**
 * Puts the user's check-in status on the check-in tiles of the homepage groups.
 */
internal object CheckInGroupCombiner : BiFunction<List<Group>, CheckIn, List<Group>> {
    /**
     * The check-in tiles are changed in place and the same list is returned, so the groups stay
     * the same instances.
     */
    override fun apply(groups: List<Group>, checkIn: CheckIn): List<Group> {
        groups.filterIsInstance<ActionsSection>()
            .flatMap { it.items }
            .filterIsInstance<ActionItemUIModel.CheckIn>()
            .forEach { it.checkIn = checkIn }
        return groups
    }
}

/**
 * Books the free slot of a workspace: its start and the given length.
 */
internal class BookingSlotEdit(
    private val startTimeInSeconds: Int,
    private val duration: Int,
    private val workspaceItem: WorkspaceItem
) : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.startTimeInSeconds = startTimeInSeconds
        editor.durationInSeconds = duration
        editor.selectedResource = workspaceItem.workspace
    }
}

/**
 * A booking of any one resource of a type, not of a chosen resource.
 */
internal object BookResourceEdit : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        // Sets no resource. It only marks the booking as nonspecific.
        editor.hasNonspecificBookings = true
    }
}

/**
 * Books the resource standing for its type from the given start.
 */
internal class PlaceholderSpecEdit(
    private val resource: ResourceAvailability,
    private val startTime: Int
) : (BookingPlanner.Editor) -> Unit {
    override fun invoke(editor: BookingPlanner.Editor) {
        editor.selectedResource = resource
        editor.startTimeInSeconds = startTime
    }
}

/**
 * Keeps the loaded resource type on the booking spec, then looks for the resource to book.
 */
internal class ResourceAvailabilityConsumer(
    private val viewModel: HomepageViewModel,
    private val specId: Int
) : Consumer<List<ResourceType>> {
    override fun accept(resourceTypes: List<ResourceType>) {
        try {
            // An empty list sets the resource type to null. If the spec has expired, the
            // full-screen refresh is hidden instead of going on to the resource lookup.
            viewModel.bookingRepo.planner.getSpec(specId).selectedResourceType = resourceTypes.firstOrNull()
            viewModel.getPlaceHolderResource(specId)
        } catch (e: BookingSpecExpiredException) {
            viewModel.view?.showFullScreenRefresh(false)
        }
    }
}

/**
 * A failed check-in refresh leaves the shown status as it is.
 */
internal object CheckInRefreshErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only logged, so the check-in tiles keep the status they already show.
        Timber.w(t, "Check-in status could not be refreshed")
    }
}
