/*
 * Holds one booking as a Parcelable value object, built either from one of four GraphQL result
 * types or read back from a Parcel. Each API constructor runs the same field mapping, and only
 * when the booking has a resource; otherwise every field keeps its default. The Parcel constructor
 * and writeToParcel must handle the fields in the same order, and addChildrenBooking depends on
 * that round trip to snapshot the booking as its own first child before adding up the costs of
 * later children. The helper methods turn the stored seconds into display strings or other units,
 * and returnAccessPlanInstead rewrites the used plan's pricing from a matching access entry.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.parseRecurrence
import prilatia.net.optixapp.homepage.data.sections.getInvitationStatus
import prilatia.net.optixapp.homepage.data.sections.toMemberPlan
import prilatia.net.optixapp.homepage.data.sections.toMemberPlanType
import prilatia.net.optixapp.homepage.data.sections.toParticipants
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.orZero
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class BookingInfo : Parcelable {

    /**
     * Written to the parcel by enum name and read back with valueOf, so the stored name must match
     * a MemberPlan.Type constant or unparceling throws.
     */
    var planType: MemberPlan.Type = MemberPlan.Type.NO_PLAN
    var participants = ArrayList<Participant>()
    /**
     * All image URLs of the resource, in API order, with a missing URL stored as an empty entry;
     * the first URL is also kept separately in wsImageUrl.
     */
    var wsImages = ArrayList<String>()
    /**
     * Stays true unless an API constructor finds the resource's time selection type is TIME_SLOTS.
     */
    var freeHand = true
    var allowInvitee = true
    /**
     * Stays -1 when the API booking had no resource, because the mapping block is skipped.
     */
    var locationId: Int = -1

    var bookingId: Int = 0
    var bookingTitle: String? = null
    var notes: String? = null
    var maximumBooking: Int = 0
    /**
     * Decides two things: whether childrenBookings becomes null after unparceling, and whether
     * addChildrenBooking must first clone this booking into the list.
     */
    private var hasChildrenBookings: Boolean = false
    /**
     * The API constructors set this to an empty list; the Parcel constructor sets it to null when
     * the flag is false.
     */
    var childrenBookings: ArrayList<BookingInfo>? = null
    var userId: Int = 0
    var wsId: Int = 0
    var wsName: String? = null
    /**
     * End timestamp minus start timestamp; for example, start 1000 and end 4600 give 3600.
     */
    private var durationInSeconds: Int = 0
    /**
     * Raw start timestamp, in the same unit as durationInSeconds; getBookingTimeString converts it
     * to local day minutes.
     */
    var checkinTime: Int = 0
    var checkoutTime: Int = 0
    var endedTime: Int = 0
    /**
     * Every API constructor fills both cost totals from the same total_amount, and
     * addChildrenBooking adds to both.
     */
    var costTotal: Float = 0f
    var costTotalLocal: Float = 0f
    var costTax = 0f
    var planName: String? = null
    /**
     * Set to -1 by the API constructors when the booking has no plan usage, while planName is then
     * blank.
     */
    var planId: Int = 0
    var planCreditUsed: Float = 0f
    var wsImageUrl: String? = null
    var usedPlan: MemberPlan? = null
    var skypeUrl: String? = null
    var skypeTollNumber: String? = null
    var skypeTollFreeNumber: String? = null
    var skypePassCode: String? = null

    /**
     * Together with ownerStatus, this comes from getInvitationStatus, which is computed from the
     * user id and the participant list.
     */
    var isNotPendingOwner = false
    var ownerStatus = 0
    var recurringBookingEnabled = false
    var recurrence: BookingRecurrence? = null

    /**
     * Copied from the booking policy's is_bookable_outside_service_hours flag.
     */
    var available24_7 = false

    // Every booking read from the GraphQL API books a resource; none is a room booking of the old
    // kind or a wait-list entry.
    val isRoomBookingType: Boolean get() = false
    val isResourceBookingType: Boolean get() = true
    val isResourceWaitListEntry: Boolean get() = false

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods at the same position, or every later read is shifted.
     */
    constructor(`in`: Parcel) {
        bookingId = `in`.readInt()
        bookingTitle = `in`.readString()
        notes = `in`.readString()
        maximumBooking = `in`.readInt()
        hasChildrenBookings = `in`.readByte().toInt() == 1
        // The child list is always read, so the parcel position stays aligned. The flag written
        // before it then decides whether the list is kept or dropped.
        childrenBookings = ArrayList()
        `in`.readTypedList(childrenBookings, CREATOR)
        if (!hasChildrenBookings) {
            childrenBookings = null
        }
        userId = `in`.readInt()
        wsId = `in`.readInt()
        wsName = `in`.readString()
        durationInSeconds = `in`.readInt()
        checkinTime = `in`.readInt()
        checkoutTime = `in`.readInt()
        endedTime = `in`.readInt()
        costTotal = `in`.readFloat()
        costTotalLocal = `in`.readFloat()
        costTax = `in`.readFloat()
        planName = `in`.readString()
        planId = `in`.readInt()
        planType = MemberPlan.Type.valueOf(`in`.readString() ?: "")
        planCreditUsed = `in`.readFloat()
        participants = ArrayList()
        `in`.readTypedList(participants, Participant.CREATOR)
        wsImageUrl = `in`.readString()
        // Fills the field's own list rather than creating a new one.
        `in`.readStringList(wsImages)
        // A null usedPlan was written as a null parcelable and comes back as null.
        usedPlan = `in`.readParcelable(MemberPlan::class.java.classLoader)
        skypeUrl = `in`.readString()
        skypeTollNumber = `in`.readString()
        skypeTollFreeNumber = `in`.readString()
        skypePassCode = `in`.readString()
        isNotPendingOwner = `in`.readByte().toInt() == 1
        ownerStatus = `in`.readInt()
        recurringBookingEnabled = `in`.readByte().toInt() == 1
        recurrence = `in`.readParcelable(BookingRecurrence::class.java.classLoader)
        freeHand = `in`.readByte().toInt() == 1
        allowInvitee = `in`.readByte().toInt() == 1
        locationId = `in`.readInt()
        available24_7 = `in`.readByte().toInt() == 1
    }

    /**
     * Maps a home-screen booking. Nothing is assigned unless resource() is non-null. Participants
     * are built first because the invitation status is derived from them. Only the first online
     * meeting and the first plan usage entry are used.
     */
    constructor(booking: HomeScreenQuery.Booking, userId: Int) {
        booking.resource()?.let { resource ->
            val participants = booking.toParticipants()
            val onlineMeeting = booking.online_meeting()?.getOrNull(0)
            val (isNotPendingOwner, ownerStatus) = booking.getInvitationStatus(userId, participants)
            val memberPlanInList = booking.plan_usage()?.getOrNull(0)
            val memberPlan = memberPlanInList?.toMemberPlan()


            // The id arrives as a string and is converted with AppUtil.parseStringToInt.
            this.bookingId = AppUtil.parseStringToInt(booking.booking_id())
            this.bookingTitle = booking.title()
            this.notes = booking.notes()
            this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id() ?: "")
            this.wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id() ?: "")
            this.wsName = booking.resource()?.fragments()?.resourceFragment()?.name() ?: ""
            // Computed before the timestamps are stored. Both values come straight from the
            // booking, so the duration is not recalculated if checkinTime or checkoutTime change
            // later.
            this.durationInSeconds = booking.end_timestamp() - booking.start_timestamp()
            this.checkinTime = booking.start_timestamp()
            this.checkoutTime = booking.end_timestamp()
            // A missing ended timestamp is stored as 0.
            this.endedTime = booking.ended_timestamp()?.toInt() ?: 0
            this.costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
            this.planId = memberPlan?.getPlanId() ?: -1
            this.planName = memberPlan?.getPlanName() ?: ""
            // The type is null when there is no plan usage. toMemberPlanType is called on that
            // nullable value, and orZero likewise makes a missing credit 0.
            this.planType = memberPlanInList?.type().toMemberPlanType()
            this.planCreditUsed = memberPlanInList?.credit_used()?.toFloat().orZero()
            // Taken from the first online meeting only; all four fields stay null when the booking
            // has none.
            this.skypeUrl = onlineMeeting?.join_url()
            this.skypeTollNumber = onlineMeeting?.toll_number()
            this.skypeTollFreeNumber = onlineMeeting?.toll_free_number()
            this.skypePassCode = onlineMeeting?.pass_code()
            this.participants = ArrayList(participants)
            this.wsImageUrl = resource.fragments().resourceFragment().images().firstOrNull()?.fragments()?.imageFragment()?.url()
                    // Runs once per constructed object, so wsImages, which starts empty, receives
                    // each URL exactly once.
                    resource.fragments().resourceFragment().images()?.let { images ->
                        for (eachImage in images) {
                            this.wsImages.add(eachImage.fragments().imageFragment().url() ?: "")
                        }
                    }
            // Read from the resource's booking policy max_booking_duration_sec, so the value is in
            // seconds.
            this.maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
            this.usedPlan = memberPlan
            this.isNotPendingOwner = isNotPendingOwner
            this.ownerStatus = ownerStatus
            // The flag is false and the list is empty, so the first addChildrenBooking call will
            // clone this booking into the list.
            this.hasChildrenBookings = false
            this.childrenBookings = ArrayList()
            this.recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()
            this.recurrence = booking.recurrence()?.parseRecurrence()
            // Evaluates to true for any time selection type other than TIME_SLOTS, including when
            // the type or the fragment chain is missing.
            freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT
                    || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS
            allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
            // The location id string goes through parseStringToInt; VenueLocation later looks up
            // the timezone with this value.
            locationId = AppUtil.parseStringToInt(booking.location()?.location_id())

            available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()


        }

    }


    /**
     * Applies the same mapping as the home-screen constructor, line for line, to a BookingsQuery
     * item. A change to one mapping needs the same change in the other three constructors.
     */
    constructor(booking: BookingsQuery.Data1, userId: Int) {
        booking.resource()?.let { resource ->
            val participants = booking.toParticipants()
            val onlineMeeting = booking.online_meeting()?.getOrNull(0)
            val (isNotPendingOwner, ownerStatus) = booking.getInvitationStatus(userId, participants)
            val memberPlanInList = booking.plan_usage()?.getOrNull(0)
            val memberPlan = memberPlanInList?.toMemberPlan()


            this.bookingId = AppUtil.parseStringToInt(booking.booking_id())
            this.bookingTitle = booking.title()
            this.notes = booking.notes()
            this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id() ?: "")
            this.wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id() ?: "")
            this.wsName = booking.resource()?.fragments()?.resourceFragment()?.name() ?: ""
            this.durationInSeconds = booking.end_timestamp() - booking.start_timestamp()
            this.checkinTime = booking.start_timestamp()
            this.checkoutTime = booking.end_timestamp()
            this.endedTime = booking.ended_timestamp()?.toInt() ?: 0
            this.costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
            this.planId = memberPlan?.getPlanId() ?: -1
            this.planName = memberPlan?.getPlanName() ?: ""
            this.planType = memberPlanInList?.type().toMemberPlanType()
            this.planCreditUsed = memberPlanInList?.credit_used()?.toFloat().orZero()
            this.skypeUrl = onlineMeeting?.join_url()
            this.skypeTollNumber = onlineMeeting?.toll_number()
            this.skypeTollFreeNumber = onlineMeeting?.toll_free_number()
            this.skypePassCode = onlineMeeting?.pass_code()
            this.participants = ArrayList(participants)
            this.wsImageUrl = resource.fragments().resourceFragment().images().firstOrNull()?.fragments()?.imageFragment()?.url()
            resource.fragments().resourceFragment().images()?.let { images ->
                for (eachImage in images) {
                    this.wsImages.add(eachImage.fragments().imageFragment().url() ?: "")
                }
            }
            this.maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
            this.usedPlan = memberPlan
            this.isNotPendingOwner = isNotPendingOwner
            this.ownerStatus = ownerStatus
            this.hasChildrenBookings = false
            this.childrenBookings = ArrayList()
            this.recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()
            this.recurrence = booking.recurrence()?.parseRecurrence()
            freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT
                    || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS
            allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
            locationId = AppUtil.parseStringToInt(booking.location()?.location_id())

            available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

        }

    }


    /**
     * Maps the booking returned after an invitee status change. Besides the resource, it also
     * requires a user and a cost. If any of the three is missing, every field keeps its default.
     */
    constructor(booking: BookingSetInviteeStatusMutation.BookingSetInviteeStatus, userId: Int) {
        booking.resource()?.let { resource ->
            booking.user()?.let { user ->
                booking.cost()?.let { cost ->
                    val participants = booking.toParticipants()
                    val onlineMeeting = booking.online_meeting()?.getOrNull(0)
                    val (isNotPendingOwner, ownerStatus) = booking.getInvitationStatus(userId, participants)
                    val memberPlanInList = booking.plan_usage()?.getOrNull(0)
                    val memberPlan = memberPlanInList?.toMemberPlan()


                    this.bookingId = AppUtil.parseStringToInt(booking.booking_id())
                    this.bookingTitle = booking.title()
                    this.notes = booking.notes()
                    this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id() ?: "")
                    this.wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id() ?: "")
                    this.wsName = booking.resource()?.fragments()?.resourceFragment()?.name() ?: ""
                    this.durationInSeconds = booking.end_timestamp() - booking.start_timestamp()
                    this.checkinTime = booking.start_timestamp()
                    this.checkoutTime = booking.end_timestamp()
                    this.endedTime = booking.ended_timestamp()?.toInt() ?: 0
                    // The cost lambda parameter is not used here; the total is read through
                    // booking.cost() again.
                    this.costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
                    this.costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
                    this.costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
                    this.planId = memberPlan?.getPlanId() ?: -1
                    this.planName = memberPlan?.getPlanName() ?: ""
                    this.planType = memberPlanInList?.type().toMemberPlanType()
                    this.planCreditUsed = memberPlanInList?.credit_used()?.toFloat().orZero()
                    this.skypeUrl = onlineMeeting?.join_url()
                    this.skypeTollNumber = onlineMeeting?.toll_number()
                    this.skypeTollFreeNumber = onlineMeeting?.toll_free_number()
                    this.skypePassCode = onlineMeeting?.pass_code()
                    this.participants = ArrayList(participants)
                    this.wsImageUrl = resource.fragments().resourceFragment().images().firstOrNull()?.fragments()?.imageFragment()?.url()
                    resource.fragments().resourceFragment().images()?.let { images ->
                        for (eachImage in images) {
                            this.wsImages.add(eachImage.fragments().imageFragment().url() ?: "")
                        }
                    }
                    this.maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
                    this.usedPlan = memberPlan
                    this.isNotPendingOwner = isNotPendingOwner
                    this.ownerStatus = ownerStatus
                    this.hasChildrenBookings = false
                    this.childrenBookings = ArrayList()
                    this.recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()
                    this.recurrence = booking.recurrence()?.parseRecurrence()
                    freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT
                            || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS
                    allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
                    locationId = AppUtil.parseStringToInt(booking.location()?.location_id())

                    available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()

                }
            }
        }


    }

    /**
     * Maps a single-booking query result with the same rules as the other API constructors; a
     * booking without a resource leaves all defaults.
     */
    constructor(booking: BookingQuery.Booking, userId: Int) {
        booking.resource()?.let { resource ->
            val participants = booking.toParticipants()
            val onlineMeeting = booking.online_meeting()?.getOrNull(0)
            val (isNotPendingOwner, ownerStatus) = booking.getInvitationStatus(userId, participants)
            val memberPlanInList = booking.plan_usage()?.getOrNull(0)
            val memberPlan = memberPlanInList?.toMemberPlan()


            this.bookingId = AppUtil.parseStringToInt(booking.booking_id())
            this.bookingTitle = booking.title()
            this.notes = booking.notes()
            this.userId = AppUtil.parseStringToInt(booking.user()?.fragments()?.userFragment()?.user_id() ?: "")
            this.wsId = AppUtil.parseStringToInt(booking.resource()?.fragments()?.resourceFragment()?.resource_id() ?: "")
            this.wsName = booking.resource()?.fragments()?.resourceFragment()?.name() ?: ""
            this.durationInSeconds = booking.end_timestamp() - booking.start_timestamp()
            this.checkinTime = booking.start_timestamp()
            this.checkoutTime = booking.end_timestamp()
            this.endedTime = booking.ended_timestamp()?.toInt() ?: 0
            this.costTotal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTotalLocal = booking.cost()?.total_amount()?.toFloat() ?: 0f
            this.costTax = booking.cost()?.tax_amount()?.toFloat() ?: 0f
            this.planId = memberPlan?.getPlanId() ?: -1
            this.planName = memberPlan?.getPlanName() ?: ""
            this.planType = memberPlanInList?.type().toMemberPlanType()
            this.planCreditUsed = memberPlanInList?.credit_used()?.toFloat().orZero()
            this.skypeUrl = onlineMeeting?.join_url()
            this.skypeTollNumber = onlineMeeting?.toll_number()
            this.skypeTollFreeNumber = onlineMeeting?.toll_free_number()
            this.skypePassCode = onlineMeeting?.pass_code()
            this.participants = ArrayList(participants)
            this.wsImageUrl = resource.fragments().resourceFragment().images().firstOrNull()?.fragments()?.imageFragment()?.url()
            resource.fragments().resourceFragment().images()?.let { images ->
                for (eachImage in images) {
                    this.wsImages.add(eachImage.fragments().imageFragment().url() ?: "")
                }
            }
            this.maximumBooking = resource.fragments().resourceFragment().booking_policy().max_booking_duration_sec()
            this.usedPlan = memberPlan
            this.isNotPendingOwner = isNotPendingOwner
            this.ownerStatus = ownerStatus
            this.hasChildrenBookings = false
            this.childrenBookings = ArrayList()
            this.recurringBookingEnabled = resource.fragments().resourceFragment().booking_policy().can_have_repeat_bookings()
            this.recurrence = booking.recurrence()?.parseRecurrence()
            freeHand = booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() == TimeSelectionType.FREE_SELECT
                    || booking.resource()?.fragments()?.resourceFragment()?.type()?.fragments()?.resourceTypeFragment()?.time_selection_type() != TimeSelectionType.TIME_SLOTS
            allowInvitee = resource.fragments().resourceFragment().booking_policy().can_have_invitees()
            locationId = AppUtil.parseStringToInt(booking.location()?.location_id())

            available24_7 = resource.fragments().resourceFragment().booking_policy().is_bookable_outside_service_hours()


        }

    }

    /**
     * Turns this booking into a group total. On the first call it snapshots itself through a
     * parcel round trip and stores that copy as the first child. It then appends the given booking
     * and adds its costs and plan credit to this object's totals. For example, with costTotal 10,
     * adding children of 5 and 7 gives the children [copy at 10, 5, 7] and a costTotal of 22.
     */
    fun addChildrenBooking(booking: BookingInfo) {
        if (!hasChildrenBookings) {
            val parcel = Parcel.obtain()
            // The clone must be made before any amounts are summed, so the first child keeps this
            // booking's own costs rather than the running total.
            this.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The copy is built while the flag is still false, so the copy itself has no child
            // list and could start its own group.
            val firstBookingClone = BookingInfo.CREATOR.createFromParcel(parcel)
            // The parcel is returned to the pool once the copy is built.
            parcel.recycle()
            hasChildrenBookings = true
            childrenBookings = ArrayList()
            childrenBookings!!.add(firstBookingClone)
        }
        childrenBookings!!.add(booking)
        costTotal += booking.costTotal
        costTotalLocal += booking.costTotalLocal
        costTax += booking.costTax
        planCreditUsed += booking.planCreditUsed
    }

    //region UserInterface
    fun getBookingTimeString(context: Context): String {
        // The timezone comes from the venue location found by locationId, so a default -1 id
        // depends on how VenueLocation and AppUtil handle an unknown location.
        val venueLocation = VenueLocation.getVenueLocation(locationId)
        val venueLocationTimezone = AppUtil.getVenueLocationTimezone(context, venueLocation)
        // Gives "start - end". The checkout time goes through getDayMinutesWithHour0As24, whereas
        // the check-in time uses getDayMinutes.
        return AppUtil.timeString(context, AppUtil.getDayMinutes(context, this.checkinTime, venueLocationTimezone)) +
                " - " + AppUtil.timeString(context, AppUtil.getDayMinutesWithHour0As24(context, this.checkoutTime, venueLocationTimezone))
    }
    //endregion

    fun durationAs(timeUnit: TimeUnit): Float {
        // Only SECONDS, MINUTES and HOURS are supported; for example, 5400 seconds gives 90
        // minutes or 1.5 hours, and any other unit throws.
        return if (TimeUnit.SECONDS == timeUnit)
            this.durationInSeconds.toFloat()
        else if (TimeUnit.MINUTES == timeUnit)
            this.durationInSeconds.toFloat() / 60
        else if (TimeUnit.HOURS == timeUnit)
            this.durationInSeconds.toFloat() / 3600
        else
            throw IllegalArgumentException("Only supports seconds, minutes and hours")
    }

    //region Parcelable

    override fun describeContents(): Int {
        // No file descriptors are written, so the content flags are 0.
        return 0
    }

    /**
     * Write order is the parcel format; the Parcel constructor reads the same sequence, and
     * addChildrenBooking's cloning relies on it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.bookingId)
        dest.writeString(this.bookingTitle)
        dest.writeString(this.notes)
        dest.writeInt(this.maximumBooking)
        // The flag is written before the list so the reader knows whether to keep the list it
        // reads next.
        dest.writeByte((if (this.hasChildrenBookings) 1 else 0).toByte())
        // A null list is written too, which the reader handles by reading no items.
        dest.writeTypedList(this.childrenBookings)
        dest.writeInt(this.userId)
        dest.writeInt(this.wsId)
        dest.writeString(this.wsName)
        dest.writeInt(this.durationInSeconds)
        dest.writeInt(this.checkinTime)
        dest.writeInt(this.checkoutTime)
        dest.writeInt(this.endedTime)
        dest.writeFloat(this.costTotal)
        dest.writeFloat(this.costTotalLocal)
        dest.writeFloat(this.costTax)
        dest.writeString(this.planName)
        dest.writeInt(this.planId)
        // Stored by name, so renaming or removing a MemberPlan.Type constant breaks reading
        // parcels that hold the old name.
        dest.writeString(this.planType.name)
        dest.writeFloat(this.planCreditUsed)
        dest.writeTypedList(this.participants)
        dest.writeString(this.wsImageUrl)
        dest.writeStringList(this.wsImages)
        // usedPlan and recurrence may be null, and writeParcelable writes a null marker that
        // readParcelable turns back into null.
        dest.writeParcelable(this.usedPlan, flags)
        dest.writeString(this.skypeUrl)
        dest.writeString(this.skypeTollNumber)
        dest.writeString(this.skypeTollFreeNumber)
        dest.writeString(this.skypePassCode)
        dest.writeByte((if (this.isNotPendingOwner) 1 else 0).toByte())
        dest.writeInt(ownerStatus)
        dest.writeByte((if (recurringBookingEnabled) 1 else 0).toByte())
        dest.writeParcelable(recurrence, flags)
        dest.writeByte((if (freeHand) 1 else 0).toByte())
        dest.writeByte((if (allowInvitee) 1 else 0).toByte())
        dest.writeInt(locationId)
        dest.writeByte((if (available24_7) 1 else 0).toByte())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BookingInfo> = object : Parcelable.Creator<BookingInfo> {
            override fun createFromParcel(source: Parcel): BookingInfo {
                return BookingInfo(source)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<BookingInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Truncates the Double to whole seconds before converting; for example, 5400.9 becomes
         * 5400 and then 1.5 hours. Units other than SECONDS, MINUTES and HOURS throw.
         */
        fun durationAs(durationInSeconds: Double, timeUnit: TimeUnit): Float {
            return if (TimeUnit.SECONDS == timeUnit)
                durationInSeconds.toInt().toFloat()
            else if (TimeUnit.MINUTES == timeUnit)
                durationInSeconds.toInt().toFloat() / 60
            else if (TimeUnit.HOURS == timeUnit)
                durationInSeconds.toInt().toFloat() / 3600
            else
                throw IllegalArgumentException("Only supports seconds, minutes and hours")
        }

        /**
         * Searches the used plan's access list for the entry whose planId equals the booking's
         * planId. The loop does not stop early, so the last match wins. When a match is found, it
         * copies that entry's credit, discount, price and unit onto the same MemberPlan object, in
         * place, and returns it. Without a plan or a match, the plan comes back unchanged or null.
         */
        fun returnAccessPlanInstead(bookingInfo: BookingInfo): MemberPlan? {
            var accessUsed: Access? = null
            if(bookingInfo.usedPlan != null){
                for(access in bookingInfo.usedPlan!!.accessArrayList){
                    if(access.planId == bookingInfo.planId){
                        accessUsed = access

                    }
                }

            }

            if(accessUsed != null) {
                bookingInfo.usedPlan!!.setCredit(accessUsed.credit)
                bookingInfo.usedPlan!!.setMemberDiscount(accessUsed.memberDiscount)
                bookingInfo.usedPlan!!.setPrice(accessUsed.price)

                // Days maps to DAY and Hours to HOUR; every other access unit falls through to
                // MONEY.
                if(accessUsed.unit== Access.CreditUnit.Days)
                    bookingInfo.usedPlan!!.setCreditUnit(MemberPlan.CreditUnit.DAY)
                else if(accessUsed.unit== Access.CreditUnit.Hours)
                    bookingInfo.usedPlan!!.setCreditUnit(MemberPlan.CreditUnit.HOUR)
                else
                    bookingInfo.usedPlan!!.setCreditUnit(MemberPlan.CreditUnit.MONEY)


            }

            return bookingInfo.usedPlan
        }

    }
    //endregion
}
