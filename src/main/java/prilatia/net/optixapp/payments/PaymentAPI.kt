/*
 * Wraps a Retrofit service for card, auto-payment and invoice calls, and exposes each call as a
 * Flowable for PaymentRemoteDataStore. Most methods build a parameter map, usually with the
 * current venue id from VenueManager, and send it with the AuthManager access token as the
 * access_token header. The returned Single then passes through the shared rx converters. Whether
 * an organization or a member is meant is decided everywhere by the test orgId > -1. The draft
 * invoice call instead posts to a fixed GraphQL address with a token supplied by the caller, and
 * builds an InvoiceDetailQuery.Invoice by hand from the returned JSON.
 */
package prilatia.net.optixapp.payments

import prilatia.net.optixapp.api.ServerAddress
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.InvoiceDetailQuery.Item
import prilatia.net.optixapp.InvoiceDetailQuery.Origin
import prilatia.net.optixapp.InvoiceDetailQuery.Tax_summary
import prilatia.net.optixapp.InvoiceDetailQuery.Transaction_summary
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.fragment.ImageSetFragment
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.InvoiceTransactionType
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.asApiError
import prilatia.net.optixapp.utilities.rx.convertGraphqlToJson
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.venue.VenueManager

/**
 * Holds no mutable state of its own: every call reads the venue id and access token fresh, so a
 * venue or login change applies to the next request.
 */
