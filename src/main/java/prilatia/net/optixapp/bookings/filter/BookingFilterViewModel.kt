/*
 * Backs the booking filter screen by packing each filter change from the view into a BusFilterInfo
 * snapshot. A snapshot is either handed to the view at once or sent through a debounced subject,
 * then written into the booking planner's spec and turned into an availability query. The bus
 * subscription lives in busDisposable, while the query and filter-settings requests live in
 * disposable. Detaching the view clears both, and attaching again subscribes the bus anew. Each
 * filter run records its snapshot as filterInfo and the edited spec's ID as newBookingSpecId,
 * which the screen reads back through getFilterInfo and getNewBookingSpecId.
 */
package prilatia.net.optixapp.bookings.filter

import android.os.Bundle
import android.widget.Toast
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.filterOutEmptyBookingGroups
import prilatia.net.optixapp.bookings.filterOutNotAvailableResources
import prilatia.net.optixapp.bookings.getResourceAvailability
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class BookingFilterViewModel(
        args: Bundle?,
        private val app: PrilatiaApplication,
        private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        private val bookingRepo: BookingsRepository) :
        BookingFilterLifecycle.ViewModel {

    /**
     * Spec ID from the launch arguments, or -1 when the key is absent; spec reads and planner
     * edits start from this ID, never from newBookingSpecId.
     */
    private val bookingSpecId: Int

    /**
     * ID returned by the most recent planner edit; it stays null until a debounced filter run has
     * reached that step.
     */
    private var newBookingSpecId: Int? = null

    private var view: BookingFilterLifecycle.View? = null

    /**
     * Last snapshot that was applied or passed straight to the view; null until the first one
     * arrives.
     */
    private var filterInfo: BusFilterInfo? = null
    private var bus: PublishSubject<BusFilterInfo>
    val busDisposable = CompositeDisposable()
    val disposable = CompositeDisposable()

    init {
        // invalidArg never returns, so args is non-null from here on.
        if (args == null) {
            invalidArg("No booking spec ID specified Cannot continue.")
        }
        bookingSpecId = args.getInt("booking_spec_id", -1)

        this.bus = PublishSubject.create()

        // Subscribing here puts one entry in busDisposable, so the first onViewAttached sees a
        // size of 1 and does not subscribe a second time.
        initiateBus()

    }
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as BookingFilterLifecycle.View
        // onViewDetached empties busDisposable, so a size of 0 means the bus has no subscriber;
        // without this check each attach would stack another debounced subscription.
        if (busDisposable.size() == 0) initiateBus()
    }

    override fun onViewDetached() {
        busDisposable.clear()
        disposable.clear()
        this.view = null
    }

    /**
     * Used when the time fields change, with amenities, types, price range, title and favourites
     * copied from the current spec. With showResultImmediately the snapshot is only stored and
     * handed on through doneButtonPressed(true), with no availability query; otherwise it goes to
     * the debounced bus.
     */
    override fun loadWorkspacesAvailability(startTimestamp : Int, capacity: Int, quantity: Int, durationMinutes: Int,
                                            defaultStartTime : Boolean, defaultEndTime : Boolean, showResultImmediately : Boolean)
    {
        val info = BusFilterInfo(startTimestamp, capacity, quantity, durationMinutes, defaultStartTime, defaultEndTime, bookingSpec.amenities, bookingSpec.type, bookingSpec.lowHourlyPrice,
                bookingSpec.highHourlyPrice, bookingSpec.searchTitle, bookingSpec.onlyFavorite)

        if (showResultImmediately){
            filterInfo = info;
            this.view?.doneButtonPressed(true)
        }else {
            this.bus.onNext(info)
        }
    }

    /**
     * Used when the other fields change, with start, duration and the default flags taken from the
     * current spec. A missing duration becomes -1, which setBookingFilter reads as until the day's
     * end; 5400 seconds becomes 90 minutes.
     */
    override fun loadWorkspacesAvailability(capacity : Int, quantity: Int, amenities: ArrayList<Int>, types: ArrayList<Int>,
                                            lowHourlyPrice : Int, highHourlyPrice : Int, searchTitle : String, onlyFavorite : Boolean, showResultImmediately : Boolean) {
        val info = BusFilterInfo(bookingSpec.startTimeInSeconds, capacity, quantity, bookingSpec.durationInSeconds?.div(60) ?: -1, bookingSpec.defaultStartTime?:false, bookingSpec.defaultEndTime?:false,
                amenities, types, lowHourlyPrice, highHourlyPrice, searchTitle, onlyFavorite);

        if (showResultImmediately){
            filterInfo = info;
            this.view?.doneButtonPressed(true)

        }else {
            this.bus.onNext(info)
        }

    }

    override fun getFilterInfo(): BusFilterInfo?
    {
        return filterInfo;
    }

    override fun getNewBookingSpecId(): Int
    {
        // Falls back to the launch ID when no filter run has edited the spec yet.
        return if (newBookingSpecId!==null) newBookingSpecId!! else bookingSpecId;
    }

    private fun initiateBus()
    {
        // BUFFER keeps every emitted snapshot, and debounce passes one on only after 400 ms with
        // no newer one. Three edits 100 ms apart give a single filter run with the third snapshot,
        // 400 ms after it.
        busDisposable.add(
                this.bus.toFlowable(BackpressureStrategy.BUFFER)
                        .debounce(400,TimeUnit.MILLISECONDS)
                        .withDefaultThreading()
                        .logErrors()
                        .subscribe(
                                {
                                    filterResources(it)
                                },
                                {
                                    Toast.makeText(app, "Error occurred while filtering. ${it.message}", Toast.LENGTH_LONG).show()}
                        )
        )

    }

    private fun filterResources(filter: BusFilterInfo) {
        // Runs before each query so that work left in disposable by the previous snapshot is
        // cleared; the filter-settings request shares this container.
        RxUtils.clear(disposable)

        // Recorded before the query runs, so getFilterInfo reflects this snapshot even if the
        // query fails.
        filterInfo = filter;

        // Flowable.fromCallable runs setBookingFilter on subscription. An exception from it
        // reaches the onError toast below.
        disposable.addAll(
                Flowable.fromCallable {
                        // The planner edit runs inside the stream, and its ID is stored as
                        // newBookingSpecId before availability is fetched for that ID. The result
                        // is then narrowed to resources free at the start time and to groups that
                        // still hold resources before it reaches the view.
                        setBookingFilter(filter.startTimestamp,
                                filter.durationMinutes,
                                filter.capacity,
                                filter.quantity,
                                filter.defaultStartTime,
                                filter.defaultEndTime,
                                filter.amenities,
                                filter.types,
                                filter.lowHourlyRate,
                                filter.highHourlyRate,
                                filter.searchTitle,
                                filter.onlyFavorite) }
                        .doOnNext { newBookingSpecId = it }
                        .flatMap { newId -> bookingRepo.getResourceAvailability(venueRepository, newId, true) }
                        .filterOutNotAvailableResources(filter.startTimestamp, filter.defaultStartTime)
                        .filterOutEmptyBookingGroups()
                        .withDefaultThreading()
                        .logErrors()
                        .subscribe(
                                { view?.filterResult(it) },
                                { Toast.makeText(app, "Error occurred while filtering. ${it.message}", Toast.LENGTH_LONG).show()}
                        )
        )
    }

    override fun getBookingSpec() : BookingPlanner.BookingSpec{
        return getBookingSpec(bookingSpecId)
    }

    /**
     * An expired spec yields a placeholder with ID -1 in place of an exception, so the callers
     * above always get a spec to read.
     */
    private fun getBookingSpec(bookingSpecId: Int) : BookingPlanner.BookingSpec {
        return try {
            bookingRepo.planner.getSpec(bookingSpecId)
        } catch (e :BookingSpecExpiredException) {
            BookingPlanner.BookingSpec(-1)
        }
    }

    /// Sets filter given by the user and returns the resulting booking spec ID
    private fun setBookingFilter(startTimestamp : Int, durationMinutes: Int, capacity: Int, quantity: Int, defaultStartTime: Boolean,
                                 defaultEndTime: Boolean, amenities: ArrayList<Int>?, types: ArrayList<Int>?, lowHourlyPrice : Int?, highHourlyPrice : Int?,
                                 searchTitle: String?, onlyFavorite: Boolean?) : Int {
        val spec = getBookingSpec(bookingSpecId)
        // The start is rounded up before use, and endTime is derived from the rounded value, so a
        // -1 duration is measured from it.
        val startTimeInSeconds = AppUtil.roundUpUnixTimestamp(startTimestamp)
        var durationInMinutes = durationMinutes
        val dayOfWeek = AppUtil.getDayOfWeek(app, startTimeInSeconds)
        val startTimeInMinutes = AppUtil.getDayMinutes(app, startTimeInSeconds)
        val endTime = BookingPlanner.calculateEndTime(app, startTimeInSeconds);

        // Edits the spec stored under bookingSpecId and returns the ID the edit yields, which
        // filterResources then keeps as newBookingSpecId.
        return bookingRepo.planner.editor(bookingSpecId).edit {
            // A duration of -1 means "until the end time of the day"
            if (durationInMinutes == -1){
                // Example: a rounded start of 36000 and an end time of 64800 give (64800 - 36000)
                // / 60 = 480 minutes.
                durationInMinutes = (endTime - startTimeInSeconds)/60
            }
            this.startTimeInSeconds = startTimeInSeconds; this.durationInSeconds = durationInMinutes * 60
            this.defaultStartTime = defaultStartTime; this.defaultEndTime = defaultEndTime; this.searchTitle = searchTitle
            this.amenities = amenities; this.type = types; this.lowHourlyPrice = lowHourlyPrice; this.highHourlyPrice = highHourlyPrice
            this.capacity = capacity; this.quantity = quantity; this.onlyFavorite = onlyFavorite
        }

    }

    /**
     * Requests the filter options for the spec's selected resource type, or for a null type when
     * none is selected, and passes them to the attached view.
     */
    override fun getFilterSettings(){
        disposable.add(
                venueRepository.getWorkspaceFilters(bookingSpec.selectedResourceType?.resourceTypeId, false)
                        .withDefaultThreading()
                        .subscribe(
                                {view?.showFilterSettings(it)},
                                {Toast.makeText(app, "Error while obtaining filter information", Toast.LENGTH_LONG).show()}
                        )
        )
    }

        /**
         * Immutable snapshot of one filter state as it travels over the bus; the nullable lists,
         * rates, title and favourite flag are copied into the spec as they are, nulls included.
         */
        class BusFilterInfo(val startTimestamp: Int, val capacity: Int, val quantity: Int, val durationMinutes: Int, val defaultStartTime: Boolean,
                            val defaultEndTime: Boolean, val amenities: ArrayList<Int>?, val types: ArrayList<Int>?,
                            val lowHourlyRate: Int?, val highHourlyRate : Int?, val searchTitle: String?, val onlyFavorite: Boolean?)
}
