/*
 * Holds a booking's repeat rule, lets it travel in a Parcel between Android components, and builds
 * it from server results. Each of the five query and mutation Recurrence types hands its shared
 * RecurrenceFragment to one parser. That parser maps the server frequency onto RecurrenceFrequency
 * and copies the rule parts unchanged. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them.
 */
package prilatia.net.optixapp.bookings.model

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.fragment.RecurrenceFragment

/**
 * Repeat rule of a booking, as the server's recurrence parts: frequency, every `interval` units,
 * ending after `count` occurrences or at `until` (seconds), on week days `byDay` ("MO", "TU", ...)
 * or month days `byMonthDay`. `description` is the server's readable text of the rule.
 */
data class BookingRecurrence(
        val freq: RecurrenceFrequency,
        val interval: Int? = null,
        val count: Int? = null,
        val until: Int? = null,
        val byDay: List<String>? = null,
        val byMonthDay: List<Int>? = null,
        val description: String? = null
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order. A missing frequency name falls back to UNKNOWN, while
     * a name not in the enum makes valueOf throw. readValue keeps a null Int apart from 0.
     */
    constructor(parcel: Parcel) : this(
            RecurrenceFrequency.valueOf(parcel.readString() ?: RecurrenceFrequency.UNKNOWN.name),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.createStringArrayList(),
            (parcel.readValue(ArrayList::class.java.classLoader) as ArrayList<*>?)?.map { it as Int },
            parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(freq.name)
        dest.writeValue(interval)
        dest.writeValue(count)
        dest.writeValue(until)
        // writeStringList records a null list, so createStringArrayList gives null back rather
        // than an empty list.
        dest.writeStringList(byDay)
        // The month days are written as an ArrayList so the reader can cast the value back to
        // ArrayList and unbox each element to Int.
        dest.writeValue(byMonthDay?.let { ArrayList(it) })
        dest.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingRecurrence> = object : Parcelable.Creator<BookingRecurrence> {
            override fun createFromParcel(source: Parcel): BookingRecurrence = BookingRecurrence(source)
            override fun newArray(size: Int): Array<BookingRecurrence?> = arrayOfNulls(size)
        }
    }
}

/**
 * The five generated Recurrence types share one fragment, so each entry point only unwraps it and
 * delegates to the same parser.
 */
fun parseRecurrence(recurrence: BookingsDraftQuery.Recurrence): BookingRecurrence =
        recurrence.fragments().recurrenceFragment().parseRecurrence()

fun HomeScreenQuery.Recurrence.parseRecurrence(): BookingRecurrence =
        fragments().recurrenceFragment().parseRecurrence()

fun BookingsQuery.Recurrence.parseRecurrence(): BookingRecurrence =
        fragments().recurrenceFragment().parseRecurrence()

fun BookingQuery.Recurrence.parseRecurrence(): BookingRecurrence =
        fragments().recurrenceFragment().parseRecurrence()

fun BookingSetInviteeStatusMutation.Recurrence.parseRecurrence(): BookingRecurrence =
        fragments().recurrenceFragment().parseRecurrence()

/**
 * A recurrence without parts (or an unknown frequency) is read as UNKNOWN; one with parts maps the
 * server frequency onto the app's.
 */
fun RecurrenceFragment.parseRecurrence(): BookingRecurrence {
    // parts may be null; freq then becomes UNKNOWN and every rule part is null, while the
    // description is still read.
    val parts = parts()
    val freq = when (parts?.freq()) {
        prilatia.net.optixapp.type.RecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        prilatia.net.optixapp.type.RecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        prilatia.net.optixapp.type.RecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
        else -> RecurrenceFrequency.UNKNOWN
    }
    return BookingRecurrence(
            freq,
            parts?.interval(),
            parts?.count(),
            parts?.until(),
            parts?.byday(),
            parts?.bymonthday(),
            description()
    )
}
