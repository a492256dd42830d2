/*
 * Handles the app's booking operations: planning a booking spec, searching resource availability,
 * validating a draft, creating, updating, extending, cancelling or ending bookings, answering
 * invitations and listing bookings. Most calls send a GraphQL query or mutation and wrap it with
 * Rx2Apollo into a Single. Its map step turns GraphQL errors into exceptions, and its
 * onErrorResumeNext passes ApiRequestException through and wraps anything else with
 * GraphqlException.genericErrorMessage. Validation, creation, update, cancellation and ending all
 * build their BookingSetInput through createBookingInput, where a BookingType selects the
 * branches. BookingPlanner holds the specs the user fills in, availability and active bookings are
 * read from BookingInMemoryCache before the server, and cancel, create-from-spec and extend clear
 * that cache before the booking is fetched again.
 */
package prilatia.net.optixapp.bookings

import android.content.Context

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Single

import java.math.BigDecimal
import java.util.TimeZone

import retrofit2.Retrofit

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.bookings.model.parseRecurrence
import prilatia.net.optixapp.bookings.model.convertToResourceType
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.dataModels.convertToBookingCost
import prilatia.net.optixapp.dataModels.switchPaymentInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.AllowanceUsageInput
import prilatia.net.optixapp.type.BookingAsType
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.BookingInviteeInput
import prilatia.net.optixapp.type.BookingOrder
import prilatia.net.optixapp.type.BookingPaymentInput
import prilatia.net.optixapp.type.BookingPreferencesInput
import prilatia.net.optixapp.type.BookingRecurrenceInput
import prilatia.net.optixapp.type.BookingSetElementInput
import prilatia.net.optixapp.type.BookingSetInput
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.PaymentCalculateMode
import prilatia.net.optixapp.type.RecurrencePartsInput
import prilatia.net.optixapp.type.RecurrenceScope
import prilatia.net.optixapp.type.ResourceAvailabilityInput
import prilatia.net.optixapp.type.ResourceSearchInput
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * The retrofit, memoryCache and authManager arguments are used only to build the private
 * collaborators below. app, venueManager and apollo are kept for the calls themselves: app for the
 * user ids and analytics, venueManager for the organization id, and apollo for every GraphQL
 * request.
 */
