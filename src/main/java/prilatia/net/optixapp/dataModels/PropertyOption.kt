/*
 * One option or value that Gson reads from JSON and that travels as a Parcelable in the order id,
 * value, action order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One value of a custom property: an option to pick, or the value a member has set.
 */
class PropertyOption(
        @Expose @SerializedName("property_option_id") val propertyOptionId: Int,
        @Expose @SerializedName("value") val value: String,
        @Expose @SerializedName("action_order") val actionOrder: Int) : Parcelable {

    /**
     * Reads the three fields in writeToParcel's order. A null value becomes empty, so
     * Property.isValueSet treats it as unset.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyOptionId)
        parcel.writeString(value)
        parcel.writeInt(actionOrder)
    }

    override fun describeContents(): Int = 0

    /**
     * Because the companion itself is named CREATOR, Kotlin publishes it as the static CREATOR
     * field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PropertyOption> {
        override fun createFromParcel(parcel: Parcel): PropertyOption = PropertyOption(parcel)

        override fun newArray(size: Int): Array<PropertyOption?> = arrayOfNulls(size)
    }
}
