/*
 * Builds the request parameters for the plan endpoints from the caller's arguments, the venue id
 * held by VenueManager and the token from AuthManager, then turns each reply into model objects.
 * Each public method calls one method of the private Retrofit interface, passes the raw body
 * through convertToJson, maps the JSON to a MemberPlan list, an Invoice or an Optional Invoice,
 * and applies asApiError and onNewThread in that order. Nothing is cached between calls.
 */
package prilatia.net.optixapp.plans

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.asApiError
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.venue.VenueManager

/**
 * REST calls for the venue's membership plans: the plans on sale, the price of a plan for a
 * member and subscribing a member to a plan. Every endpoint takes the access token in a header
 * named "access_token".
 */
class PlansApi(
    val retrofit: Retrofit,
    private val auth: AuthManager,
    private val venueManager: VenueManager
) {
    /**
     * Retrofit builds the implementation of the private Api interface once, when PlansApi is
     * constructed.
     */
    private val api: Api = retrofit.create(Api::class.java)

    private interface Api {
        @GET("plans/getPlans/")
        fun getPlans(@Header("access_token") token: String,
                     @QueryMap values: Map<String, String>): Single<ResponseBody>

        @GET("plans/getPrice/")
        fun getPrice(@Header("access_token") token: String,
                     @QueryMap values: Map<String, String>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("plans/subscribe/")
        fun subscribe(@Header("access_token") token: String,
                      @FieldMap params: Map<String, String>): Single<ResponseBody>
    }

    fun getVenuePlans(venueId: Int): Single<List<MemberPlan>> {
        return api.getPlans(auth.accessToken(), hashMapOf("venue_id" to venueId.toString()))
            .convertToJson()
            .map { json ->
                val plans = ArrayList<MemberPlan>()
                // A reply without a "plans" array gives an empty list rather than an error; an
                // element that is not a JSON object makes getJSONObject throw inside map, so the
                // Single fails.
                val plansArray = json.optJSONArray("plans")
                if (plansArray != null) {
                    for (i in 0 until plansArray.length())
                        plans.add(MemberPlan(plansArray.getJSONObject(i)))
                }
                // The cast only widens the ArrayList to the List type the Single declares.
                plans as List<MemberPlan>
            }
            .asApiError()
            .onNewThread()
    }

    /**
     * Unlike getVenuePlans, the venue is not a parameter here; it comes from VenueManager at call
     * time.
     */
    fun getMemberPlanPrice(memberId: Int, planId: Int, startDate: String, endDate: String?): Single<Invoice> {
        val params = hashMapOf(
            "venue_id" to venueManager.getVenueId().toString(),
            "member_id" to memberId.toString(),
            "plan_id" to planId.toString(),
            "start_date" to startDate)
        // A null end date leaves the end_date key out entirely, so the server gets no key rather
        // than an empty value.
        if (endDate != null)
            params["end_date"] = endDate

        return api.getPrice(auth.accessToken(), params)
            .convertToJson()
            .map { Invoice(it) }
            .asApiError()
            .onNewThread()
    }

    /**
     * Without a plan id the member is only activated; the reply then carries no invoice.
     */
    fun subscribeToPlan(memberId: Int, planId: Int?, startDate: String?, endDate: String?): Single<Optional<Invoice>> {
        val params = hashMapOf(
            "venue_id" to venueManager.getVenueId().toString(),
            "member_id" to memberId.toString())
        // Each optional value is sent only when present; for example, subscribeToPlan(7, null,
        // null, null) sends only venue_id and member_id.
        if (planId != null)
            params["plan_id"] = planId.toString()
        if (startDate != null)
            params["start_date"] = startDate
        if (endDate != null)
            params["end_date"] = endDate

        return api.subscribe(auth.accessToken(), params)
            .convertToJson()
            .map { json ->
                val invoice = json.optJSONObject("invoice")
                // A reply without an "invoice" object maps to an empty Optional instead of
                // failing.
                if (invoice != null) Optional.of(Invoice(invoice)) else Optional<Invoice>()
            }
            .asApiError()
            .onNewThread()
    }
}
