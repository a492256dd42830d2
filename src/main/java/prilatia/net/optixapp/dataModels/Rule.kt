/*
 * A key and value pair that Gson reads from JSON and that travels as a Parcelable, with the key
 * written and read before the value.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A check a custom property's value must pass, e.g. key "maxlength" with value "200".
 */
class Rule(
        @Expose @SerializedName("key") val key: String,
        @Expose @SerializedName("value") val value: String) : Parcelable {

    /**
     * Null strings read from the parcel become empty, so key and value are never null after a
     * round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Rule> {
        override fun createFromParcel(parcel: Parcel): Rule = Rule(parcel)

        override fun newArray(size: Int): Array<Rule?> = arrayOfNulls(size)
    }
}
