/*
 * Drives the homepage screen: it loads the user, the homepage groups for the selected venue
 * location and the check-in status, merges and caches them, and hands the result to an attached
 * view. It also turns taps into booking specs, product navigation, map directions, host chat and
 * canvas launches. Rx subscriptions are collected in one CompositeDisposable that is cleared on
 * detach, and view calls go through a nullable reference, so a missing view just drops the call.
 * onViewAttached must run first, since it sets the view, subscribes to RxBus check-in events and
 * loads the groups. Booking actions work through integer spec ids that bookingRepo.planner creates
 * and then edits.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.math.min
import org.json.JSONObject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.LoadingGroup
import prilatia.net.optixapp.homepage.model.LoadingItem
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.model.sections.ActionsSection
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.CheckInEvent
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * disableInitialLoading seeds screenInitialized, so passing true stops the placeholder loading
 * groups from being shown on the first load.
 */
internal class HomepageViewModel(
    private val venueRepo: VenueRepository,
    internal val bookingRepo: BookingsRepository,
    private val userRepo: UserRepository,
    private val productsRepository: ProductsRepository,
    internal val context: Context,
    disableInitialLoading: Boolean
) : HomepageLifecycle.ViewModel {

    /**
     * Set by onViewAttached and cleared by onViewDetached; every callback checks it, so results
     * that arrive while no view is attached are ignored.
     */
    internal var view: HomepageLifecycle.View? = null
    private var presenceDisposable: Disposable? = null
    private var productsRepo: ProductsRepository? = null
    /**
     * Cleared on detach rather than disposed, so the same container can take new subscriptions
     * after the view attaches again.
     */
    internal val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Set while a check-in toggle is in flight so that re-attaching the view does not reload the
     * groups; reset on both success and failure.
     */
    var preventRefresh = false
    /**
     * Cached from the last getMe result; stays false until it arrives, and also when the user or
     * its has_plans value is null.
     */
    private var userHasPlans: Boolean = false

    /**
     * Becomes true after the first attach, so later loads show placeholders only when forceLoading
     * is passed.
     */
    private var screenInitialized = disableInitialLoading

    override fun onViewAttached(callback: Lifecycle.View) {
        // Unchecked cast: a callback of any other type throws ClassCastException here.
        view = callback as HomepageLifecycle.View
        // Subscribing before loading means check-in events posted during the load already trigger
        // a status refresh.
        subscribeOnDataChanges()
        if (!preventRefresh)
            getHomepageGroups(false)
        screenInitialized = true
    }

    override fun onViewDetached() {
        // Disposes all running requests so none of them deliver to a view that is gone.
        disposable.clear()
        view = null
    }

    override fun getHomepageGroups(forceLoading: Boolean) {

        // Chain: fetch the user once, record has_plans, switch to the homepage groups, zip them
        // with the check-in status, move to the main thread, save the groups to the cache, and
        // only then show them.
        disposable.add(userRepo.getMe().toFlowable().flatMap {
            // Side effect inside flatMap: userHasPlans is updated before the groups are even
            // requested.
            userHasPlans = it.user()?.has_plans() ?: false
            return@flatMap venueRepo.getHomepageForSelectedVenueLocation()
        }.setCheckInToGroup(getCheckInItem())
            .observeOnMain()
            .logErrors()
            .flatMap { venueRepo.saveCachedHomepageForSelectedVenueLocation(it) }
            .subscribe(
                {
                    view?.showHomepageGroups(it)
                    view?.showFullScreenRefresh(false)
                },
                {
                    // Errors from any step, including the cache save, end here and also hide the
                    // full-screen spinner.
                    view?.showError(it)
                    view?.showFullScreenRefresh(false)
                })
        )
        // Placeholders are pushed right after subscribing, so they show while the request is in
        // flight until showHomepageGroups is called again with the real groups.
        if (!screenInitialized || forceLoading) {
            val loadingList = ArrayList<Group>()
            // Skeleton layout: one actions section with three blank actions, then two loading
            // groups of three loading items each.
            loadingList.add(ActionsSection(null, null, null, null, true, listOf(ActionItemUIModel.Blank, ActionItemUIModel.Blank, ActionItemUIModel.Blank)))
            loadingList.add(LoadingGroup(listOf(LoadingItem(), LoadingItem(), LoadingItem())))
            loadingList.add(LoadingGroup(listOf(LoadingItem(), LoadingItem(), LoadingItem())))
            view?.showHomepageGroups(loadingList.toList())
        }
    }


    override fun getUserHasPlans(): Boolean {
        return userHasPlans
    }

    /**
     * A failed status lookup becomes a CheckIn with -1 ids and false, so a check-in error cannot
     * fail the zipped homepage load.
     */
    private fun getCheckInItem(): Flowable<CheckIn> {
        return userRepo.checkInStatus(PersistenceUtil.getSelectedVenueLocationId(context))
            .onErrorReturnItem(CheckIn(-1, false, "error on check In", "", -1, -1))
    }

    /**
     * zipWith pairs the nth group list with the nth check-in, so output stops when the shorter
     * stream ends; CheckInGroupCombiner does the merge.
     */
    private fun Flowable<List<Group>>.setCheckInToGroup(checkInFlowable: Flowable<CheckIn>): Flowable<List<Group>> {
        return zipWith(checkInFlowable, CheckInGroupCombiner)
    }

    override fun prepareBookingScheduler(workspaceItem: WorkspaceItem) {
        // Start is already in seconds while end is a Date in milliseconds, hence the division by
        // 1000.
        val startTimeInSeconds = workspaceItem.workspace.times.startTimeInSeconds.toInt()
        val availableTime = workspaceItem.workspace.times.end.time / 1000
        // The slot is capped at one hour: start 36000 with end 43200 gives 7200, clamped to 3600;
        // end 37800 gives 1800.
        val duration = min(availableTime.toInt() - startTimeInSeconds, 3600) //1 hour max
        // Creates a fresh resource booking spec, applies the slot edit and passes the resulting
        // spec id to the scheduler.
        val spec = bookingRepo.planner.editor(bookingRepo.planResourceBooking())
            .edit(BookingSlotEdit(startTimeInSeconds, duration, workspaceItem))
        view?.openBookingScheduler(spec)
    }

    override fun toggleCheckIn() {
        preventRefresh = true
        view?.showFullScreenRefresh(true)
        // distinctUntilChanged drops consecutive equal statuses, so repeated emissions are not
        // tracked twice.
        disposable.add(userRepo.toggleCheckIn(PersistenceUtil.getSelectedVenueLocationId(context))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .logErrors()
            .subscribe(
                {
                    // The analytics event name depends on the new state, with the location id
                    // attached as a string.
                    if (it.checkedIn)
                        AmplitudeAnalytics.trackEvent(context, "Check In Success", mapOf(Pair("location", it.locationId.toString())))
                    else
                        AmplitudeAnalytics.trackEvent(context, "Check In Cancel Success", mapOf(Pair("location", it.locationId.toString())))
                    // Shown with animation, unlike the silent refresh triggered by bus events.
                    view?.showCheckInStatus(it, true)
                    preventRefresh = false
                },
                {
                    preventRefresh = false
                    view?.showCheckInError(it)
                    view?.showFullScreenRefresh(false)
                }
            )
        )
    }

    /**
     * Any string matching neither branch does nothing; "list_resource_types" is tested first.
     */
    override fun bookResource(resourceTypeString: String) {
        when {
            resourceTypeString.contains("list_resource_types") -> {
                // Only the text between the first and second "?" is read as the query.
                val list = resourceTypeString.split("?")
                var resourceTypeIds = ArrayList<String>()
                if (list.size > 1) {
                    val resourceTypeIdsString = list[1]
                    val ids = resourceTypeIdsString.split("&".toRegex())
                    for (resourceTypeId in ids) {
                        // Parameter names are ignored and the text after the first "=" is taken;
                        // "a=3&b=7" yields ["3","7"], and a part with no "=" is used whole because
                        // indexOf returns -1.
                        val index = resourceTypeId.indexOf("=")
                        val value = resourceTypeId.substring(index + 1)
                        resourceTypeIds.add(java.net.URLDecoder.decode(value, "UTF-8"))
                    }
                }
                // An empty list is passed on when the string has no query.
                val spec = bookingRepo.planResourceTypeListBooking(resourceTypeList = resourceTypeIds)
                view?.openSpacesListing(spec, resourceTypeIds)
            }
            resourceTypeString.contains("list_resources") -> {
                var resourceName = ""
                var preQuantity = 0
                var resourceTypeId = 0

                // Example:
                // "list_resources?resource_type_id=12&nonspecific_booking_groups=1&title=Desk%20A"
                // gives type 12, quantity 1 and name "Desk A".
                val list = resourceTypeString.split("?")
                if (list.size > 1) {
                    val resourceTypeIdsString = list[1]
                    val ids = resourceTypeIdsString.split("&".toRegex())
                    for (resource in ids) {
                        val index = resource.indexOf("=")
                        // Parts without "=" are skipped, and unknown keys fall through the when,
                        // so missing values keep their defaults of "", 0 and 0.
                        if (index < 0) continue
                        // getting key
                        val key = resource.substring(0, index)
                        val keyDecode = java.net.URLDecoder.decode(key, "UTF-8")
                        when (keyDecode) {
                            "nonspecific_booking_groups" -> {
                                val value = resource.substring(index + 1)
                                preQuantity = AppUtil.parseStringToInt(java.net.URLDecoder.decode(value, "UTF-8"))
                            }
                            "resource_type_id" -> {
                                val value = resource.substring(index + 1)
                                resourceTypeId = AppUtil.parseStringToInt(java.net.URLDecoder.decode(value, "UTF-8"))
                            }
                            "title" -> {
                                val value = resource.substring(index + 1)
                                resourceName = java.net.URLDecoder.decode(value, "UTF-8")
                            }
                        }
                    }
                }
                var spec = bookingRepo.planResourceBooking()
                // Any positive pre-quantity applies BookResourceEdit to the new spec.
                if (preQuantity > 0) {
                    spec = bookingRepo.planner.editor(spec).edit(BookResourceEdit)
                }
                // A quantity of exactly 1 goes straight to the availability lookup; every other
                // value, including 0, opens the resource list.
                if (preQuantity == 1) {
                    getResourceAvailability(spec, resourceTypeId)
                } else {
                    view?.openResourceList(spec, resourceTypeId, resourceName)
                }
            }
        }
    }


    private fun getResourceAvailability(specId: Int, resourceTypeId: Int) {
        view?.showFullScreenRefresh(true)

        val startTime = AppUtil.getCurrentRoundDownTimeInterval()
        val timeUntilTodayMidnight = AppUtil.getTimeUntilTodayMidnight(context)

        // The window runs from the rounded-down current time until midnight today, for one unit of
        // capacity and quantity with no fixed duration.
        val spec = bookingRepo.planner.editor(specId)
            .edit {
                startTimeInSeconds = startTime
                endTimeInSeconds = startTime + timeUntilTodayMidnight
                durationInSeconds = null
                quantity = 1
                capacity = 1
                defaultStartTime = true
                defaultEndTime = true
                resourceTypeIds = listOf(resourceTypeId.toString())
                hasNonspecificBookings = true
            }

        // ResourceAvailabilityConsumer gets this view model and the edited spec id to handle the
        // result; on error only the spinner is hidden.
        disposable.addAll(
            bookingRepo.getResourceTypes(listOf(resourceTypeId.toString()))
                .withDefaultThreading()
                .subscribe(
                    ResourceAvailabilityConsumer(this, spec),
                    {
                        view?.showFullScreenRefresh(false)
                    })
        )
    }

    /**
     * getSpec can throw BookingSpecExpiredException; the annotation declares it for Java callers.
     */
    @Throws(BookingSpecExpiredException::class)
    internal fun getPlaceHolderResource(specId: Int) {
        val spec = bookingRepo.planner.getSpec(specId)
        // -1 stands in when the spec has no selected resource type.
        val resourceTypeId = spec.selectedResourceType?.resourceTypeId ?: -1
        // Fetches the workspaces for the type and keeps those whose own type id matches and whose
        // booking policy allows booking.
        disposable.add(venueRepo.getWorkspaces(true,
            resourceTypeId.toString(), null)
            .withDefaultThreading()
            .subscribe(
                {
                    val resources = ArrayList<ResourcesQuery.Data1>()
                    for (resource in it) {
                        if (resource.fragments().resourceFragment().type().fragments().resourceTypeFragment().resource_type_id() == resourceTypeId) {
                            val bookingPolicy = resource.fragments().resourceFragment().booking_policy()
                            if (bookingPolicy.is_bookable()) {
                                resources.add(resource)
                            }
                        }
                    }
                    // If nothing is bookable the spinner is hidden and no scheduler opens.
                    if (resources.isNotEmpty()) {
                        // Only the first matching resource is used to build the placeholder edit.
                        val resource = ResourceAvailability.convertResourceToAvailability(resources.first().fragments().resourceFragment())

                        val startTime = AppUtil.getCurrentRoundDownTimeInterval()

                        // A fresh start time is taken here, when the result arrives, not when the
                        // call was made.
                        val spec = bookingRepo.planner.editor(specId)
                            .edit(PlaceholderSpecEdit(
                                resource = resource,
                                startTime = startTime
                            ))

                        view?.openBookingScheduler(spec)
                    }
                    view?.showFullScreenRefresh(false)
                },
                {
                    view?.showFullScreenRefresh(false)
                })
        )
    }

    override fun openProductsHome() {
        val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(context)
        // The collections are fetched only when the location reports exactly one; any other count,
        // or no selected location, opens the products home directly.
        if (selectedVenueLocation != null && selectedVenueLocation.marketplace.collection_count == 1) {
            disposable.add(productsRepository.getProductCollections(selectedVenueLocation.locationId, 100, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { collections ->
                        if (collections.data().size == 1) {
                            val collection = collections.data()[0].fragments().productCollectionFragment()
                            view?.openProductCollection(collection.product_collection_id(),
                                collection.name(),
                                collection.description(),
                                collection.image()?.fragments()?.imageFragment()?.url()
                            )
                        } else
                            view?.openProductsHome()
                    },
                    {
                        view?.showError(it)
                    }
                )
            )
        } else
            view?.openProductsHome()
    }

    override fun showSelectedVenueLocation() {
        // Errors from looking up the selected location are shown on the view instead of opening
        // the profile.
        disposable.add(venueRepo.selectedVenueLocation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.openVenueProfile(it)
                },
                {
                    view?.showError(it)
                }
            )
        )
    }

    override fun showLocationDirection() {
        val venueLocation = VenueLocation.getSelectedVenueLocation(context)

        if (venueLocation != null) {
            // Stored coordinates are used only when the override flag equals 1; otherwise
            // directions use the full address text.
            if (venueLocation.coordinatesOverridden == 1) {
                OptixNavUtils.openGoogleMapDirection(context, venueLocation.latitude.toFloat(), venueLocation.longitude.toFloat(), venueLocation.name)
            } else {
                OptixNavUtils.openGoogleMapDirection(context, venueLocation.fullAddress, venueLocation.name)
            }
        }
    }

    override fun messageHost() {
        val venueLocation = VenueLocation.getSelectedVenueLocation(context)
        // Without a selected location or a host nothing happens.
        if (venueLocation?.host != null)
            OptixNavUtils.Connect.openChat(context, venueLocation.host.userId, AppUtil.formatUserName(venueLocation.host.name, venueLocation.host.surname), venueLocation.host.roundImage, true)
    }

    private fun subscribeOnDataChanges() {
        disposable.add(RxBus.instance().observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only CheckInEvent is handled; other bus events are ignored.
                when (it) {
                    is CheckInEvent -> {
                        // Bus-driven refreshes do not animate, unlike the user's own toggle.
                        refreshCheckInStatus(false)
                    }
                }
            })
    }

    private fun refreshCheckInStatus(animateChange: Boolean) {
        // Because getCheckInItem replaces errors with a default CheckIn, that value reaches
        // showCheckInStatus on failure.
        disposable.add(getCheckInItem()
            .observeOn(AndroidSchedulers.mainThread())
            .logErrors()
            .subscribe(
                {
                    view?.showCheckInStatus(it, animateChange)
                },
                CheckInRefreshErrorConsumer)
        )
    }

    override fun openCanvasLink(linkUrl: String) {
        val parseURL = Uri.parse(linkUrl)
        val clientID: String? = parseURL.getQueryParameter("client_id")
        // Both client_id and identification must be present; otherwise the link is ignored without
        // any message.
        if (clientID != null) {
            val identification: String? = parseURL.getQueryParameter("identification")
            if (identification != null) {
                val params = JSONObject()
                for (key in parseURL.queryParameterNames) {
                    if (key == "client_id" || key == "identification")
                        continue

                    // These two keys are dropped and every other parameter is copied;
                    // "?client_id=a&identification=b&tab=2" gives {"tab":"2"}, and a parameter
                    // with no value becomes "".
                    params.put(key, parseURL.getQueryParameter(key) ?: "")
                }
                    // The canvas list is fetched each time; a match starts the web view with the
                    // copied parameters and no match shows a long toast.
                    disposable.addAll(venueRepo.getCanvasList()
                        .withDefaultThreading()
                        .subscribe(
                            {canvaseList ->
                                canvaseList.findAppCanvas(clientID, identification)?.also { canvase ->
                                    CanvasWebViewActivity.start(context, Canvas(canvase.url(), canvase.title(), canvase.native_loading() ?: false, canvase.personal_token()), params)
                                } ?: Toast.makeText(
                                    context,
                                    R.string.action_cannot_be_performed,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            },{
                                // A failed fetch shows the same toast as a missing canvas.
                                Toast.makeText(
                                    context,
                                    R.string.action_cannot_be_performed,
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            } ))
            }
        }
    }

}
