/*
 * Models one resource assignment and turns its fields into display values.
 * fromQueryAssignmentFragment copies a query fragment into the model, and the list adapter and the
 * detail view model then read its fields, statusLabel and statusColor. datesText formats the
 * period through AppUtil, in the time zone of the venue location that locationId names. Being
 * Serializable, an instance can be written with Java serialization, for example into an Intent
 * extra.
 */
package prilatia.net.optixapp.resourceAssignments.model

import android.content.Context

import java.io.Serializable

import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.AssignmentFragment
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.user.model.Account
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * A resource given to an account for a period, with what it costs. Times are unix seconds; an
 * assignment without an end runs until it is ended.
 */
data class ResourceAssignment(
    val assignmentId: String,
    val status: AssignmentStatus,
    val startTimestamp: Int,
    val endTimestamp: Int?,
    val resourceName: String,
    val locationId: String,
    val locationName: String,
    val account: Account,
    val payer: Account?,
    val restrictions: String?,
    val price: Double?,
    val priceFrequency: String?,
    val deposit: Double?
) : Serializable {

    /**
     * String resource for the status; any status other than the four named ones falls back to the
     * unknown label.
     */
    val statusLabel: Int
        get() = when (status) {
            AssignmentStatus.UPCOMING -> R.string.resource_assignment_status_upcoming
            AssignmentStatus.ACTIVE -> R.string.resource_assignment_status_active
            AssignmentStatus.ENDED -> R.string.resource_assignment_status_ended
            AssignmentStatus.CANCELED -> R.string.resource_assignment_status_canceled
            else -> R.string.resource_assignment_status_unknown
        }

    /**
     * Color resource for the status: only upcoming and active get their own color, while ended,
     * canceled and any other status share the ended color.
     */
    val statusColor: Int
        get() = when (status) {
            AssignmentStatus.UPCOMING -> R.color.resource_assignment_upcoming
            AssignmentStatus.ACTIVE -> R.color.resource_assignment_active
            else -> R.color.resource_assignment_ended
        }

    /**
     * "Jan 5, 2026 - Mar 1, 2026", or "From Jan 5, 2026" without an end; in the location's time
     * zone when the location is known.
     */
    fun datesText(context: Context): String {
        // locationId is a string, so it is parsed to an int to look up the venue location whose
        // time zone formats both dates.
        val timeZone = AppUtil.getVenueLocationTimezone(context, VenueLocation.getVenueLocation(AppUtil.parseStringToInt(locationId)))
        val start = AppUtil.dateStringMMMD_YYYY(context, startTimestamp, timeZone)
        return if (endTimestamp == null) {
            context.getString(R.string.resource_assignment_dates_open, start)
        } else {
            context.getString(R.string.resource_assignment_dates, start, AppUtil.dateStringMMMD_YYYY(context, endTimestamp, timeZone))
        }
    }

    companion object {
        /**
         * Missing resource and location names become empty strings so the non-null fields always
         * hold a value, and the payer stays null when the fragment has no payer account.
         */
        fun fromQueryAssignmentFragment(fragment: AssignmentFragment): ResourceAssignment {
            val resource = fragment.resource()
            return ResourceAssignment(
                fragment.assignment_id(),
                fragment.status(),
                fragment.start_timestamp(),
                fragment.end_timestamp(),
                resource.name() ?: "",
                resource.location().location_id(),
                resource.location().name() ?: "",
                Account.fromQueryAccountFragment(fragment.account().fragments().accountFragment()),
                fragment.payer_account()?.let { Account.fromQueryAccountFragment(it.fragments().accountFragment()) },
                fragment.restrictions(),
                fragment.price(),
                fragment.price_frequency(),
                fragment.deposit()
            )
        }
    }
}
