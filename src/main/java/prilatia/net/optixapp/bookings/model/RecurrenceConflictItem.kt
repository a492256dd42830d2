package prilatia.net.optixapp.bookings.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One occurrence of a recurring booking that the server could not book: its start (seconds) and
 * the server's message.
 */
class RecurrenceConflictItem(val timestamp: Int, val message: String?) : Parcelable {

    /**
     * Same order as writeToParcel: timestamp, then message.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // timestamp is never null, so writeInt suffices; message may be null and goes through
        // writeString.
        dest.writeInt(timestamp)
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecurrenceConflictItem> = object : Parcelable.Creator<RecurrenceConflictItem> {
            override fun createFromParcel(source: Parcel): RecurrenceConflictItem = RecurrenceConflictItem(source)
            override fun newArray(size: Int): Array<RecurrenceConflictItem?> = arrayOfNulls(size)
        }
    }
}
