/*
 * Holds a person from the feed's JSON and lets them be passed between screens as a Parcelable. The
 * parcel is written and read field by field, so the write order in writeToParcel and the read
 * order in CREATOR must stay the same.
 */
package prilatia.net.optixapp.feed.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.connect.data.UserPicture
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The author of a post or comment, or a member who liked a post.
 */
data class Person(
    @Expose @SerializedName("user_id") val userId: Int,
    @Expose val name: String?,
    @Expose val surname: String?,
    @Expose val images: UserPicture?
) : Parcelable {

    /**
     * Missing first or last names become empty strings before formatting, so a person with neither
     * name still gets a result.
     */
    fun fullName(): String = AppUtil.formatUserName(name.orEmpty(), surname.orEmpty())

    /**
     * Writes userId, name, surname, images in this order; createFromParcel reads them back in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeString(surname)
        parcel.writeParcelable(images, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Person> {
            // Reads images with UserPicture's class loader, so the nested Parcelable can be
            // rebuilt.
            override fun createFromParcel(parcel: Parcel): Person = Person(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UserPicture::class.java.classLoader)
            )

            // Arrays start filled with nulls, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
        }
    }
}
