/*
 * Loads the member's bookings for a window around a day, together with the resource types, and
 * turns them into a flat list of day headers and bookings for the view. Both lists are kept in
 * fields, so filterBookings can rebuild the list from memory without a new request. A view must be
 * attached with onViewAttached before loadData, or no result is shown. onViewDetached cancels
 * requests still in flight.
 */
package prilatia.net.optixapp.bookings.activity

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.ArrayList
import java.util.Calendar
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The member's bookings from a month before to three months after a day, grouped by day and
 * optionally limited to some resource types.
 */
class MyBookingsViewModel(
        private val app: PrilatiaApplication,
        private val bookingsRepository: BookingsRepository,
        private val userRepository: UserRepository) : MyBookingsLifecycle.ViewModel {

    /**
     * This is null while no view is attached, and every callback is skipped in that state.
     */
    private var view: MyBookingsLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Each booking is paired with its resource type id. The id is null when the booking's resource
     * or the resource's type is missing.
     */
    private var bookings: List<Pair<BookingInfo, String?>> = emptyList()
    /**
     * Fetched on the first successful load and reused by later loads.
     */
    private var resourceTypes: List<ResourceType> = emptyList()
    /**
     * An empty list means no type filter.
     */
    private var selectedTypeIds: ArrayList<String> = ArrayList()
    /**
     * Null means no filter label is shown.
     */
    private var selectedTypeNames: MutableList<String>? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // Any view that is not a MyBookingsLifecycle.View makes this cast throw.
        view = callback as MyBookingsLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadData(ymd: DateYMD) {
        val calendar = AppUtil.getCalendarInstance(app)
        // set(...) does not reset milliseconds, but the division by 1000 below drops them, so the
        // bounds fall on whole seconds.
        calendar.set(ymd.year, ymd.month, ymd.day, 0, 0, 0)
        // Example: for day D at midnight, from = D − 30 days. The next add is 30 + 90 = 120 days
        // because the calendar already sits 30 days back, so to = D + 90 days.
        calendar.add(Calendar.DAY_OF_YEAR, -DAYS_BEFORE)
        val from = (calendar.timeInMillis / 1000L).toInt()
        calendar.add(Calendar.DAY_OF_YEAR, DAYS_BEFORE + DAYS_AFTER)
        val to = (calendar.timeInMillis / 1000L).toInt()
        val userId = APIAuthService.getUserId(app)

        view?.showRefreshing(true, false)
        // Only page 1 is asked for, with at most LIMIT (200) bookings, and further pages are never
        // fetched.
        val bookingsRequest = bookingsRepository.getBookingList(from, to, LIMIT, 1)
                .map { result ->
                    result.data().map { data ->
                        Pair(BookingInfo(data, userId),
                                data.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.resource_type_id())
                    }
                }
        // Resource types are requested only while none are cached. After that the stored list is
        // wrapped so the zip below still has two sources.
        val typesRequest = if (resourceTypes.isEmpty()) bookingsRepository.getResourceTypes(emptyList()) else Single.just(resourceTypes)
        // Zip waits for both requests. If either fails, the error branch runs and neither stored
        // list changes.
        disposable.add(Single.zip(bookingsRequest, typesRequest,
                BiFunction<List<Pair<BookingInfo, String?>>, List<ResourceType>, Unit> { loaded, types ->
                    bookings = loaded
                    resourceTypes = types
                })
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.showRefreshing(false, false)
                    showBookings()
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it, "Your bookings could not be loaded.")
                }))
    }

    /**
     * Day headers in the venue's time zone, bookings in start order; the first day from today on
     * is where the list opens.
     */
    private fun showBookings() {
        // The list is rebuilt from the stored bookings on each call, so it reflects the current
        // filter.
        val items = ArrayList<MyBookingsAdapter.Item>()
        val now = (System.currentTimeMillis() / 1000L).toInt()
        var todayPosition = -1
        var lastDay: String? = null
        // While a filter is set, bookings whose type id is null are dropped, because
        // contains(null) is false.
        bookings.filter { (_, typeId) -> selectedTypeIds.isEmpty() || selectedTypeIds.contains(typeId) }
                .map { it.first }
                .filter { it.bookingId > 0 }
                .sortedBy { it.checkinTime }
                .forEach { booking ->
                    val day = AppUtil.dateStringEEEMMMd(app, booking.checkinTime)
                    if (day != lastDay) {
                        // Only the first booking of each day is tested. Example: header A(0),
                        // booking that ended yesterday(1), header B(2), future booking(3) gives
                        // todayPosition = 2.
                        if (todayPosition < 0 && (booking.checkoutTime >= now || AppUtil.isToday(app, booking.checkinTime))) {
                            todayPosition = items.size
                        }
                        items.add(MyBookingsAdapter.Item.day(day))
                        lastDay = day
                    }
                    items.add(MyBookingsAdapter.Item.booking(booking))
                }
        // If no day qualifies, the list opens at its last item, or at 0 when the list is empty.
        view?.dataLoaded(items, if (todayPosition < 0) Math.max(items.size - 1, 0) else todayPosition, selectedTypeNames)
    }

    override fun filterBookings(selectedTypeIds: MutableList<String>?, selectedTypeNames: MutableList<String>) {
        // A null id list clears the filter. The ids are copied so later changes to the caller's
        // list have no effect here.
        this.selectedTypeIds = ArrayList(selectedTypeIds ?: emptyList())
        // Names are kept only when a filter is set, which keeps the label hidden in dataLoaded
        // otherwise.
        this.selectedTypeNames = if (selectedTypeIds == null) null else selectedTypeNames
        showBookings()
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    override fun getSelectedResourceTypeIds(): ArrayList<String> = selectedTypeIds

    /**
     * The names and ids below are parallel lists in resourceTypes order. Both are empty until a
     * load succeeds.
     */
    override fun getResourceTypeNames(): ArrayList<String> = ArrayList(resourceTypes.map { it.name })

    override fun getResourceTypeIds(): ArrayList<String> = ArrayList(resourceTypes.map { it.resourceTypeId })

    companion object {
        // The window is 30 days back and 90 days forward from the requested day.
        private const val DAYS_BEFORE = 30
        private const val DAYS_AFTER = 90
        private const val LIMIT = 200
    }
}
