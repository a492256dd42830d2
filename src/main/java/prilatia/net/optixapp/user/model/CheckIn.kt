/*
 * Holds a location's check-in state as parsed by Gson and lets it move between Android components
 * as a Parcelable.
 */
package prilatia.net.optixapp.user.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON "message" field maps to errorMessage, while message has no annotations and defaults to
 * null, though both are still parceled.
 */
data class CheckIn(
    @Expose
    val locationId: Int,

    @SerializedName("has_checkin")
    @Expose
    val checkedIn: Boolean,

    val message: String? = null,

    @SerializedName("message")
    @Expose
    val errorMessage: String?,

    @Expose
    val memberId: Int,

    @Expose
    val orgId: Int
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, with checkedIn stored as a
     * byte of 1 or 0. Changing one order without the other scrambles the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeByte(if (checkedIn) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(errorMessage)
        parcel.writeInt(memberId)
        parcel.writeInt(orgId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckIn> {
        override fun createFromParcel(parcel: Parcel): CheckIn {
            return CheckIn(parcel)
        }

        override fun newArray(size: Int): Array<CheckIn?> {
            return arrayOfNulls(size)
        }
    }
}