class PaymentAPI(
    val retrofit: Retrofit,
    private val app: PrilatiaApplication,
    private val auth: AuthManager,
    private val venueManager: VenueManager
) : PaymentRemoteDataStore {
    /**
     * Built once at construction, so the Retrofit instance must already have its base URL and
     * converters configured when this class is created.
     */
    private val api: Api = retrofit.create(Api::class.java)

    private interface Api {
        //region payment methods
        @GET("payments/getPaymentMethods/")
        fun getCards(@Header("access_token") token: String,
                     @QueryMap values: HashMap<String, Any>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("payments/update/")
        fun setDefaultCard(@Header("access_token") token: String,
                           @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("payments/delete/")
        fun removeCard(@Header("access_token") token: String,
                       @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>
        //endregion
        //region invoices
        @FormUrlEncoded
        @POST("members/setAutoPayment/")
        fun setMemberAutoPayment(@Header("access_token") token: String,
                                 @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("organizations/setAutoPayment/")
        fun setTeamAutoPayment(@Header("access_token") token: String,
                               @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("invoices/pay/")
        fun payInvoice(@Header("access_token") token: String,
                       @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<ResponseBody>

        // Has no path in @POST, so the full address comes from the @Url argument and replaces the
        // base URL; no request body is sent.
        @POST
        fun getDraftInvoiceDetail(@Url url: String,
                                  @Header("access_token") token: String): Single<ResponseBody>
        //endregion
    }

    /** Organization or member id parameter pair */
    private fun getIdPair(orgId: Int, memberId: Int): Pair<String, Int> =
        if (orgId > -1) {
            // Any non-negative orgId wins, even 0: orgId 0 with memberId 7 yields ("org_id", 0).
            Pair("org_id", orgId)
        } else {
            // Only a negative orgId falls through: orgId -1 with memberId 7 yields ("member_id",
            // 7).
            Pair("member_id", memberId)
        }

    //region card methods
    override fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        // Typed as HashMap<String, Any> explicitly because getCards declares a HashMap, and the
        // values mix venue id and the chosen id.
        val map = hashMapOf<String, Any>(
            Pair("venue_id", venueManager.venueId),
            getIdPair(orgId, memberId)
        )
        // Only this method switches threads through onNewThread; the other calls subscribe on
        // whatever scheduler the caller uses.
        return api.getCards(auth.accessToken(), map)
            .convertToJson()
            .map { PaymentMethodInfo.fromJson(it) }
            .onNewThread()
            .toFlowable()
    }

    override fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        // is_default is always 1, so this call only marks a card as default and never clears it.
        val map = hashMapOf(
            Pair("pm_id", paymentId),
            Pair("processor_id", processorId),
            Pair("venue_id", venueManager.venueId),
            Pair("is_default", 1)
        )
        return api.setDefaultCard(auth.accessToken(), map)
            .convertToBoolean()
            .map { it }
            .asApiError()
            .toFlowable()
    }

    override fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        val map = hashMapOf(
            Pair("pm_id", paymentId),
            Pair("processor_id", processorId),
            Pair("venue_id", venueManager.venueId)
        )

        return api.removeCard(auth.accessToken(), map)
            .convertToBoolean()
            .map { it }
            .asApiError()
            .toFlowable()
    }
    //endregion

    //region invoice methods
    override fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean> {
        // The boolean is sent as 1 or 0 under autopayments, alongside whichever id getIdPair
        // picked.
        val map = hashMapOf(
            getIdPair(orgId, memberId),
            Pair("autopayments", if (autoPayment) 1 else 0),
            Pair("venue_id", venueManager.venueId)
        )
        // Uses the same orgId > -1 test as getIdPair, so org_id always reaches the organizations
        // endpoint and member_id the members one. For example, orgId 5 sends org_id=5 to
        // organizations/setAutoPayment.
        val single =
            if (orgId > -1) {
                api.setTeamAutoPayment(auth.accessToken(), map)
            } else {
                api.setMemberAutoPayment(auth.accessToken(), map)
            }

        return single.convertToBoolean()
            .map { it }
            .asApiError()
            .toFlowable()
    }

    override fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int): Flowable<Boolean> {
        // The type field is the enum constant name in lower case, e.g. Organization becomes
        // "organization". orgId and memberId only choose this string and are not sent themselves,
        // and no venue id is added.
        val invoiceType = (if (orgId > -1) APIUserService.InvoiceType.Organization.name else APIUserService.InvoiceType.Member.name).lowercase()
        val map = hashMapOf(
            Pair("pm_id", paymentId),
            Pair("type", invoiceType),
            Pair("invoice_id", invoiceId)
        )

        // Emits true whenever the body converts to JSON; the JSON content itself is not inspected.
        return api.payInvoice(auth.accessToken(), map)
            .convertToJson()
            .map { true }
            .asApiError()
            .toFlowable()
    }

    /**
     * Authenticates with the token argument rather than auth.accessToken(), and, unlike the other
     * calls, neither asApiError nor onNewThread is applied.
     */
    override fun getDraftInvoiceDetail(token: String): Flowable<InvoiceDetailQuery.Invoice> =
        api.getDraftInvoiceDetail(ServerAddress.of("https://api.workspace.example/graphql?debug=1"), token)
            .convertGraphqlToJson()
            .map {
                // getJSONObject throws JSONException when the key is absent; thrown inside map,
                // that ends the Flowable with onError instead of emitting.
                val jsonInvoice = it.getJSONObject("invoiceDraft")

                // Member stays null when any part of the member data is missing
                val member = try {
                    val memberJson = jsonInvoice.getJSONObject("member")
                    val userJson = memberJson.getJSONObject("user")
                    val pictureJson = userJson.getJSONObject("picture")
                    val imageSetFragment = ImageSetFragment(
                        "",
                        pictureJson.getBoolean("has_image"),
                        pictureJson.getString("thumb"),
                        pictureJson.getString("thumb_2x"),
                        pictureJson.getString("large"),
                        pictureJson.getString("large_2x"),
                        pictureJson.getString("xlarge"),
                        pictureJson.getString("xlarge_2x"),
                        pictureJson.getString("round"),
                        pictureJson.getString("round_2x")
                    )
                    val picture = UserFragment.Image("", UserFragment.Image.Fragments(imageSetFragment))
                    val user = InvoiceDetailQuery.User(
                        "",
                        InvoiceDetailQuery.User.Fragments(
                            UserFragment(
                                "",
                                userJson.getString("user_id"),
                                userJson.getString("name"),
                                userJson.getString("surname"),
                                userJson.getString("fullname"),
                                userJson.getString("email"),
                                picture
                            )
                        )
                    )
                    InvoiceDetailQuery.Member(
                        "",
                        user,
                        InvoiceDetailQuery.Member.Fragments(MemberFragment("", memberJson.optInt("member_id")))
                    )
                } catch (e: JSONException) {
                    null
                }

                // A missing team yields null and so a null Team; team fields read with optString
                // become "" when absent.
                val teamJson = try {
                    jsonInvoice.getJSONObject("team")
                } catch (e: JSONException) {
                    null
                }

                val team = teamJson?.let {InvoiceDetailQuery.Team(
                    "",
                    it.optString("team_id"),
                    it.optString("name"))
                }

                // Unlike member and team, organization is required here: a missing key fails the
                // whole stream. The last two OrganizationFragment arguments are always null.
                val organiationJson = jsonInvoice.getJSONObject("organization")
                val organization = InvoiceDetailQuery.Organization(
                    "",
                    InvoiceDetailQuery.Organization.Fragments(
                        OrganizationFragment(
                            "",
                            organiationJson.optString("organization_id"),
                            organiationJson.optString("currency"),
                            organiationJson.optString("currency_symbol"),
                            null,
                            null
                        )
                    )
                )

                val items = mutableListOf<Item>()
                // The items, tax_summary and transaction_summary arrays are all required, since
                // getJSONArray throws when a key is missing; an empty array simply gives an empty
                // list.
                val itemsArray = jsonInvoice.getJSONArray("items")
                if (itemsArray.length() > 0) {
                    for (i in 0 until itemsArray.length()) {
                        val itemJson = itemsArray.getJSONObject(i)

                        items.add(
                            Item(
                                "",
                                itemJson.optString("item_id"),
                                itemJson.optString("name"),
                                itemJson.optString("description"),
                                itemJson.optDouble("quantity"),
                                itemJson.optDouble("price"),
                                itemJson.optDouble("subtotal"),
                                Origin("", InvoiceItemOriginType.CUSTOM)
                            )
                        )
                    }
                }

                val taxSummaries = mutableListOf<Tax_summary>()
                val taxSummaryArray = jsonInvoice.getJSONArray("tax_summary")
                if (taxSummaryArray.length() > 0) {
                    for (i in 0 until taxSummaryArray.length()) {
                        val taxJson = taxSummaryArray.getJSONObject(i)

                        taxSummaries.add(
                            Tax_summary("",
                                taxJson.optDouble("tax_rate"),
                                taxJson.optDouble("total_tax"),
                                taxJson.optDouble("total_amount")
                            )
                        )
                    }
                }

                val transactionSummaries = mutableListOf<Transaction_summary>()
                val transactionSummaryArray = jsonInvoice.getJSONArray("transaction_summary")
                if (transactionSummaryArray.length() > 0) {
                    for (i in 0 until transactionSummaryArray.length()) {
                        val transactionJson = transactionSummaryArray.getJSONObject(i)

                        transactionSummaries.add(
                            Transaction_summary("",
                                transactionJson.optString("description"),
                                InvoiceTransactionType.`$UNKNOWN`,
                                transactionJson.optDouble("total")
                            )
                        )
                    }
                }

                // Timestamps are read with optInt and are 0 when absent. Missing flags become
                // false, missing amounts NaN and missing strings "", so an incomplete draft still
                // produces an Invoice.
                InvoiceDetailQuery.Invoice(
                    "",
                    jsonInvoice.optString("invoice_id"),
                    jsonInvoice.optString("number"),
                    member,
                    team,
                    organization,
                    jsonInvoice.optInt("created_timestamp"),
                    jsonInvoice.optInt("due_timestamp"),
                    jsonInvoice.optInt("paid_timestamp"),
                    jsonInvoice.optBoolean("is_payable"),
                    jsonInvoice.optBoolean("is_due"),
                    jsonInvoice.optBoolean("is_paid"),
                    jsonInvoice.optBoolean("is_void"),
                    jsonInvoice.optBoolean("is_overdue"),
                    jsonInvoice.optBoolean("is_upcoming"),
                    jsonInvoice.optBoolean("is_processing"),
                    jsonInvoice.optDouble("total"),
                    jsonInvoice.optDouble("subtotal"),
                    jsonInvoice.optDouble("tax"),
                    jsonInvoice.optDouble("balance"),
                    taxSummaries,
                    jsonInvoice.optString("notes"),
                    items,
                    transactionSummaries
                )
            }
            .toFlowable()
    //endregion
}
