package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

@Suppress("unused")
class BookingCost : Parcelable {
    var checkinTimestamp: Int = 0
    var durationInSeconds: Int = 0
    var workspaceId: Int = 0
    /**
     * These fields start at -1 rather than 0, so code reading them cannot take 0 as the untouched
     * value.
     */
    var bookingId: Int = -1
    var planRemaining: Float = 0.0f
    var planRemainingBefore: Float = 0.0f
    var planUsed: Float = 0.0f
    var planPackageTotal: Float = -1.0f
    var planOverusage: Float = 0.0f
    var planDiscount: Float = 0.0f
    var planTimeUnit: BookingCostTimeUnit = BookingCostTimeUnit.HOUR
    var planName: String? = ""
    var planId: Int = 0
    var allowanceId: String = ""
    var costUnitCount: Float = 0.0f
    var costUnitPrice: Float = 0f
    var usage: Float = 0.0f
    var taxTotal: Float = 0.0f
    var taxPercent: Float = 0f
    var total: Float = 0f
    var subTotal: Float = 0f
    var workspaceIds: ArrayList<Int> = ArrayList()
    var locationId = -1

    enum class BookingCostTimeUnit {
        HOUR, DAY, MONEY
    }

    constructor()

    /**
     * Only the workspace, start time and duration are set; the cost and plan figures keep their
     * defaults until assigned.
     */
    constructor(workspaceId: Int, checkinTimestamp: Int, durationInSeconds: Int) {
        this.workspaceId = workspaceId
        this.checkinTimestamp = checkinTimestamp
        this.durationInSeconds = durationInSeconds
    }

    /**
     * Converts the stored seconds to the requested unit, for example 5400 seconds is 90 minutes or
     * 1.5 hours. Any TimeUnit other than seconds, minutes or hours throws.
     */
    fun durationAs(timeUnit: TimeUnit): Float = when (timeUnit) {
        TimeUnit.SECONDS -> durationInSeconds.toFloat()
        TimeUnit.MINUTES -> durationInSeconds.toFloat() / 60f
        TimeUnit.HOURS -> durationInSeconds.toFloat() / 3600f
        else -> throw IllegalArgumentException("Only supports seconds, minutes and hours")
    }

    constructor(parcel: Parcel) {
        checkinTimestamp = parcel.readInt()
        durationInSeconds = parcel.readInt()
        workspaceId = parcel.readInt()
        bookingId = parcel.readInt()
        planRemaining = parcel.readFloat()
        planRemainingBefore = parcel.readFloat()
        planUsed = parcel.readFloat()
        planPackageTotal = parcel.readFloat()
        planOverusage = parcel.readFloat()
        planDiscount = parcel.readFloat()
        // The unit is carried by its enum name and rebuilt with valueOf, which throws if the
        // string is not a constant name. Renaming a constant breaks reading parcels written with
        // the old name.
        planTimeUnit = BookingCostTimeUnit.valueOf(parcel.readString() ?: "")
        // planName is nullable and is written as is, so it can read back as null, unlike
        // allowanceId, which falls back to "".
        planName = parcel.readString()
        planId = parcel.readInt()
        allowanceId = parcel.readString() ?: ""
        costUnitCount = parcel.readFloat()
        costUnitPrice = parcel.readFloat()
        usage = parcel.readFloat()
        taxTotal = parcel.readFloat()
        taxPercent = parcel.readFloat()
        total = parcel.readFloat()
        subTotal = parcel.readFloat()
        locationId = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingCost> = object : Parcelable.Creator<BookingCost> {
            override fun createFromParcel(parcel: Parcel): BookingCost {
                return BookingCost(parcel)
            }

            override fun newArray(size: Int): Array<BookingCost?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must match the Parcel constructor field for field and in order. workspaceIds is not written,
     * so it comes back as an empty list after parceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(checkinTimestamp)
        dest.writeInt(durationInSeconds)
        dest.writeInt(workspaceId)
        dest.writeInt(bookingId)
        dest.writeFloat(planRemaining)
        dest.writeFloat(planRemainingBefore)
        dest.writeFloat(planUsed)
        dest.writeFloat(planPackageTotal)
        dest.writeFloat(planOverusage)
        dest.writeFloat(planDiscount)
        dest.writeString(planTimeUnit.name)
        dest.writeString(planName)
        dest.writeInt(planId)
        dest.writeString(allowanceId)
        dest.writeFloat(costUnitCount)
        dest.writeFloat(costUnitPrice)
        dest.writeFloat(usage)
        dest.writeFloat(taxTotal)
        dest.writeFloat(taxPercent)
        dest.writeFloat(total)
        dest.writeFloat(subTotal)
        dest.writeInt(locationId)

    }
}
