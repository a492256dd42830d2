package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost

/**
 * Result of a booking validation: one cost per booking, the plan the server picked and the plans
 * that could pay, plus the recurrence and the occurrences that conflict.
 */
class BookingCosts(
        val data: List<BookingCost>,
        selected: Allowance?,
        allowances: List<Allowance>,
        val recurrence: BookingRecurrence? = null,
        val recurrenceError: List<RecurrenceConflictItem> = emptyList()
) {

    val bestMemberPlan: Allowance? = selected

    val availablePlanList: List<Allowance>? = allowances

    fun first(): BookingCost? = data.firstOrNull()

    /**
     * One cost summing all bookings (several desks at once); the first booking gives times, plan
     * and ids.
     */
    fun aggregated(): BookingCost? {
        // An empty list gives null.
        val first = data.firstOrNull() ?: return null
        val sum = BookingCost(first.workspaceId, first.checkinTimestamp, first.durationInSeconds)
        sum.bookingId = first.bookingId
        sum.locationId = first.locationId
        sum.planName = first.planName
        sum.planId = first.planId
        sum.allowanceId = first.allowanceId
        sum.planTimeUnit = first.planTimeUnit
        sum.planPackageTotal = first.planPackageTotal
        sum.planRemainingBefore = first.planRemainingBefore
        sum.costUnitPrice = first.costUnitPrice
        sum.taxPercent = first.taxPercent
        // Remaining is taken from the last cost rather than summed; the other plan fields and the
        // unit price come from the first.
        sum.planRemaining = data.last().planRemaining
        // Amounts add up over every cost, the first included.
        data.forEach {
            sum.planUsed += it.planUsed
            sum.planOverusage += it.planOverusage
            sum.planDiscount += it.planDiscount
            sum.costUnitCount += it.costUnitCount
            sum.usage += it.usage
            sum.taxTotal += it.taxTotal
            sum.total += it.total
            sum.subTotal += it.subTotal
            // A cost without workspaceIds stands for its own workspaceId: costs for desk 4 and for
            // desks 7 and 8 add 4, 7 and 8.
            if (it.workspaceIds.isEmpty()) {
                sum.workspaceIds.add(it.workspaceId)
            } else {
                sum.workspaceIds.addAll(it.workspaceIds)
            }
        }
        return sum
    }
}
