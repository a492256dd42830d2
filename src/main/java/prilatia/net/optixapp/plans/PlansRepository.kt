package prilatia.net.optixapp.plans

import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.Optional

/**
 * Plans on sale at the venue and a member's subscription to one of them. Dates are yyyy-MM-dd.
 * Failures arrive as ApiRequestException (code 603 when the plan was taken but its payment
 * failed).
 */
class PlansRepository(private val plansApi: PlansApi, private val authManager: AuthManager) {

    /**
     * The Flowable emits the one list from the Single and then completes; it never emits updates.
     */
    fun getVenuePlans(venueId: Int): Flowable<List<MemberPlan>> =
        plansApi.getVenuePlans(venueId).toFlowable()

    /**
     * The invoice the member would get for the plan, without subscribing.
     */
    fun getMemberPlanPrice(memberId: Int, planId: Int, startDate: String, endDate: String?): Single<Invoice> =
        plansApi.getMemberPlanPrice(memberId, planId, startDate, endDate)

    /**
     * An empty Optional means the reply held no invoice, as when planId is null.
     */
    fun subscribeToPlan(memberId: Int, planId: Int?, startDate: String?, endDate: String?): Single<Optional<Invoice>> =
        plansApi.subscribeToPlan(memberId, planId, startDate, endDate)
}
