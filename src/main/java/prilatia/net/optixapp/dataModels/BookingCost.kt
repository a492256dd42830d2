/*
 * Describes what a booking costs and how much of a plan allowance it consumes, in a Parcelable
 * form that Android components can pass around. The two convertToBookingCost extensions build a
 * new BookingCost from a draft-query or commit-mutation booking, and switchPaymentInfo overwrites
 * the payment and plan figures of an existing one with another available payment option. All three
 * read only the first allowance usage of the payment, clamp the remaining allowance at zero,
 * derive plan discount, subtotal, overusage and usage from quantity and unit prices, and copy tax
 * and total as the payment reports them. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.utilities.AppUtil

@Suppress("unused")
class BookingCost : Parcelable {
    var checkinTimestamp: Int = 0
    var durationInSeconds: Int = 0
    var workspaceId: Int = 0
    /**
     * -1 marks a cost with no booking id; the converters replace it with the parsed booking_id.
     */
    var bookingId: Int = -1
    var planRemaining: Float = 0.0f
    var planRemainingBefore: Float = 0.0f
    var planUsed: Float = 0.0f
    /**
     * -1 is the value when no allowance applies, and switchPaymentInfo sets it back to -1 when the
     * new payment has none, while the converters store 0 when an allowance has no total.
     */
    var planPackageTotal: Float = -1.0f
    var planOverusage: Float = 0.0f
    var planDiscount: Float = 0.0f
    /**
     * Decides how usage is computed: HOUR and DAY allowances count time units that are priced at
     * the undiscounted unit price, while MONEY allowances are already an amount.
     */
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
    /**
     * Filled by the converters with one parsed id per resource id of the booking.
     */
    var workspaceIds: ArrayList<Int> = ArrayList()
    /**
     * Stays -1 when the booking has no resource with a location.
     */
    var locationId = -1

    enum class BookingCostTimeUnit {
        HOUR, DAY, MONEY
    }

    constructor()

    constructor(workspaceId: Int, checkinTimestamp: Int, durationInSeconds: Int) {
        this.workspaceId = workspaceId
        this.checkinTimestamp = checkinTimestamp
        this.durationInSeconds = durationInSeconds
    }

    /**
     * Converts the stored seconds to a float in the given unit, e.g. 5400 seconds gives 90 minutes
     * or 1.5 hours. Any TimeUnit other than seconds, minutes or hours throws
     * IllegalArgumentException.
     */
    fun durationAs(timeUnit: TimeUnit): Float = when (timeUnit) {
        TimeUnit.SECONDS -> durationInSeconds.toFloat()
        TimeUnit.MINUTES -> durationInSeconds.toFloat() / 60f
        TimeUnit.HOURS -> durationInSeconds.toFloat() / 3600f
        else -> throw IllegalArgumentException("Only supports seconds, minutes and hours")
    }

    /**
     * Reads fields in the same order writeToParcel writes them; planTimeUnit comes back from its
     * enum name through valueOf.
     */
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
        planTimeUnit = BookingCostTimeUnit.valueOf(parcel.readString() ?: "")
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
        // The enum is stored by name rather than ordinal, so the Parcel constructor restores it
        // with valueOf.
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

/**
 * Builds a fresh BookingCost from a draft-query booking. Only the first allowance usage of the
 * payment is read; with none, the plan fields keep their defaults, including HOUR as time unit and
 * 0 for planUsed, so usage ends up equal to the subtotal.
 */
