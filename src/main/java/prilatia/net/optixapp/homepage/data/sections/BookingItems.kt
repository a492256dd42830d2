/*
 * Reads participants, the viewer's invitation status and the plan used from the booking types of
 * four GraphQL operations. Each public extension only pulls the user fragments, statuses or plan
 * fields out of its own generated type and hands them to one private helper. The mapping rules
 * therefore live in participantOf, invitationStatusOf and memberPlanOf. getInvitationStatus takes
 * a participant list such as the one toParticipants built from the same booking.
 */
package prilatia.net.optixapp.homepage.data.sections

import org.json.JSONObject

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.type.BookingPlanUsageType
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.AppUtil

// Participants, the viewer's invitation status and the plan used, read the same way from every
// booking the GraphQL queries return.

fun HomeScreenQuery.Booking.toParticipants(): List<Participant> =
    invitees()?.mapNotNull { participantOf(it.user()?.fragments()?.userFragment(), it.status()) } ?: emptyList()

fun BookingsQuery.Data1.toParticipants(): List<Participant> =
    invitees()?.mapNotNull { participantOf(it.user()?.fragments()?.userFragment(), it.status()) } ?: emptyList()

fun BookingQuery.Booking.toParticipants(): List<Participant> =
    invitees()?.mapNotNull { participantOf(it.user()?.fragments()?.userFragment(), it.status()) } ?: emptyList()

fun BookingSetInviteeStatusMutation.BookingSetInviteeStatus.toParticipants(): List<Participant> =
    invitees()?.mapNotNull { participantOf(it.user()?.fragments()?.userFragment(), it.status()) } ?: emptyList()

/**
 * First: false only while the viewer is an invitee who has not answered yet. Second: the viewer's
 * answer as a Participant.INVITATION_STATUS_* value (the owner counts as going).
 */
fun HomeScreenQuery.Booking.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatusOf(user()?.fragments()?.userFragment(), userId, participants)

fun BookingsQuery.Data1.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatusOf(user()?.fragments()?.userFragment(), userId, participants)

fun BookingQuery.Booking.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatusOf(user()?.fragments()?.userFragment(), userId, participants)

fun BookingSetInviteeStatusMutation.BookingSetInviteeStatus.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatusOf(user()?.fragments()?.userFragment(), userId, participants)

fun HomeScreenQuery.Plan_usage.toMemberPlan(): MemberPlan = memberPlanOf(plan_id(), name())

fun BookingsQuery.Plan_usage.toMemberPlan(): MemberPlan = memberPlanOf(plan_id(), name())

fun BookingQuery.Plan_usage.toMemberPlan(): MemberPlan = memberPlanOf(plan_id(), name())

fun BookingSetInviteeStatusMutation.Plan_usage.toMemberPlan(): MemberPlan = memberPlanOf(plan_id(), name())

/**
 * Whose plan paid for the booking; no plan usage means NO_PLAN.
 */
fun BookingPlanUsageType?.toMemberPlanType(): MemberPlan.Type = when (this) {
    BookingPlanUsageType.MEMBER -> MemberPlan.Type.MEMBER
    BookingPlanUsageType.TEAM -> MemberPlan.Type.TEAM
    else -> MemberPlan.Type.NO_PLAN
}

/**
 * Invitees without a user fragment give null and are left out by the callers' mapNotNull. Missing
 * text and image fields become empty strings.
 */
private fun participantOf(user: UserFragment?, status: InviteeStatus?): Participant? {
    if (user == null) return null
    val participant = Participant(AppUtil.parseStringToInt(user.user_id()))
    val image = user.image()?.fragments()?.imageSetFragment()
    participant.firstname = user.name() ?: ""
    participant.lastname = user.surname() ?: ""
    participant.email = user.email() ?: ""
    // imagePath reads the large image, while imageLgPath and imageXLargePath both read xlarge.
    participant.imagePath = image?.large() ?: ""
    participant.imageLgPath = image?.xlarge() ?: ""
    participant.imageThumbPath = image?.thumb() ?: ""
    participant.imageXLargePath = image?.xlarge() ?: ""
    // A null status, or any value not listed, maps to UNKNOWN, which invitationStatusOf later
    // treats as pending.
    participant.invitationStatus = when (status) {
        InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
        InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
        InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
        else -> Participant.InvitationStatus.UNKNOWN
    }
    return participant
}

/**
 * The owner is checked first, so an owner who also appears among the invitees is reported as
 * going.
 */
private fun invitationStatusOf(owner: UserFragment?, userId: Int, participants: List<Participant>): Pair<Boolean, Int> {
    if (owner != null && AppUtil.parseStringToInt(owner.user_id()) == userId) {
        return Pair(true, Participant.INVITATION_STATUS_GOING)
    }
    // Only the first participant with the viewer's id counts. Example: viewer 42 listed with MAYBE
    // gives (true, INVITATION_STATUS_MAYBE). Viewer 42 absent, or listed as UNKNOWN, gives (false,
    // INVITATION_STATUS_PENDING).
    val status = when (participants.firstOrNull { it.userId == userId }?.invitationStatus) {
        Participant.InvitationStatus.ATTENDING -> Participant.INVITATION_STATUS_GOING
        Participant.InvitationStatus.NOT_ATTENDING -> Participant.INVITATION_STATUS_NOT_GOING
        Participant.InvitationStatus.MAYBE -> Participant.INVITATION_STATUS_MAYBE
        else -> Participant.INVITATION_STATUS_PENDING
    }
    return Pair(status != Participant.INVITATION_STATUS_PENDING, status)
}

/**
 * MemberPlan is built from a JSON object holding the plan id parsed to an Int and the name, with
 * the name defaulting to an empty string.
 */
private fun memberPlanOf(planId: String?, name: String?): MemberPlan =
    MemberPlan(JSONObject()
        .put("plan_id", AppUtil.parseStringToInt(planId))
        .put("name", name ?: ""))
