/*
 * Holds one booking allowance together with the account it belongs to, in a form that Android
 * components can pass around as a Parcelable. Instances are filled from an allowance and account
 * pair of the draft query or of the commit mutation, where both constructors copy the same fields,
 * or rebuilt from a Parcel. Subscription type and user name come from the private
 * configurePlanSubscription overloads, which run only when the allowance has a plan subscription;
 * otherwise both stay empty. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.utilities.AppUtil

class Allowance : Parcelable {

    /**
     * String fields are non-null and start empty, and numbers start at zero, so a
     * default-constructed or partly filled instance has a usable value everywhere.
     */
    var allowanceId: String = ""
    var name: String = ""
    var description: String = ""
    var origin: String = ""
    var unit: String = ""

    var type: String = ""
    var subscriptionType: String = ""
    var userName: String = ""
    var accountId: Int = 0

    var discount: Double = 0.0

    var startTime: Int = 0
    var endTime: Int = 0
    var isUnlimited: Boolean = false

    var total: Double = 0.0
    var available: Double = 0.0

    constructor()

    /**
     * Fills only the account id, type and user name; all allowance figures keep their defaults of
     * zero, false or empty.
     */
    constructor(accountId: Int, type: String, userName: String) {
        this.accountId = accountId
        this.type = type
        this.userName = userName
    }

    constructor(allowance: BookingsDraftQuery.Allowance1, account: BookingsDraftQuery.Account2) {
        this.allowanceId = allowance.allowance_id()
        this.name = allowance.name()
        this.description = allowance.description()
        this.origin = allowance.origin()
        this.discount = allowance.discount()
        this.startTime = allowance.start_timestamp()
        this.endTime = allowance.end_timestamp()
        this.isUnlimited = allowance.is_unlimited()
        // Total and available are nullable in the query result and become 0.0 when absent, so a
        // zero here can stand for a missing value as well as a real zero.
        this.total = allowance.total()?.toDouble() ?: 0.0
        this.available = allowance.available()?.toDouble() ?: 0.0
        this.unit = allowance.unit()
        // The account id arrives as a string in the account fragment and is converted with
        // AppUtil.parseStringToInt.
        this.accountId = AppUtil.parseStringToInt(account.fragments().accountFragment().account_id())
        this.type = account.fragments().accountFragment().type()

        // Without a plan subscription, subscriptionType and userName keep their empty defaults.
        allowance.plan_subscription()?.let {
            configurePlanSubscription(it, account)
        }
    }

    /**
     * Copies the same fields as the draft-query constructor but from the commit mutation's types;
     * Kotlin picks the matching configurePlanSubscription overload from the argument types.
     */
    constructor(allowance: BookingsCommitQueryMutation.Allowance1, account: BookingsCommitQueryMutation.Account2) {
        this.allowanceId = allowance.allowance_id()
        this.name = allowance.name()
        this.description= allowance.description()
        this.origin = allowance.origin()
        this.discount = allowance.discount()
        this.startTime = allowance.start_timestamp()
        this.endTime = allowance.end_timestamp()
        this.isUnlimited = allowance.is_unlimited()
        this.total = allowance.total()?.toDouble() ?: 0.0
        this.available = allowance.available()?.toDouble() ?: 0.0
        this.unit = allowance.unit()
        this.accountId = AppUtil.parseStringToInt(account.fragments().accountFragment().account_id())
        this.type = account.fragments().accountFragment().type()

        allowance.plan_subscription()?.let {
            configurePlanSubscription(it, account)
        }
    }

    private fun configurePlanSubscription(planSubscription: BookingsDraftQuery.Plan_subscription, account: BookingsDraftQuery.Account2) {
        // The subscription type is stored in its toString() form, and the user name is taken from
        // the account, not from the allowance.
        this.subscriptionType = planSubscription.subscription_type().toString()
        this.userName = account.fragments().accountFragment().name()
    }

    private fun configurePlanSubscription(planSubscription: BookingsCommitQueryMutation.Plan_subscription, account: BookingsCommitQueryMutation.Account2) {
        this.subscriptionType = planSubscription.subscription_type().toString()
        this.userName = account.fragments().accountFragment().name()
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them; a null string read from the
     * parcel becomes an empty string.
     */
    constructor(parcel: Parcel) {
        allowanceId = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        origin = parcel.readString() ?: ""
        discount = parcel.readDouble()
        startTime = parcel.readInt()
        endTime = parcel.readInt()
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isUnlimited = parcel.readByte() != 0.toByte()
        total = parcel.readDouble()
        available = parcel.readDouble()
        unit = parcel.readString() ?: ""
        accountId = parcel.readInt()
        type = parcel.readString() ?: ""
        subscriptionType = parcel.readString() ?: ""
        userName = parcel.readString() ?: ""
    }

    companion object {
        const val TEAM_INDIVIDUAL = "TEAM_INDIVIDUAL"
        const val TEAM_SHARED = "TEAM_SHARED"
        const val MEMBER_ALLOWANCE = "Member"
        const val TEAM_ALLOWANCE = "Team"

        @JvmField
        val CREATOR: Parcelable.Creator<Allowance> = object : Parcelable.Creator<Allowance> {
            override fun createFromParcel(parcel: Parcel): Allowance {
                return Allowance(parcel)
            }

            override fun newArray(size: Int): Array<Allowance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(allowanceId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(origin)
        dest.writeDouble(discount)
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeByte(if(isUnlimited) { 1 } else { 0 })
        dest.writeDouble(total)
        dest.writeDouble(available)
        dest.writeString(unit)
        dest.writeInt(accountId)
        dest.writeString(type)
        dest.writeString(subscriptionType)
        dest.writeString(userName)
    }
}