fun BookingsDraftQuery.Booking.convertToBookingCost(): BookingCost {
        val alw: BookingsDraftQuery.Allowance_usage? =
            if (payment()?.allowance_usage() == null || payment()?.allowance_usage()?.isEmpty()!!) {
                null
            } else {
                payment()?.allowance_usage()?.get(0)
            }
        val cost = BookingCost()

        cost.workspaceIds = arrayListOf<Int>().apply {
            resource_id().forEach({ rid -> this.add(AppUtil.parseStringToInt(rid)) })
        }
        cost.checkinTimestamp = start_timestamp()
        // Duration is the difference of the two timestamps, so both must be in the unit that
        // durationInSeconds expects.
        cost.durationInSeconds = end_timestamp() - start_timestamp()
        cost.bookingId = AppUtil.parseStringToInt(booking_id())
        var planDiscountRate = 0F

        alw?.let {
            cost.planName = it.allowance()!!.name()
            cost.allowanceId = it.allowance()!!.allowance_id()
            cost.planRemainingBefore = it.allowance()!!.available()?.toFloat() ?: 0F
            cost.planUsed = it.amount().toFloat()
            // Remaining allowance cannot go below zero: with 3 available and 5 used, 3 - 5 = -2 is
            // clamped to 0.
            cost.planRemaining = cost.planRemainingBefore - cost.planUsed
            if (cost.planRemaining < 0) {
                cost.planRemaining = 0F
            }
            cost.planPackageTotal = it.allowance()!!.total()?.toFloat() ?: 0F
            planDiscountRate = it.allowance()!!.discount().toFloat()
            // Only the exact strings "hour" and "day" select a time unit; any other unit,
            // including an empty one, is treated as MONEY.
            if (it.allowance()!!.unit() == "hour") {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
            } else if (it.allowance()!!.unit() == "day") {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.DAY
            } else {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.MONEY
            }

        }
        val unit = payment()?.quantity()?.toFloat() ?: 0F
        val oriPrice = payment()?.unit_amount_without_discount()?.toFloat() ?: 0F

        cost.costUnitCount = payment()?.quantity()?.toFloat() ?: 0F
        cost.costUnitPrice = payment()?.unit_amount()?.toFloat() ?: 0F

        // The discount is the per-unit price reduction times the quantity, e.g. undiscounted price
        // 20, unit price 15 and quantity 2 give (20 - 15) * 2 = 10.
        cost.planDiscount = (oriPrice - cost.costUnitPrice) * unit
        if (cost.planDiscount < 0 || planDiscountRate == 0f) { // no negative discount, and none without a discount rate
            cost.planDiscount = 0f
        }

        cost.taxTotal = payment()?.tax()?.toFloat() ?: 0F
        cost.taxPercent = payment()?.tax_rate()?.toFloat() ?: 0F
        cost.total = payment()?.total()?.toFloat() ?: 0F

        // The subtotal uses the undiscounted price, and all of it is recorded as overusage.
        cost.subTotal = unit * oriPrice
        cost.planOverusage = cost.subTotal
        // For time-based plans the used allowance is priced at the undiscounted rate and added to
        // the subtotal: 2 hours used at 20 plus a subtotal of 20 gives 2 * 20 + 20 = 60. For MONEY
        // plans planUsed is already an amount and is added as is, e.g. 30 + 20 = 50.
        if (cost.planTimeUnit == BookingCost.BookingCostTimeUnit.HOUR || cost.planTimeUnit == BookingCost.BookingCostTimeUnit.DAY) {
            cost.usage = cost.planUsed * oriPrice + cost.planOverusage
        } else {
            cost.usage = cost.planUsed + cost.planOverusage
        }
        // Takes the location of the first resource only; with no resources or no location the
        // string "-1" is parsed instead.
        cost.locationId = AppUtil.parseStringToInt(this.resources().firstOrNull()?.fragments()?.resourceFragment()?.location()?.location_id() ?: "-1")

        return cost
    }

/**
 * Same steps and formulas as the draft-query converter, applied to the commit mutation's booking
 * types.
 */
fun BookingsCommitQueryMutation.Booking.convertToBookingCost(): BookingCost {
        val alw: BookingsCommitQueryMutation.Allowance_usage? =
            if (payment()?.allowance_usage() == null || payment()?.allowance_usage()?.isEmpty()!!) {
                null
            } else {
                payment()?.allowance_usage()?.get(0)
            }
        val cost = BookingCost()

        cost.workspaceIds = arrayListOf<Int>().apply {
            resource_id().forEach({ rid -> this.add(AppUtil.parseStringToInt(rid)) })
        }
        cost.checkinTimestamp = start_timestamp()
        cost.durationInSeconds = end_timestamp() - start_timestamp()
        cost.bookingId = AppUtil.parseStringToInt(booking_id())
        var planDiscountRate = 0F

        alw?.let {
            cost.planName = it.allowance()!!.name()
            cost.allowanceId = it.allowance()!!.allowance_id()
            cost.planRemainingBefore = it.allowance()!!.available()?.toFloat() ?: 0F
            cost.planUsed = it.amount().toFloat()
            cost.planRemaining = cost.planRemainingBefore - cost.planUsed
            if (cost.planRemaining < 0) {
                cost.planRemaining = 0F
            }
            cost.planPackageTotal = it.allowance()!!.total()?.toFloat() ?: 0F
            planDiscountRate = it.allowance()!!.discount().toFloat()
            if (it.allowance()!!.unit() == "hour") {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
            } else if (it.allowance()!!.unit() == "day") {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.DAY
            } else {
                cost.planTimeUnit = BookingCost.BookingCostTimeUnit.MONEY
            }

        }
        val unit = payment()?.quantity()?.toFloat() ?: 0F
        val oriPrice = payment()?.unit_amount_without_discount()?.toFloat() ?: 0F

        cost.costUnitCount = payment()?.quantity()?.toFloat() ?: 0F
        cost.costUnitPrice = payment()?.unit_amount()?.toFloat() ?: 0F

        cost.planDiscount = (oriPrice - cost.costUnitPrice) * unit
        if (cost.planDiscount < 0 || planDiscountRate == 0f) { // no negative discount, and none without a discount rate
            cost.planDiscount = 0f
        }

        cost.taxTotal = payment()?.tax()?.toFloat() ?: 0F
        cost.taxPercent = payment()?.tax_rate()?.toFloat() ?: 0F
        cost.total = payment()?.total()?.toFloat() ?: 0F

        cost.subTotal = unit * oriPrice
        cost.planOverusage = cost.subTotal
        if (cost.planTimeUnit == BookingCost.BookingCostTimeUnit.HOUR || cost.planTimeUnit == BookingCost.BookingCostTimeUnit.DAY) {
            cost.usage = cost.planUsed * oriPrice + cost.planOverusage
        } else {
            cost.usage = cost.planUsed + cost.planOverusage
        }
        cost.locationId = AppUtil.parseStringToInt(this.resources().firstOrNull()?.fragments()?.resourceFragment()?.location()?.location_id() ?: "-1")

        return cost
    }