class BookingsRepository(private val app: PrilatiaApplication,
                         retrofit: Retrofit,
                         memoryCache: MemoryCache,
                         authManager: AuthManager,
                         private val venueManager: VenueManager,
                         val apollo: ApolloClient) {

    /**
     * One clock instance is given to the cache and to the planner. The public cancelBooking also
     * uses it to decide whether a booking is cancelled or ended, so all three read the current
     * seconds from the same source.
     */
    private val timeSource = TimeSource()

    /**
     * Holds the availability lists per spec and the active bookings list. getResourceAvailability
     * and getActiveBookings read it first. The remote paths fill it, and invalidateMemory or
     * invalidateActiveBooking empty it.
     */
    private var bookingsLocalStorage: BookingInMemoryCache = BookingInMemoryCache(memoryCache, timeSource)

    /**
     * REST client built from the Retrofit instance. In this class it serves only
     * getBookingsForWorkspace; every other request goes through apollo.
     */
    private val bookingAPI: BookingAPI = BookingAPI(retrofit, app, authManager, venueManager)

    /**
     * Keeps the booking specs under integer ids. The plan methods create specs, and every
     * spec-based call (availability search, createBooking with a spec id) reads them back with
     * getSpec.
     */
    val planner = BookingPlanner(timeSource)

    /**
     * Creates a spec limited to the given resource type ids and returns its id for later calls. A
     * call that leaves out startTime evaluates the default again on that call, from
     * BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true).
     */
    fun planResourceTypeListBooking(
            startTime: Int = BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true),
            resourceTypeList: ArrayList<String>): Int {
        return planner.newResourceSpec(
                startTime,
                resourceTypeList)
    }

    /**
     * Same as planResourceTypeListBooking but without a type list. The returned id is the key for
     * getPlannedBooking, getResourceAvailability and createBooking(specId).
     */
    fun planResourceBooking(
            startTime: Int = BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true)): Int {
        return planner.newResourceSpec(
                startTime)
    }

    /**
     * Reads the spec when this method is called, not when the stream is subscribed, and wraps it
     * in a one-item Flowable so that callers can flatMap on it.
     */
    fun getPlannedBooking(specId: Int): Flowable<BookingPlanner.BookingSpec> {
        val booking = planner.getSpec(specId)
        return Flowable.just(booking)
    }

    fun invalidateActiveBooking() {
        bookingsLocalStorage.invalidateActiveBooking()
    }

    /**
     * Called after each successful public cancel, spec-based create and extend, so the next
     * cache-first read goes back to the server.
     */
    fun invalidateMemory() {
        bookingsLocalStorage.invalidateMemory()
    }

    /**
     * Builds two streams for the same spec: the cached list, and a remote search that also stores
     * its result in the cache. With omitCache true only the remote search runs, so the server is
     * always asked and the cache is refreshed.
     */
    fun getResourceAvailability(locationId: Int, specId: Int, omitCache: Boolean = false): Flowable<List<ResourceAvailability>> {
        val localResourceRequest = getPlannedBooking(specId). flatMap { bookingPlanner ->
            bookingsLocalStorage.getResourceAvailability(bookingPlanner)
        }

        val remoteResourcesRequest = getPlannedBooking(specId). flatMap { bookingPlanner ->
            remoteGetWorkspacesAvailability(locationId, bookingPlanner)
        }

        var observable = remoteResourcesRequest

        if (!omitCache) {
            // Cached result first, remote result only when nothing is cached
            observable = Flowable.concat(
                    localResourceRequest,
                    remoteResourcesRequest
            ).take(1)
        }


        return observable.withDefaultThreading()
    }

    /**
     * Returns the current user's bookings that are in progress, as BookingInfo. A remote result
     * replaces the cached active list, so the cache and the screen stay in step after a forced
     * reload.
     */
    fun getActiveBookings(context: Context, invalidateCache: Boolean): Flowable<List<BookingInfo>> {

        val localRequest: Flowable<List<BookingInfo>> = bookingsLocalStorage.activeBookings

        // Calls the range overload with start filters -1 and -1, limit 50, page 1, no bookAs and
        // active true. Because neither start filter is positive, neither is sent. Only the first
        // page of up to 50 in-progress bookings is requested.
        var remoteRequest: Flowable<List<BookingInfo>> = getBookingList(-1,-1,50, 1,null,true)
                .toFlowable()
                .map { originData ->
                    val convertedCostsList = ArrayList<BookingInfo>()
                    // Each booking is converted together with the logged-in user's id, which
                    // BookingInfo receives alongside the raw booking for every item in the list.
                    val userId = APIAuthService.getUserId(app)
                    originData.data().forEach{
                        convertedCostsList.add(BookingInfo(it, userId))
                    }
                    convertedCostsList.toList()
                }.doOnNext {
                    // Runs only when the remote list arrives, so a list served from the cache is
                    // never written back to it.
                    bookingsLocalStorage.saveActiveBookings(it)
                }

        var observable = remoteRequest


        // concat subscribes to the remote request only after the cache stream completes, and
        // take(1) keeps the first list and cancels the rest. The server is therefore called only
        // when the cache completes without emitting a list.
        if (!invalidateCache) {
            observable = Flowable.concat(
                    localRequest,
                    remoteRequest
            ).take(1)
        }



        return observable.withDefaultThreading()
    }

    /**
     * Looks up resource types by id within the current venue, which is sent as organization_id.
     * The result keeps the order in which the server returns the types.
     */
    fun getResourceTypes(resourceTypeIds: List<String>): Single<List<ResourceType>> {

        val venueId = venueManager.getVenueId()

        val builder = ResourceTypesQuery.builder()
                .organization_id(venueId.toString())
                .resource_type_id(resourceTypeIds)

        // Single.fromObservable turns the Apollo response stream into a Single, which fails when
        // that stream emits no item or more than one. Every GraphQL call below is wrapped the same
        // way.
        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null && response.errors!!.size > 0) {
                        // Only the first GraphQL error is parsed and thrown; any further errors in
                        // the same response are ignored.
                        throw GraphqlException.parseError(app, response.errors!![0])
                    }

                    // A response without resourceTypes throws IllegalStateException. That
                    // exception is not an ApiRequestException, so the handler below replaces it
                    // with the generic message.
                    val resourceTypes = response.data?.resourceTypes() ?: throw IllegalStateException("Resource type error")

                    val convertedResourceTypeList = ArrayList<ResourceType>()
                    resourceTypes.data().forEach {
                        convertedResourceTypeList.add(convertToResourceType(it))
                    }
                    convertedResourceTypeList.toList()
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

    /**
     * A booking whose checkinTime is still later than the clock's current seconds is cancelled,
     * and one that has already reached that time is ended. Example: checkinTime 1000 with now 900
     * cancels; with now 1000 it ends, because the test is strictly greater. Only the cancel path
     * takes changeMultipleBooking into account. On success the whole cache is cleared, and the
     * result becomes a Flowable that emits true.
     */
    fun cancelBooking(booking: BookingInfo, changeMultipleBooking: Boolean): Flowable<Boolean> {
        val cancelBookingCompletable = if (booking.checkinTime > timeSource.currentTimeSeconds()) {
            cancelBooking(booking.bookingId, booking.recurrence, changeMultipleBooking)
        } else {
            endBooking(booking.bookingId, booking.recurrence)
        }

        return cancelBookingCompletable.doOnSuccess {
            invalidateMemory()
        }.onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                return@onErrorResumeNext Single.error(throwable)
            } else {
                return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable()
    }

    /**
     * Translates booking fields into one BookingSetInput for BookingsDraftQuery or
     * BookingsCommitQueryMutation. A new booking gets an owner, an account and one element per
     * resource, each with its own payment and invitees. A change to an existing booking with no
     * resources gets one element that carries that booking id. Recurrence, title and notes are
     * added at set level, and the preferences block always carries whatever time window was given.
     */
    private fun createBookingInput(
            bookingType: BookingType,
            resourceIds: List<Int>?,
            userId: Int,
            memberId: Int,
            accountId: Int? = null,
            startInSeconds: Int? = null,
            bookingId: Int? = null,
            durationInSecond: Int? = null,

            allowanceId: String? = null,

            title: String? = null,
            notes: String? = null,
            isOnlineMeeting: Boolean? = null,
            participants: List<String>? = null,
            bookingRecurrence: BookingRecurrence? = null,
            bookingConflicts: List<Int>? = null,

            changeMultipleBooking: Boolean = false,
            useBestPlan: Boolean): BookingSetInput {


        // Rejects, through invalidArg, a call that gives neither a start time nor a booking id.
        // One of the two is needed to place or identify the booking.
        if ((startInSeconds == null) && (bookingId == null)) {
            invalidArg("You must pass either start time or booking ID")
        }


        // Negative durations go to invalidArg. Zero and null both pass this check.
        if ((durationInSecond != null) && durationInSecond < 0) {
            invalidArg("Duration must be greater than 0")

        }

        val accountsBuilder: AccountInput.Builder? // if bookingId != null doesn't set accountId
        val bookingsPrefesBuilder: BookingPreferencesInput.Builder
        val bookingsSetElements: MutableList<BookingSetElementInput> = ArrayList<BookingSetElementInput>()
        val recurrenceElement: BookingRecurrenceInput.Builder? // if bookingRecurrence == null doesn't set parts

        val builder = BookingSetInput.builder()

        // Owner and account are set only when no bookingId is given. Best-plan validation
        // identifies the account by memberId, and every other case sends the given accountId as
        // text.
        if (bookingId == null) {
            accountsBuilder = AccountInput.builder()
            if (useBestPlan && (bookingType == BookingType.VALIDATE)) {
                accountsBuilder?.member_id("$memberId")
            } else {
                accountsBuilder?.account_id("$accountId")
            }

            builder.owner_user_id("$userId")
            builder.account(accountsBuilder?.build())
        }

        // The preferences block is built in every case and sent by the final builder call, even
        // when no start, duration or resource count was set on it.
        bookingsPrefesBuilder = BookingPreferencesInput.builder()

        // The end timestamp is start plus duration, both in seconds: start 1000 with duration 3600
        // gives 4600. A duration without a start sets only duration_sec and sends no end.
        if (startInSeconds != null) {
            bookingsPrefesBuilder.start_timestamp(startInSeconds)
            if (durationInSecond != null) {
                bookingsPrefesBuilder.end_timestamp(startInSeconds + durationInSecond)
            }
        }

        if (durationInSecond != null) {
            bookingsPrefesBuilder.duration_sec(durationInSecond)
        }

        // With more than one resource, the server is asked for that many items at one shared start
        // with one shared allowance. For example, three resource ids give required_count 3. A
        // single resource sets none of these three fields.
        if (resourceIds != null) {
            if (resourceIds.size > 1) {
                bookingsPrefesBuilder.required_count(resourceIds?.size)
                bookingsPrefesBuilder.required_start_timestamp(startInSeconds)
                bookingsPrefesBuilder.use_same_allowance(true)
            }
        }

        // Each resource id becomes its own element, wrapped in a one-item resource_id list, and
        // every element carries the same booking id, time window, payment and invitees as the
        // others.
        if (resourceIds != null) {
            for (resourceId in resourceIds) {
                var resourceBuilder = BookingSetElementInput.builder()
                resourceBuilder.resource_id(listOf(resourceId.toString()))
                resourceBuilder.booking_id(bookingId?.toString())

                if (startInSeconds != null) {
                    resourceBuilder.start_timestamp(startInSeconds)

                    if (durationInSecond != null) {
                        resourceBuilder.end_timestamp(startInSeconds + durationInSecond)
                    }
                }

                // Validation with best plan leaves payment and invitees to the server
                if (useBestPlan && (bookingType == BookingType.VALIDATE)) {
                } else {
                    // An allowance id that is non-null and that AppUtil.isNull does not treat as
                    // null fixes the payment to that one allowance. Any other value asks for a
                    // payment calculated without an allowance.
                    val paymentBuilder = BookingPaymentInput.builder()
                    if ((allowanceId != null) && !AppUtil.isNull(allowanceId)) {
                        paymentBuilder.calculate(PaymentCalculateMode.FIXED_ALLOWANCE)
                        paymentBuilder.allowance_usage(
                                listOf(
                                        AllowanceUsageInput.builder()
                                                .allowance_id(allowanceId)
                                                .build()
                                )
                        )
                    } else {
                        paymentBuilder.calculate(PaymentCalculateMode.NO_ALLOWANCE)
                    }
                    resourceBuilder.payment(paymentBuilder.build())

                    // Only an explicit true requests an online meeting; false and null send
                    // nothing.
                    if (isOnlineMeeting == true) {
                        resourceBuilder.create_online_meeting(true)
                    }

                    // Each participant email becomes one invitee. A null or empty participant list
                    // leaves invitees unset instead of sending an empty list.
                    val invitees: MutableList<BookingInviteeInput> = mutableListOf()

                    if (participants != null) {
                        for (participant in participants) {

                            val bookingInviteeInputBuilder = BookingInviteeInput.builder()
                            bookingInviteeInputBuilder.email(participant)
                            invitees.add(bookingInviteeInputBuilder.build())

                        }
                    }

                    if (invitees.size > 0) {
                        resourceBuilder.invitees(invitees)
                    }
                }

                bookingsSetElements.add(resourceBuilder.build())
            }
        }

        // This branch runs when no resources are given but a booking id is, as in cancel, end and
        // update: a single element targets the existing booking. When resourceIds is empty and
        // bookingId is null, no element is added and bookings is sent as an empty list.
        if (((resourceIds == null) || resourceIds.isEmpty()) && (bookingId != null)) {
            var resourceBuilder = BookingSetElementInput.builder()

            resourceBuilder.booking_id("$bookingId")

            if (startInSeconds != null) {
                resourceBuilder.start_timestamp(startInSeconds)
                if (durationInSecond != null) {
                    resourceBuilder.end_timestamp(startInSeconds + durationInSecond)
                }
            }

            // CANCEL and ENDED differ here only in the flag they set. VALIDATE, CREATE and UPDATE
            // set neither flag.
            if (bookingType == BookingType.CANCEL) {
                resourceBuilder.is_cancelled(true)
            }
            if (bookingType == BookingType.ENDED) {
                resourceBuilder.is_ended_manually(true)
            }

            // Invitees for an existing booking are built the same way as in the resource loop. A
            // null or empty participant list sends none.
            val invitees: MutableList<BookingInviteeInput> = mutableListOf()

            if (participants != null) {
                for (participant in participants) {

                    val bookingInviteeInputBuilder = BookingInviteeInput.builder()
                    bookingInviteeInputBuilder.email(participant)
                    invitees.add(bookingInviteeInputBuilder.build())

                }
            }

            if (invitees.size > 0) {
                resourceBuilder.invitees(invitees)
            }

            bookingsSetElements.add(resourceBuilder.build())
        }



        // Recurrence is sent only for a non-null rule whose frequency is not NEVER, so a NEVER
        // rule is handled as if there were no rule. The week start is always sent as Monday.
        if ((bookingRecurrence != null) && (RecurrenceFrequency.NEVER != bookingRecurrence.freq)) {
            val recurrencePartsInputBuilder = RecurrencePartsInput.builder()
            recurrencePartsInputBuilder.bymonthday(bookingRecurrence.byMonthDay)
            recurrencePartsInputBuilder.byday(bookingRecurrence.byDay)
            recurrencePartsInputBuilder.interval(bookingRecurrence.interval)
            recurrencePartsInputBuilder.wkst("MO")


            // Maps the model frequency onto the generated GraphQL enum of the same name. A
            // frequency other than these four leaves freq unset.
            if (RecurrenceFrequency.DAILY == bookingRecurrence.freq) {
                recurrencePartsInputBuilder.freq(prilatia.net.optixapp.type.RecurrenceFrequency.DAILY)
            } else if (RecurrenceFrequency.WEEKLY == bookingRecurrence.freq) {
                recurrencePartsInputBuilder.freq(prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY)
            } else if (RecurrenceFrequency.MONTHLY == bookingRecurrence.freq) {
                recurrencePartsInputBuilder.freq(prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY)
            } else if (RecurrenceFrequency.YEARLY == bookingRecurrence.freq) {
                recurrencePartsInputBuilder.freq(prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY)
            }
            // count and until are sent only when zero or more, because null becomes -1 through the
            // elvis and is skipped. Example: count 5 sends 5, count 0 sends 0, and a null count
            // sends nothing.
            if ((bookingRecurrence.count ?: -1) > -1) {
                recurrencePartsInputBuilder.count(bookingRecurrence.count)
            }
            if ((bookingRecurrence.until ?: -1) > -1) {
                recurrencePartsInputBuilder.until(bookingRecurrence.until)
            }

            recurrenceElement = BookingRecurrenceInput.builder()
            recurrenceElement.parts(recurrencePartsInputBuilder.build())
            // bookingConflicts are the occurrence timestamps to skip. createBooking(specId) fills
            // them from the spec's conflicts; every other caller passes null.
            recurrenceElement.skipped_timestamps(bookingConflicts)

            // Scope is set only for an existing booking with a positive id. Without
            // changeMultipleBooking the change touches one occurrence; with it, the occurrence and
            // the ones that follow. A new booking is sent with no scope.
            if (bookingId != null && bookingId > 0) {
                if (!changeMultipleBooking) {
                    recurrenceElement.scope(RecurrenceScope.SINGLE)
                } else {
                    // Ending a booking only affects the current occurrence
                    if (bookingType == BookingType.ENDED) {
                        recurrenceElement.scope(RecurrenceScope.SINGLE)
                    } else {
                        recurrenceElement.scope(RecurrenceScope.FOLLOWING)
                    }
                }
            }

            builder.recurrence(recurrenceElement.build())
        }

        if (title != null) {
            builder.title(title)
        }

        if (notes != null) {
            builder.notes(notes)
        }

        // The source label is fixed. bookings may be an empty list when neither resources nor a
        // booking id were given.
        builder.source("Android app")
                .preferences(bookingsPrefesBuilder.build())
                .bookings(bookingsSetElements)


        return builder.build()
    }

    /**
     * Asks the server to draft the booking without committing it. Returns the costs, the payment
     * options and, for a recurring rule, the occurrences that cannot be booked. Analytics get a
     * start event before the request and a success or failure event after it. Unlike the commit
     * paths, GraphQL errors are sorted: occurrence clashes become conflicts and every other error
     * fails the request.
     */
    fun validateBooking(
            workspacesIds: List<Int>? = ArrayList(),
            accountId: Int? = null,
            startInSeconds: Int? = null,
            bookingId: Int? = null,
            durationInSecond: Int? = null,

            allowanceId: String? = null,

            bookingRecurrence: BookingRecurrence? = null,

            changeMultipleBooking: Boolean = false,

            useBestPlan: Boolean): Flowable<BookingCosts> {

        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        // Event properties use empty strings for absent values. ws_id[] holds the list's text
        // form, so ids 12 and 15 give "[12, 15]". end is start plus duration, or the duration
        // alone when there is no start: start 1000 with duration 1800 gives "2800", and no start
        // gives "1800".
        val bookingEventProps = HashMap<String, String>()
        bookingEventProps.put("booking_id", if (bookingId != null) {
            "$bookingId"
        } else {
            ""
        })
        bookingEventProps.put("ws_id[]", if (workspacesIds != null) {
            "$workspacesIds"
        } else {
            ""
        })
        bookingEventProps.put("start", if (startInSeconds != null) {
            "$startInSeconds"
        } else {
            ""
        })
        bookingEventProps.put("end", if (startInSeconds != null) {
            "${startInSeconds + (durationInSecond ?: 0)}"
        } else {
            "${0 + (durationInSecond ?: 0)}"
        })
        bookingEventProps.put("duration", if (durationInSecond != null) {
            "$durationInSecond"
        } else {
            ""
        })
        bookingEventProps.put("use_best_plan", useBestPlan.toString())
        bookingEventProps.put("allowance_id", if (allowanceId != null) {
            allowanceId
        } else {
            ""
        })
        AmplitudeAnalytics.trackEvent(app, "Validate Booking", bookingEventProps)

        // Positional call in which title, notes, online meeting, participants and bookingConflicts
        // are null, so a draft never sends names, invitees or skipped timestamps.
        val bookingsInput: BookingSetInput = createBookingInput(BookingType.VALIDATE,
                workspacesIds,
                userId,
                memberId,
                accountId,
                startInSeconds,
                bookingId,
                durationInSecond,
                allowanceId,
                null,
                null,
                null,
                null,
                bookingRecurrence,
                null,
                changeMultipleBooking,
                useBestPlan)
        val query = BookingsDraftQuery.builder().input(bookingsInput).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.query(query))
                .map { response ->
                    var bookingCostsList: ArrayList<BookingCost> = ArrayList<BookingCost>()
                    var allowanceList: ArrayList<Allowance> = ArrayList<Allowance>()
                    var selectedAllowance: Allowance? = null
                    var recurrenceObj: BookingRecurrence? = null
                    var conflictObjs: ArrayList<RecurrenceConflictItem> = ArrayList()
                    var processedTimestamps: HashMap<Int, Boolean> = HashMap()

                    // Booking errors of later recurrence occurrences are collected as conflicts
                    if (response.errors != null && !response.errors.isNullOrEmpty()) {

                        response.errors?.forEach {
                            // The extensions map of each error decides what happens to it. A
                            // booking-category error that names a start_timestamp counts as an
                            // occurrence conflict unless it names a booking_id, the rule is
                            // missing or NEVER, or its message is exactly the future-start text.
                            // Those exceptions fail the whole request, and so does any error
                            // outside the booking category.
                            val errorData: Map<String, Any?> = (it.customAttributes["extensions"] as Map<String, Any?>)
                                    ?: throw GraphqlException.parseError(app, it)
                            if ((errorData["category"] == "booking") and errorData.containsKey("start_timestamp")) {
                                if (errorData["booking_id"] != null || bookingRecurrence == null
                                        || (bookingRecurrence?.freq == RecurrenceFrequency.NEVER)
                                        || (it.message == "Start time must be in the future")) {
                                    throw GraphqlException.parseError(app, it)
                                }

                                // The timestamp arrives as a BigDecimal in the extensions and is
                                // truncated to Int. A clash on the requested start itself fails
                                // the whole validation instead of becoming a conflict.
                                val itemTimestamp: Int = (errorData["start_timestamp"] as BigDecimal).toInt()

                                if (startInSeconds != null && startInSeconds == itemTimestamp) {
                                    throw GraphqlException.parseError(app, it)
                                }

                                if (!processedTimestamps.containsKey(itemTimestamp)) {
                                    processedTimestamps.put(itemTimestamp, true)
                                    conflictObjs.add(RecurrenceConflictItem(itemTimestamp, it.message))
                                }
                            } else {
                                throw GraphqlException.parseError(app, it)
                            }

                        }
                    }


                    // Example: a weekly rule where some occurrences clash and the draft has no
                    // bookings returns empty costs, no selected allowance, the rule as sent and
                    // the conflict list. A draft with no bookings and no conflicts is a generic
                    // error.
                    if (conflictObjs.size > 0 && (response.data?.bookingsDraft() == null || response.data?.bookingsDraft()?.bookings()?.isEmpty()!!)) {
                        return@map BookingCosts(ArrayList(), null, ArrayList(), bookingRecurrence, conflictObjs);
                    } else {
                        //handle all unknown errors
                        if (response.data?.bookingsDraft() == null || response.data?.bookingsDraft()?.bookings()?.isEmpty()!!) {
                            throw GraphqlException.genericErrorMessage()
                        }


                        // allowanceList is cleared before each booking, so after the loop it holds
                        // only the payment options of the last draft booking. A payment with an
                        // allowance usage becomes an allowance option and is selected when its id
                        // matches the booking cost's allowanceId. A payment without one becomes an
                        // account-only option, which this pass never selects.
                        response.data?.bookingsDraft()?.bookings()?.forEach { originData ->
                            allowanceList.clear()
                            if (originData != null) {
                                val bookingCost = originData.convertToBookingCost()
                                bookingCostsList.add(bookingCost)
                                val selectedBookingAllowanceId = bookingCost.allowanceId

                                originData.available_payments()?.forEach {


                                    //Build allowance list
                                    val allowanceUsage = it.allowance_usage()?.firstOrNull()

                                    if (allowanceUsage != null) {
                                        val allowance = Allowance(allowanceUsage.allowance(), it.account())
                                        allowanceList.add(allowance)
                                        if (allowance.allowanceId == selectedBookingAllowanceId) {
                                            selectedAllowance = allowance
                                        }
                                    } else {
                                        // For an account-only option the account id is parsed from
                                        // its string form with AppUtil.parseStringToInt, and the
                                        // account's type and name are copied from the same account
                                        // fragment.
                                        val accountId = AppUtil.parseStringToInt(it.account().fragments().accountFragment().account_id())
                                        val subscriptionType =  it.account().fragments().accountFragment().type()
                                        val name =  it.account().fragments().accountFragment().name()

                                        allowanceList.add(Allowance(accountId, subscriptionType, name))
                                    }
                                }
                            }
                        }

                        // Best plan: the first payment of each booking is selected, an account
                        // payment only when no allowance was selected yet
                        if (useBestPlan) {
                            // The costs list is rebuilt from scratch, and each cost is switched to
                            // the chosen payment before it is added. selectedAllowance is not
                            // reset here, so a value set by the first pass also counts as already
                            // selected. Example with no earlier selection: payments [allowance A,
                            // account X] pick A; [account X, allowance A] pick X.
                            bookingCostsList.clear()

                            response.data?.bookingsDraft()?.bookings()?.forEach { originData ->
                                allowanceList.clear()
                                val bookingCost = originData.convertToBookingCost()

                                originData.available_payments()?.forEachIndexed { index, bookingPaymentFragment ->
                                    val allowanceUsage = bookingPaymentFragment.allowance_usage()?.firstOrNull()

                                    if (allowanceUsage != null) {
                                        var allowance = Allowance(allowanceUsage.allowance(), bookingPaymentFragment.account())
                                        allowanceList.add(allowance)

                                        if (index == 0) {
                                            bookingCost.switchPaymentInfo(bookingPaymentFragment)
                                            selectedAllowance = allowance
                                        }
                                    } else {
                                        val accountId = AppUtil.parseStringToInt(bookingPaymentFragment.account().fragments().accountFragment().account_id())
                                        val subscriptionType =  bookingPaymentFragment?.account()?.fragments()!!.accountFragment().type()
                                        val name =  bookingPaymentFragment?.account()?.fragments()!!.accountFragment().name()

                                        var allowance = Allowance(accountId, subscriptionType, name)
                                        allowanceList.add(allowance)

                                        if (selectedAllowance == null) {
                                            bookingCost.switchPaymentInfo(bookingPaymentFragment)
                                            selectedAllowance = allowance
                                        }
                                    }
                                }
                                bookingCostsList.add(bookingCost)
                            }
                        }

                        // Success properties come from the final selection. With no selected plan,
                        // account_id and subscription_type are sent empty.
                        bookingEventProps.put("account_id", if (selectedAllowance != null) {
                            "${selectedAllowance?.accountId}"
                        } else {
                            ""
                        })
                        bookingEventProps.put("subscription_type", if (selectedAllowance != null) {
                            selectedAllowance?.subscriptionType ?: ""
                        } else {
                            ""
                        })
                        AmplitudeAnalytics.trackEvent(app, "Validate Booking Success", bookingEventProps)

                        // The recurrence returned in the draft is parsed into the model. When it
                        // is absent the result's recurrence is null, unlike the conflict-only
                        // result above, which carries the rule as sent.
                        if (response.data?.bookingsDraft()?.recurrence() != null) {
                            recurrenceObj = parseRecurrence(response.data?.bookingsDraft()?.recurrence()!!)
                        }

                        val bookingCosts = BookingCosts(bookingCostsList, selectedAllowance, allowanceList, recurrenceObj, conflictObjs)

                        return@map bookingCosts;
                    }

                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Validate Booking Failed", throwable.code, throwable.errorMessage, throwable.detail)
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        AmplitudeAnalytics.trackEvent(app, "Validate Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
                .toFlowable()
    }

    /**
     * Commits a new booking through BookingsCommitQueryMutation and returns its costs and payment
     * options, parsed like the first pass of a validation. Recurrence conflicts are not collected
     * here: the first GraphQL error fails the call.
     */
    private fun createBooking(
            resourceIds: List<Int>? = ArrayList(),
            accountId: Int? = null,
            startInSeconds: Int? = null,
            bookingId: Int? = null,
            durationInSecond: Int? = null,

            allowanceId: String? = null,

            title: String? = null,
            notes: String? = null,
            isOnlineMeeting: Boolean? = null,
            participants: List<String>? = null,
            bookingRecurrence: BookingRecurrence? = null,
            bookingConflicts: List<Int>? = null): Flowable<BookingCosts> {

        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        // Positional call with type CREATE, changeMultipleBooking false and useBestPlan false, so
        // the account is always identified by accountId.
        val bookingsInput: BookingSetInput = createBookingInput(BookingType.CREATE,
                resourceIds,
                userId,
                memberId,
                accountId,
                startInSeconds,
                bookingId,
                durationInSecond,
                allowanceId,
                title,
                notes,
                isOnlineMeeting,
                participants,
                bookingRecurrence,
                bookingConflicts,
                false,
                false)

        // Same properties as in validateBooking, plus user, member, account and the online-meeting
        // flag as text ("null" when the flag is not given). account_id is replaced after success
        // by the selected allowance's account.
        val bookingEventProps = HashMap<String, String>()
        bookingEventProps.put("booking_id", if (bookingId != null) {
            "$bookingId"
        } else {
            ""
        })
        bookingEventProps.put("user_id", "$userId")
        bookingEventProps.put("member_id", "$memberId")
        bookingEventProps.put("account_id", "$accountId")
        bookingEventProps.put("ws_id[]", if (resourceIds != null) {
            "$resourceIds"
        } else {
            ""
        })
        bookingEventProps.put("start", if (startInSeconds != null) {
            "$startInSeconds"
        } else {
            ""
        })
        bookingEventProps.put("end", if (startInSeconds != null) {
            "${startInSeconds + (durationInSecond ?: 0)}"
        } else {
            "${0 + (durationInSecond ?: 0)}"
        })
        bookingEventProps.put("duration", if (durationInSecond != null) {
            "$durationInSecond"
        } else {
            ""
        })
        bookingEventProps.put("create_online_meeting", "$isOnlineMeeting")
        bookingEventProps.put("allowance_id", if (allowanceId != null) {
            allowanceId
        } else {
            ""
        })
        AmplitudeAnalytics.trackEvent(app, "Create Booking", bookingEventProps)

        val query = BookingsCommitQueryMutation.builder().input(bookingsInput).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(query))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }

                    //handle all unknown errors
                    if (response.data?.bookingsCommit() == null || response.data?.bookingsCommit()?.bookings()?.isEmpty()!!) {
                        throw GraphqlException.genericErrorMessage()
                    }
                    var bookingCostsList: ArrayList<BookingCost> = ArrayList<BookingCost>()
                    var allowanceList: ArrayList<Allowance> = ArrayList<Allowance>()
                    var selectedAllowance: Allowance? = null

                    // Builds the options the same way as validateBooking's first pass, except that
                    // allowanceList is not cleared per booking, so here it collects the options of
                    // every committed booking.
                    response.data?.bookingsCommit()?.bookings()?.forEach { originData ->
                        if (originData != null) {
                            val bookingCost = originData.convertToBookingCost()
                            bookingCostsList.add(bookingCost)
                            val selectedBookingAllowanceId = bookingCost.allowanceId

                            originData.available_payments()?.forEach {

                                //Build allowance list
                                val allowanceUsage = it.allowance_usage()?.firstOrNull()
                                if (allowanceUsage != null) {
                                    var allowance = Allowance(allowanceUsage.allowance(), it.account())
                                    allowanceList.add(allowance)
                                    if (allowance.allowanceId == selectedBookingAllowanceId) {
                                        selectedAllowance = allowance
                                    }
                                } else {
                                    val accountId = AppUtil.parseStringToInt(it.account().fragments().accountFragment().account_id())
                                    val subscriptionType =  it.account().fragments().accountFragment().type()
                                    val name =  it.account().fragments().accountFragment().name()

                                    allowanceList.add(Allowance(accountId, subscriptionType, name))
                                }

                            }
                        }
                    }

                    bookingEventProps.put("account_id", if (selectedAllowance != null) {
                        "${selectedAllowance?.accountId}"
                    } else {
                        ""
                    })
                    bookingEventProps.put("subscription_type", if (selectedAllowance != null) {
                        selectedAllowance?.subscriptionType ?: ""
                    } else {
                        ""
                    })
                    AmplitudeAnalytics.trackEvent(app, "Create Booking Success", bookingEventProps)

                    // Uses the three-argument form of BookingCosts, which carries no recurrence
                    // and no conflict list.
                    val bookingCosts = BookingCosts(bookingCostsList, selectedAllowance, allowanceList)
                    return@map bookingCosts
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Create Booking Failed", throwable.code, throwable.errorMessage, throwable.detail)
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        AmplitudeAnalytics.trackEvent(app, "Create Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }.toFlowable()
    }

    /**
     * Cancels an existing booking with one element that has is_cancelled set for bookingId. For a
     * recurring booking with a positive id, cancelBookingMultipleTimes widens the scope to the
     * following occurrences. Emits true once the mutation returns without GraphQL errors; the
     * response data is not inspected.
     */
    private fun cancelBooking(
            bookingId: Int? = null,
            bookingRecurrence: BookingRecurrence? = null,
            cancelBookingMultipleTimes: Boolean = false
    ): Single<Boolean> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val bookingEventProps = HashMap<String, String>()
        bookingEventProps.put("booking_id", if (bookingId != null) {
            "$bookingId"
        } else {
            ""
        })
        bookingEventProps.put("user_id", "$userId")
        bookingEventProps.put("member_id", "$memberId")
        bookingEventProps.put("change_multiple_booking", "$cancelBookingMultipleTimes")
        AmplitudeAnalytics.trackEvent(app, "Cancel Booking", bookingEventProps)


        val bookingsInput: BookingSetInput = createBookingInput(BookingType.CANCEL,
                null,
                userId,
                memberId,
                accountId = null,
                startInSeconds = null,
                bookingId = bookingId,
                durationInSecond = null,
                allowanceId = null,
                title = null,
                notes = null,
                isOnlineMeeting = null,
                participants = null,
                bookingRecurrence = bookingRecurrence,
                bookingConflicts = null,
                changeMultipleBooking = cancelBookingMultipleTimes,
                useBestPlan = false)

        val query = BookingsCommitQueryMutation.builder().input(bookingsInput).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(query))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    AmplitudeAnalytics.trackEvent(app, "Cancel Booking Success", bookingEventProps)
                    return@map true
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Cancel Booking Failed", throwable.code, throwable.errorMessage, throwable.detail)
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        AmplitudeAnalytics.trackEvent(app, "Cancel Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

    /**
     * Marks an existing booking as ended manually. changeMultipleBooking is always false here, so
     * a recurring booking is always scoped to its single occurrence. No analytics events are sent
     * on this path.
     */
    private fun endBooking(
            bookingId: Int? = null,
            bookingRecurrence: BookingRecurrence? = null,
    ): Single<Boolean> {
        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val bookingsInput: BookingSetInput = createBookingInput(BookingType.ENDED,
                null,
                userId,
                memberId,
                accountId = null,
                startInSeconds = null,
                bookingId = bookingId,
                durationInSecond = null,
                allowanceId = null,
                title = null,
                notes = null,
                isOnlineMeeting = null,
                participants = null,
                bookingRecurrence = bookingRecurrence,
                bookingConflicts = null,
                changeMultipleBooking = false,
                useBestPlan = false)

        val query = BookingsCommitQueryMutation.builder().input(bookingsInput).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(query))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    return@map true
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

    /**
     * Commits the booking described by a planner spec, then clears the cache and fetches the
     * created booking again as a BookingInfo. A multiple selection takes priority over the single
     * selected resource. Null ids are dropped by filterNotNull, so a spec with nothing selected
     * sends no resource elements.
     */
    fun createBooking(bookingSpecId: Int): Flowable<BookingInfo> {
        return getPlannedBooking(bookingSpecId).flatMap { bookingPlanner ->
            val resources = ArrayList<Int?>()

            if (bookingPlanner.selectedMultipleResources != null) {
                bookingPlanner.selectedMultipleResources?.forEach { resourceAvailability ->
                    resources.add(resourceAvailability?.resourceId)
                }
            } else {
                resources.add(bookingPlanner.selectedResource?.resourceId)
            }

            // Each spec conflict contributes its timestamp to the recurrence's skipped list.
            // Without conflicts null is passed, and no skipped list is sent.
            var conflicts:ArrayList<Int>? = null
            if (bookingPlanner.conflicts != null) {
                conflicts = ArrayList<Int>()
                for (item in bookingPlanner.conflicts) {
                    conflicts.add(item.timestamp)
                }
            }

            // Account and allowance both come from the spec's payment plan, and a spec without one
            // sends neither. bookingId is null, so the input always describes a new booking.
            createBooking(
                    resourceIds = resources.filterNotNull(),
                    accountId = bookingPlanner.paymentMethod?.plan?.accountId,
                    startInSeconds = bookingPlanner.startTimeInSeconds,
                    bookingId = null,
                    durationInSecond = bookingPlanner.durationInSeconds,
                    allowanceId = bookingPlanner.paymentMethod?.plan?.allowanceId,
                    title = bookingPlanner.title,
                    notes = bookingPlanner.notes,
                    isOnlineMeeting = bookingPlanner.skypeMeeting,
                    participants = bookingPlanner.participants,
                    bookingRecurrence = bookingPlanner.recurrence,
                    bookingConflicts = conflicts
            )
        }.flatMap {
            // The cache is cleared before the refetch. The booking id comes from the first booking
            // of the commit result and is 0 when that id is missing.
            invalidateMemory()
            getBooking(it.first()?.bookingId?:0).toFlowable()
        }
    }

    /**
     * Moves an existing booking to a new start and duration for this occurrence only, then clears
     * the cache and returns the booking fetched again. Example: start 1000 with duration 5400
     * sends end_timestamp 6400 on the booking element.
     */
    fun extendBooking(bookingId: Int, startInSeconds: Int, durationInSeconds: Int): Flowable<BookingInfo> {
        return updateBooking(
                startInSeconds = startInSeconds,
                bookingId = bookingId,
                durationInSecond = durationInSeconds,
                changeMultipleBooking = false
        ).flatMap {
            invalidateMemory()
            getBooking(bookingId).toFlowable()
        }
    }

    /**
     * Commits changes to an existing booking: time window, title, notes, invitees or recurrence.
     * With no resource ids the input carries one element for bookingId, so a null bookingId with a
     * start time gives an input without booking elements. Unlike the spec-based paths, this method
     * does not clear the cache.
     */
    fun updateBooking(
            startInSeconds: Int? = null,
            bookingId: Int? = null,
            durationInSecond: Int? = null,

            title: String? = null,
            notes: String? = null,
            participants: List<String>? = null,
            bookingRecurrence: BookingRecurrence? = null,

            changeMultipleBooking: Boolean = false): Flowable<Boolean> {

        val userId = APIAuthService.getUserId(app)
        val memberId = APIAuthService.getMemberId(app)

        val bookingEventProps = HashMap<String, String>()
        bookingEventProps.put("booking_id", if (bookingId != null) {
            "$bookingId"
        } else {
            ""
        })
        bookingEventProps.put("user_id", "$userId")
        bookingEventProps.put("member_id", "$memberId")
        bookingEventProps.put("start", if (startInSeconds != null) {
            "$startInSeconds"
        } else {
            ""
        })
        bookingEventProps.put("end", if (startInSeconds != null) {
            "${startInSeconds + (durationInSecond ?: 0)}"
        } else {
            "${0 + (durationInSecond ?: 0)}"
        })
        bookingEventProps.put("duration", if (durationInSecond != null) {
            "$durationInSecond"
        } else {
            ""
        })
        AmplitudeAnalytics.trackEvent(app, "Update Booking", bookingEventProps)

        val bookingsInput: BookingSetInput = createBookingInput(BookingType.UPDATE,
                resourceIds = null,
                userId,
                memberId,
                accountId = null,
                startInSeconds,
                bookingId,
                durationInSecond,
                allowanceId = null,
                title,
                notes,
                isOnlineMeeting = null,
                participants,
                bookingRecurrence,
                bookingConflicts = null,
                changeMultipleBooking,
                useBestPlan = false)

        val query = BookingsCommitQueryMutation.builder().input(bookingsInput).build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(query))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    AmplitudeAnalytics.trackEvent(app, "Update Booking Success", bookingEventProps)
                    return@map true
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        AmplitudeAnalytics.trackError(app, "Update Booking Failed", throwable.code, throwable.errorMessage, throwable.detail)
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        AmplitudeAnalytics.trackEvent(app, "Update Booking Failed", mapOf(Pair("response_error", "Unknown error")))
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }.toFlowable()
    }


    /**
     * Fetches one workspace's bookings through the REST client for timestampInSecond and timeZone,
     * then converts them into scheduler items with BookingScheduler. Errors are mapped the same
     * way as on the GraphQL paths.
     */
    fun getBookingsForWorkspace(workspace: Int,
                                timestampInSecond: Int,
                                timeZone: TimeZone): Flowable<List<SchedulerItemInfo>> {

        return bookingAPI.getBookingsForWorkspace(workspace, timestampInSecond, timeZone).map {
            BookingScheduler.createSchedulerItemsFromBookings(app, it)
        }.onErrorResumeNext { throwable ->
            if (throwable is ApiRequestException) {
                return@onErrorResumeNext Single.error(throwable)
            } else {
                return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
            }
        }.toFlowable().withDefaultThreading()

    }

    /**
     * Turns a spec into a grouped availability search for one location and converts the groups
     * into ResourceAvailability items. Those items are stored in the cache under the same spec
     * before they are returned.
     */
    private fun remoteGetWorkspacesAvailability(locationId: Int,
                                                spec: BookingPlanner.BookingSpec): Flowable<List<ResourceAvailability>> {

        val venueId = venueManager.getVenueId()

        // A spec whose end time is null or -1 is searched up to BookingPlanner.calculateEndTime of
        // its start; any other end time is used as it is.
        var end = if (spec.endTimeInSeconds == -1 || spec.endTimeInSeconds == null)
        BookingPlanner.calculateEndTime(app, spec.startTimeInSeconds)

        else spec.endTimeInSeconds

        val resourceIds: ArrayList<String> = ArrayList<String>()
        // Resource filter. For types with nonspecific bookings, only a single selected resource
        // that is not a group is sent by id; a group or multiple selection leaves this list empty
        // and is narrowed by group ids below instead. For other types the multiple selection is
        // sent, or else every workspace of the selected resource.
        if (spec.selectedResourceType?.hasNonspecificBookings == true) {
            if (spec.selectedResource?.isGroup() != true && spec.selectedMultipleResources == null) {
                if (spec.selectedResource?.resourceId != null) {
                    resourceIds.add(spec.selectedResource.resourceId.toString())
                }
            }
        } else {
            if ((spec.selectedMultipleResources?.size ?: 0) > 0 ) {
                spec.selectedMultipleResources?.forEach { resourceAvailabilty ->
                        resourceIds.add(resourceAvailabilty.resourceId.toString())
                }
            } else {
                //list of all workspaces in group
                spec.selectedResource?.workspaces?.forEach { resourceAvailabilty ->
                        resourceIds.add(resourceAvailabilty.resourceId.toString())
                }
            }
        }


        val amenitiesIds: ArrayList<String> = ArrayList<String>()

        // Amenity ids are sent as text. A null amenity list sends an empty list.
        spec.amenities?.forEach { amenity ->
            amenitiesIds.add(amenity.toString())
        }


        val resourceTypeGroupIds: ArrayList<String> = ArrayList<String>()
        // Group filter, kept free of duplicates. Nonspecific types send the type group ids of the
        // multiple selection, or else of the selected resource's workspaces, and skip ids that are
        // null or that AppUtil.isNull treats as null. Other types send the spec's type ids as
        // text. Example: workspaces in groups "7", "7" and "9" send ["7", "9"].
        if (spec.selectedResourceType?.hasNonspecificBookings ?: false) {

            if ((spec.selectedMultipleResources?.size ?: 0) > 0 ) {
                spec.selectedMultipleResources?.forEach { resourceAvailabilty ->
                    val resourceTypeGroupId = resourceAvailabilty.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()
                    if (resourceTypeGroupId != null && !AppUtil.isNull(resourceTypeGroupId)) {
                        if (!resourceTypeGroupIds.contains(resourceTypeGroupId)) {
                            resourceTypeGroupIds.add(resourceTypeGroupId)
                        }
                    }
                }
            } else {
                //list of all workspaces in group
                spec.selectedResource?.workspaces?.forEach { resourceAvailabilty ->
                    val resourceTypeGroupId = resourceAvailabilty.typeGroup?.fragments()?.resourceTypeGroupFragment()?.resource_type_group_id()
                    if (resourceTypeGroupId != null && !AppUtil.isNull(resourceTypeGroupId)) {
                        if (!resourceTypeGroupIds.contains(resourceTypeGroupId)) {
                            resourceTypeGroupIds.add(resourceTypeGroupId)
                        }
                    }
                }
            }

        } else {
            spec.type?.forEach { type ->
                if (!resourceTypeGroupIds.contains(type.toString())) {
                    resourceTypeGroupIds.add(type.toString())
                }
            }
        }

        val resourceTypeIds: ArrayList<String> = ArrayList<String>()
        // At most one resource type id is sent: the selected type's. With no selected type, an
        // empty list is sent.
        spec.selectedResourceType?.resourceTypeId?.let { resourceTypeIds.add(it) }


        // Only bookable resources that non-admins can book are searched, with the spec deciding
        // whether only favourites count.
        val builderResourceAvailabilityInput = ResourceSearchInput.builder()
                .location_id(listOf(locationId.toString()))
                .amenity_id(amenitiesIds)
                .resource_id(resourceIds)
                .resource_group_id(resourceTypeGroupIds)
                .only_favorite(spec.onlyFavorite)
                .is_bookable(true)
                .is_bookable_by_admins_only(false)
                .resource_type_id(resourceTypeIds)

        var priceLow: Double? = spec.lowHourlyPrice?.toDouble()
        var priceHigh: Double? = spec.highHourlyPrice?.toDouble()

        // The price range is sent only when at least one bound is non-zero, and then both bounds
        // are sent, a null bound as null. Example: low 0 and high 25 send 0.0 and 25.0; bounds
        // that are both 0 or null send neither.
        if ((priceLow ?: 0.0) != 0.0 || (priceHigh ?: 0.0) != 0.0) {
            builderResourceAvailabilityInput.price_hour_from(priceLow)
            builderResourceAvailabilityInput.price_hour_to(priceHigh)
        }

        // A null or blank search title is not used as a name filter.
        if ((spec.searchTitle != null) && !spec.searchTitle.isBlank()) {
            builderResourceAvailabilityInput.name(spec.searchTitle)
        }

        // A missing capacity, or one of 0 or 1, is sent as 0; a capacity of 4 is sent as 4.
        val specCapacity:Int = spec.capacity ?: 0

        builderResourceAvailabilityInput.capacity_from(if (specCapacity <= 1) {
            0
        } else {
            specCapacity
        })

        // The time window uses the spec's start, the end worked out above and the spec's duration
        // as the minimum free length.
        val resourceAvailabilityInput = ResourceAvailabilityInput.builder()
                .resource(builderResourceAvailabilityInput.build())
                .start_timestamp(spec.startTimeInSeconds)
                .end_timestamp(end)
                .min_duration_sec(spec.durationInSeconds)
                .build()

        // Both limit and group_limit are fixed to 50 for this search, and the venue id is sent as
        // organization_id.
        val builder = ResourceAvailabilityGroupQuery.builder()
                .organization_id(venueId.toString())
                .limit(50)
                .group_limit(50)
                .input(resourceAvailabilityInput)

        // A quantity null or at most 1 sends 0. Any quantity of 2 or more is sent as the lower bound
        // of the grouped search.
        if ((spec.quantity ?: 0) <= 1) {
            builder.quantity_from(0)
        } else {
            builder.quantity_from(spec.quantity)
        }

        // exclude_booking_id is sent only when the spec carries a positive bookingId; a null or
        // zero id sends nothing.
        if ((spec.bookingId ?: 0) > 0) {
                builder.exclude_booking_id(spec.bookingId)
        }

        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    // A response without resourceAvailabilityGroups is a generic failure, not an
                    // empty list.
                    val resourcesAvailabilities =
                            response.data?.resourceAvailabilityGroups()
                                    ?: throw GraphqlException.genericErrorMessage()

                    var convertedResourceAvailabilities = mutableListOf<ResourceAvailability>()
                    resourcesAvailabilities.forEach {
                        // For the LIST booking experience, each non-empty group collapses into one
                        // item. The group's first resource, once converted, stands for the group
                        // and gets all converted resources as workspaces, the group name and the
                        // workspace count. It is marked as a group when it has a type group. With
                        // other experiences each resource is added on its own, and an empty group
                        // adds nothing.
                        if ((spec.selectedResourceType?.bookingExperience == BookingExperience.LIST) && (it.resources().size > 0)) {
                            var availableResource = ResourceAvailability.convertResourceAvailabilityQueryList(app, arrayListOf(it.resources().get(0)))
                            if (availableResource.size > 0) {

                                var resource = availableResource.get(0)

                                var workspaces = ResourceAvailability.convertResourceAvailabilityQueryList(app, it.resources())
                                resource.set_workspaces(ArrayList(workspaces))
                                resource.set_name(it.name())

                                resource.setAvailableWorkspacesCount(workspaces?.size)

                                if (resource.typeGroup != null) {
                                    resource.setGroup(true)
                                }

                                // Each free interval becomes a Times pair. Seconds are multiplied
                                // by 1000L so the product is a Long in milliseconds: an interval
                                // from 3600 to 7200 gives 3600000 and 7200000. The first interval
                                // is also set as the item's main times.
                                val times: ArrayList<ResourceAvailability.Times> = ArrayList<ResourceAvailability.Times>()
                                it.available_time_intervals().forEachIndexed { index, interval ->

                                    val calendar = AppUtil.getCalendarInstance(app)
                                    calendar.setTimeInMillis(interval.start_timestamp() * 1000L)
                                    val fromDate = calendar.getTime()

                                    calendar.setTimeInMillis(interval.end_timestamp() * 1000L)
                                    val toDate = calendar.getTime()


                                    var timesObj = ResourceAvailability.Times(
                                            fromDate,
                                            toDate
                                    )

                                    if (index == 0) {
                                        resource.set_times(timesObj)
                                    }

                                    times.add(timesObj)
                                }
                                resource.setAllTimes(times)

                                // Named time slots go into their own list, with the two middle
                                // Times arguments null and the slot name last. One calendar is
                                // reused, which works because each getTime call returns a new Date
                                // before the next set.
                                val calendarSlot = AppUtil.getCalendarInstance(app)
                                val timeSlots: ArrayList<ResourceAvailability.Times> = ArrayList<ResourceAvailability.Times>()

                                it.available_time_slots().forEach { calendar ->

                                    calendarSlot.setTimeInMillis(calendar.start_timestamp() * 1000L)
                                    val fromDate = calendarSlot.getTime()

                                    calendarSlot.setTimeInMillis(calendar.end_timestamp() * 1000L)
                                    val toDate = calendarSlot.getTime()

                                    timeSlots.add(ResourceAvailability.Times(
                                            fromDate,
                                            toDate,
                                            null,
                                            null,
                                            calendar.name()
                                    )
                                    )
                                }
                                resource.setAvailableTimeSlots(timeSlots)


                                // A group with no free interval is dropped, even when it has named
                                // slots.
                                if (times.isNotEmpty()) {
                                    convertedResourceAvailabilities.add(resource)

                                }
                            }
                        } else {
                            var convertedResources = ResourceAvailability.convertResourceAvailabilityQueryList(app, it.resources())
                            convertedResourceAvailabilities.addAll(convertedResources)

                        }

                    }

                    // The cache is written inside map on each successful response, so the next
                    // cache-first read for this spec finds the list.
                    bookingsLocalStorage.saveAvailableResources(spec, convertedResourceAvailabilities)
                    convertedResourceAvailabilities.toList()
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
                .toFlowable()
    }

    /**
     * Sets the current user's invitee status on a booking and returns the updated booking from the
     * mutation. A response without bookingSetInviteeStatus throws IllegalStateException, which the
     * handler turns into the generic message.
     */
    fun bookingInvitation(bookingId: Int, status: InviteeStatus): Single<BookingInfo> {

        val userId = APIAuthService.getUserId(app)

        val query = BookingSetInviteeStatusMutation.builder()
                .booking_id("$bookingId")
                .user_id("$userId")
                .status(status)
                .build()

        return Single.fromObservable(Rx2Apollo.from(apollo.mutate(query))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }

                    val bookingInfo = response.data?.bookingSetInviteeStatus() ?: throw IllegalStateException("Booking invitation error")

                    BookingInfo(bookingInfo, userId)
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

    /**
     * Selects branches in createBookingInput. VALIDATE with best plan sends the member id and
     * leaves out payment and invitees. CANCEL and ENDED set their flags, and ENDED also forces
     * single-occurrence scope. CREATE and UPDATE have no branch of their own.
     */
    enum class BookingType {
        VALIDATE, CREATE, CANCEL, ENDED, UPDATE
    }

    /**
     * Pages through the venue's bookings booked as bookingType, leaving out cancelled and rejected
     * ones. The descending order set first is replaced depending on bookingTimeType, with the
     * current time taken from System.currentTimeMillis in seconds.
     */
    fun getBookingList(limit: Int,
                       page: Int,
                       userId: Int,
                       bookingType: BookingAsType,
                       bookingTimeType: BookingTimeType
    ): Single<BookingsQuery.Bookings> {

        val venueId = venueManager.getVenueId()

        val builder = BookingsQuery.builder()
                .organization_id(venueId.toString())
                .limit(limit)
                .page(page)
                .order(BookingOrder.START_TIMESTAMP_DESC)
                .include_new(true)
                .include_approved(true)
                .include_completed(true)
                .include_cancelled(false)
                .include_rejected(false)
                .resource_id(ArrayList())
                .location_id(ArrayList())
                .invited(ArrayList())
                .booked_as(bookingType)

        // Active asks for bookings that end from now on, earliest first. Past asks for bookings
        // that started up to now, latest first. Now asks for bookings in progress, earliest first.
        if (bookingTimeType == BookingTimeType.Active) {
            builder.order(BookingOrder.START_TIMESTAMP_ASC)
            val startTimestamp = (System.currentTimeMillis() / 1000).toInt()
            builder.end_timestamp_from(startTimestamp)
        } else if (bookingTimeType == BookingTimeType.Past) {
            builder.order(BookingOrder.START_TIMESTAMP_DESC)
            val endTimestamp = (System.currentTimeMillis() / 1000).toInt()
            builder.start_timestamp_to(endTimestamp)
        } else {
            builder.order(BookingOrder.START_TIMESTAMP_ASC)
            builder.in_progress(true)
        }

        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    // A response without a bookings field fails at the !!, and the handler
                    // replaces the resulting NullPointerException with the generic message.
                    val bookings = response.data?.bookings()
                    bookings!!
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

   //GetBookingListRange
    fun getBookingList(
            startTimestampFrom: Int,
            startTimestampTo: Int,
            limit: Int,
            page: Int,
            bookAs: BookingAsType? = null,
            active: Boolean = false
    ): Single<BookingsQuery.Bookings> {

        // Range variant, in which the start filters and booked_as are optional. With limit 50 and
        // page 1 it returns at most the first 50 matches.
        val venueId = venueManager.getVenueId()

        val builder = BookingsQuery.builder()
                .organization_id(venueId.toString())
                .limit(limit)
                .page(page)
                .order(BookingOrder.START_TIMESTAMP_DESC)
                .include_new(true)
                .include_approved(true)
                .include_completed(true)
                .include_cancelled(false)
                .include_rejected(false)
                .resource_id(ArrayList())
                .location_id(ArrayList())
                .invited(ArrayList())

        // A null or UNKNOWN bookAs leaves booked_as out, so bookings of every kind are returned.
        bookAs?.let {
            if (bookAs != BookingAsType.UNKNOWN) {
                builder.booked_as(bookAs)
            }
        }

        // active asks for bookings in progress and, unlike the default, leaves out completed ones.
        if (active) {
            builder.in_progress(true)
            builder.include_completed(false)
        }

        // Timestamps of 0 or less are not sent. The -1 values passed by getActiveBookings
        // therefore leave both bounds open.
        if (startTimestampFrom > 0) {
            builder.start_timestamp_from(startTimestampFrom)
        }

        if (startTimestampTo > 0) {
            builder.start_timestamp_to(startTimestampTo)
        }

        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    val bookings = response.data?.bookings()
                    bookings!!
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

  //GetBooking
  fun getBooking(booking_id: Int): Single<BookingInfo> {

        // Fetches one booking by id and converts it for the current user. A missing booking throws
        // IllegalStateException, which the handler replaces with the generic message.
        // createBooking(specId) and extendBooking call this after the cache has been cleared.
        val builder = BookingQuery.builder()
                .booking_id("$booking_id")

        return Single.fromObservable(Rx2Apollo.from(apollo.query(builder.build()))
                .map { response ->
                    if (response.errors != null) {
                        if (response.errors!!.size > 0) {
                            throw GraphqlException.parseError(app, response.errors!![0])
                        }
                    }
                    val booking = response.data?.booking()

                    if (booking != null) {
                        val userId = APIAuthService.getUserId(app)
                        BookingInfo(booking,userId)
                    } else {
                        throw IllegalStateException("Booking invitation error")
                    }
                })
                .onErrorResumeNext { throwable ->
                    if (throwable is ApiRequestException) {
                        return@onErrorResumeNext Single.error(throwable)
                    } else {
                        return@onErrorResumeNext Single.error(GraphqlException.genericErrorMessage(throwable))
                    }
                }
    }

    /**
     * Chooses the time filter and order in the first getBookingList overload. Any value other than
     * Active and Past, which here means Now, takes the in-progress branch.
     */
    enum class BookingTimeType {
        Active, Past, Now
    }

}
