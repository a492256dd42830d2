/*
 * Holds one comment on a post, read from JSON through Gson's exposed and renamed fields. It can
 * also be written to an Android Parcel and rebuilt from one. writeToParcel and CREATOR must read
 * and write the fields in the same order. The nullable user is written as an int presence flag,
 * followed by the Person's own parcel data only when that flag is 1.
 */
package prilatia.net.optixapp.feed.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.utilities.AppUtil

data class FeedComment(
    @Expose @SerializedName("comment_id") val commentId: Int,
    @Expose @SerializedName("post_id") val postId: Int,
    @Expose @SerializedName("user_id") val userId: Int,
    @Expose val message: String,
    @Expose val created: Long,
    @Expose val user: Person?,
) : Parcelable {

    fun avatarImageUrl(): String? {
        return user?.images?.circle
    }

    fun getTimeReadable(context: Context): String {
        return AppUtil.getTimeDifference(context, created)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commentId)
        parcel.writeInt(postId)
        parcel.writeInt(userId)
        parcel.writeString(message)
        parcel.writeLong(created)
        // For example, a comment without a user writes 0 and nothing more. The reader's readInt()
        // != 0 check then gives null without reading any further.
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedComment> {
            override fun createFromParcel(parcel: Parcel): FeedComment {

                return FeedComment(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) Person.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<FeedComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