/**
 * Applies another available payment option to this existing cost in place and returns the same
 * instance. Booking id, timestamps, workspaces and location are kept; plan fields, unit count and
 * price, discount, tax, total, subtotal, overusage and usage are replaced from the payment.
 */
fun BookingCost.switchPaymentInfo(payment: BookingsDraftQuery.Available_payment): BookingCost {
        val alw: BookingsDraftQuery.Allowance_usage1? =
            if (payment.allowance_usage() == null || payment.allowance_usage()?.isEmpty()!!) {
                null
            } else {
                payment?.allowance_usage()?.get(0)
            }

        // Stays 0 when the payment has no allowance usage, which forces planDiscount to zero
        // below.
        var planDiscountRate = 0F

        // Without an allowance usage on the new option, the plan fields go back to their
        // BookingCost defaults.
        if (alw == null) {
            this.planName = ""
            this.allowanceId = ""
            this.planRemainingBefore = 0.0f
            this.planUsed = 0.0f
            this.planRemaining = 0.0f
            this.planPackageTotal = -1.0f
            this.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
        }
        alw?.let {
            this.planName = it.allowance()!!.name()
            this.allowanceId = it.allowance()!!.allowance_id()
            this.planRemainingBefore = it.allowance()!!.available()?.toFloat() ?: 0F
            // planUsed is the usage amount of this payment, so for a MONEY plan it feeds straight
            // into usage below.
            this.planUsed = it.amount().toFloat()
            this.planRemaining = this.planRemainingBefore - this.planUsed
            if (this.planRemaining < 0) {
                this.planRemaining = 0F
            }
            this.planPackageTotal = it.allowance()!!.total()?.toFloat() ?: 0F
            planDiscountRate = it.allowance()!!.discount().toFloat()
            if (it.allowance()!!.unit() == "hour") {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.HOUR
            } else if (it.allowance()!!.unit() == "day") {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.DAY
            } else {
                this.planTimeUnit = BookingCost.BookingCostTimeUnit.MONEY
            }

        }
        val unit = payment?.quantity()?.toFloat() ?: 0F
        val oriPrice = payment?.unit_amount_without_discount()?.toFloat() ?: 0F

        this.costUnitCount = payment?.quantity()?.toFloat() ?: 0F
        this.costUnitPrice = payment?.unit_amount()?.toFloat() ?: 0F

        this.planDiscount = (oriPrice - this.costUnitPrice) * unit
        if (this.planDiscount < 0 || planDiscountRate == 0f) { // no negative discount, and none without a discount rate
            this.planDiscount = 0f
        }

        this.taxTotal = payment?.tax()?.toFloat() ?: 0F
        this.taxPercent = payment?.tax_rate()?.toFloat() ?: 0F
        this.total = payment?.total()?.toFloat() ?: 0F

        this.subTotal = unit * oriPrice
        this.planOverusage = this.subTotal
        // Uses planTimeUnit and planUsed as set above for this payment.
        if (this.planTimeUnit == BookingCost.BookingCostTimeUnit.HOUR || this.planTimeUnit == BookingCost.BookingCostTimeUnit.DAY) {
            this.usage = this.planUsed * oriPrice + this.planOverusage
        } else {
            this.usage = this.planUsed + this.planOverusage
        }

        return this
    }
