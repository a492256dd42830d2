/*
 * A group of properties that Gson fills from JSON and that travels between Android components as a
 * Parcelable: the label first, then the typed list of properties.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A titled group of custom properties, as the venue arranges them.
 */
class PropertyGroup(
        @Expose @SerializedName("label") val label: String?,
        @Expose @SerializedName("properties") var properties: List<Property>?) : Parcelable {

    /**
     * Reads the label and then the properties, matching writeToParcel's order. Either one comes
     * back null if it was written as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.createTypedArrayList(Property.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeTypedList(properties)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PropertyGroup> {
            override fun createFromParcel(parcel: Parcel): PropertyGroup = PropertyGroup(parcel)

            override fun newArray(size: Int): Array<PropertyGroup?> = arrayOfNulls(size)
        }
    }
}
