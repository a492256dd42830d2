/*
 * Provides payment and invoice data to the app through two channels. Card and auto-pay calls go
 * through a REST data store and get `withDefaultThreading()` applied. Invoice queries and
 * mutations go through Apollo GraphQL, each wrapped as an RxJava `Single`. Every GraphQL method
 * follows the same steps: build the operation from `Int` ids converted to strings, turn the first
 * GraphQL error into an exception, and map other failures to a generic error. Several operations
 * read the current venue id from `venueManager` when they are built, so a venue must be set first.
 */
package prilatia.net.optixapp.payments

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Retrofit
import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.InvoiceDraftPayQueryMutation
import prilatia.net.optixapp.InvoiceDraftQuery
import prilatia.net.optixapp.InvoicePayQueryMutation
import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.InvoiceSendQueryMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.payments.model.TeamPaymentMethod
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * Only `retrofit` is not kept as a property; it is used once to build `paymentApi`, while `app` is
 * passed to `GraphqlException.parseError` for each failed response.
 */
class PaymentRepository(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    val auth: AuthManager,
    val venueManager: VenueManager,
    val apollo: ApolloClient
) {
    /**
     * The REST data store behind the card, auto-pay and token-based draft calls; it shares this
     * repository's app, auth and venue manager.
     */
    private val paymentApi: PaymentRemoteDataStore = PaymentAPI(retrofit, app, auth, venueManager)

    fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        return paymentApi.getCard(orgId, memberId)
            .withDefaultThreading()
    }

    /**
     * Passes `-1` as the member id so the card lookup is made for the team's organization. It then
     * pairs the result with the team and copies its `autoPayEnabled` flag into the
     * `TeamPaymentMethod`.
     */
    fun getCardsWithTeamInfo(team: Organization): Flowable<TeamPaymentMethod> {
        return paymentApi.getCard(team.organizationId, -1)
            .map { paymentMethods -> TeamPaymentMethod(team, paymentMethods, paymentMethods.autoPayEnabled) }
            .withDefaultThreading()
    }

    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        return paymentApi.setDefaultCard(paymentId, processorId)
            .withDefaultThreading()
    }

    fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean> {
        return paymentApi.setAutoPayment(orgId, memberId, autoPayment)
            .withDefaultThreading()
    }

    fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        return paymentApi.removeCard(paymentId, processorId)
            .withDefaultThreading()
    }

    /**
     * Pays one invoice with one payment method and emits the paid invoice's id parsed back to an
     * `Int`. The subscriber chooses the threads, since none are applied here.
     */
    fun payInvoice(invoiceId: Int, paymentId: Int): Single<Int> {
        val invoiceQuery = InvoicePayQueryMutation
            .builder()
            .invoice_id(invoiceId.toString())
            .pm_id(paymentId.toString())
            .build()

        // `Single.fromObservable` needs exactly one emitted response: an empty stream fails with
        // `NoSuchElementException` and a second item fails as well, and both reach the generic
        // branch below.
        return Single.fromObservable(Rx2Apollo
            .from(apollo.mutate(invoiceQuery))
            .map { response: Response<InvoicePayQueryMutation.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(
                        app,
                        response.errors!![0]
                    )
                } else {
                    val invoicePay = response.data?.invoicePay()
                    AppUtil.parseStringToInt(invoicePay?.invoice_id())
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * Pays the current draft invoice of either a team or a member account.
     */
    fun payDraftInvoice(orgId: Int, memberId: Int, paymentId: Int): Single<Int> {
        // Any `orgId` of 0 or more selects a team account scoped to the current venue, and
        // `memberId` is then ignored. For example, `orgId = -1, memberId = 42` sends only
        // `member_id "42"`, while `orgId = 7` sends the venue id plus `team_id "7"`.
        val account = if (orgId > -1) {
            AccountInput.builder()
                .organization_id(venueManager.getVenueId().toString())
                .team_id(orgId.toString())
                .build()
        } else {
            AccountInput.builder().member_id(memberId.toString()).build()
        }

        val invoiceQuery = InvoiceDraftPayQueryMutation
            .builder()
            .account(account)
            .pm_id(paymentId.toString())
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.mutate(invoiceQuery))
            .map { response: Response<InvoiceDraftPayQueryMutation.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                } else {
                    val invoiceDraftPay = response.data?.invoiceDraftPay()
                    AppUtil.parseStringToInt(invoiceDraftPay?.invoice_id())
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * Fetches one page of the venue's invoices. `limit` and `page` go to the server unchanged, and
     * the two flags choose whether paid and upcoming invoices are included.
     */
    fun getInvoiceList(limit: Int,
                       page: Int,
                       includePaid: Boolean,
                       includeUpcoming: Boolean): Single<InvoiceQuery.Invoices> {
        val invoiceQuery = InvoiceQuery
            .builder()
            .organization_id(venueManager.getVenueId().toString())
            .limit(limit)
            .page(page)
            .include_paid(includePaid)
            .include_upcoming(includeUpcoming)
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.query(invoiceQuery))
            .map { response: Response<InvoiceQuery.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                } else {
                    // A response with no data gives an empty `Invoices` value (empty string, 0,
                    // empty list) instead of an error. Callers therefore see "no invoices" rather
                    // than a failure.
                    response.data?.invoices() ?: InvoiceQuery.Invoices("", 0, arrayListOf())
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * Both ids are always sent as strings, so a `-1` placeholder reaches the server as `"-1"`
     * instead of being left out.
     */
    fun getDraftInvoice(memberId: Int, teamId: Int): Single<InvoiceDraftQuery.InvoiceDraft> {
        val invoiceQuery = InvoiceDraftQuery
            .builder()
            .member_id(memberId.toString())
            .team_id(teamId.toString())
            .organization_id(venueManager.getVenueId().toString())
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.query(invoiceQuery))
            .map { response: Response<InvoiceDraftQuery.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    // As in the other GraphQL methods, only the first error is converted.
                    throw GraphqlException.parseError(app, response.errors!![0])
                } else {
                    // Empty placeholder draft when the response carries none
                    response.data?.invoiceDraft() ?: InvoiceDraftQuery.InvoiceDraft(
                        "",
                        "-1",
                        "-1",
                        null,
                        null,
                        InvoiceDraftQuery.Organization(
                            "",
                            InvoiceDraftQuery.Organization.Fragments(
                                OrganizationFragment(
                                    "",
                                    "-1",
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            )
                        ),
                        -1,
                        -1,
                        -1,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        0.0,
                        0.0,
                        0.0,
                        0.0,
                        arrayListOf()
                    )
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * Fetches one invoice by id. The result goes into an `Optional`, so a response without an
     * invoice still gives a value rather than the error path used by the draft detail below.
     */
    fun getInvoiceDetail(invoiceId: Int): Single<Optional<InvoiceDetailQuery.Invoice>> {
        val invoiceDetailQuery = InvoiceDetailQuery.builder()
            .invoice_id(invoiceId.toString())
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.query(invoiceDetailQuery))
            .map { response: Response<InvoiceDetailQuery.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(
                        app,
                        response.errors!![0]
                    )
                } else {
                    Optional.of(response.data?.invoice())
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * Unlike `getDraftInvoice`, this method treats a missing draft as a failure instead of
     * returning a placeholder.
     */
    fun getDraftInvoiceDetail(
        memberId: Int,
        teamId: Int
    ): Single<InvoiceDetailDraftQuery.InvoiceDraft> {
        val invoiceDetailQuery = InvoiceDetailDraftQuery.builder()
            .member_id(memberId.toString())
            .team_id(teamId.toString())
            .organization_id(venueManager.getVenueId().toString())
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.query(invoiceDetailQuery))
            .map { response: Response<InvoiceDetailDraftQuery.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(app, response.errors!![0])
                } else {
                    // `error(...)` throws `IllegalStateException`, which is not an
                    // `ApiRequestException`. Its message is therefore replaced by
                    // `genericErrorMessage` in the handler below.
                    response.data?.invoiceDraft() ?: error("Invoice draft error")
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }

    /**
     * This overload does not use GraphQL. It loads draft details by access token through the REST
     * store and applies the default threading, as the card calls do.
     */
    fun getDraftInvoiceDetail(accessToken: String): Flowable<InvoiceDetailQuery.Invoice> {
        return paymentApi.getDraftInvoiceDetail(accessToken)
            .withDefaultThreading()
    }

    /**
     * Sends one invoice to the given address and emits the mutation's result. `email` is passed
     * through as given, with no checks on this side.
     */
    fun sendEmail(invoiceId: Int, email: String): Single<InvoiceSendQueryMutation.InvoiceSend> {
        val sendEmailQuery = InvoiceSendQueryMutation.builder()
            .invoice_id(invoiceId.toString())
            .email(email)
            .build()

        return Single.fromObservable(Rx2Apollo
            .from(apollo.mutate(sendEmailQuery))
            .map { response: Response<InvoiceSendQueryMutation.Data> ->
                if (response.errors?.isNotEmpty() == true) {
                    throw GraphqlException.parseError(
                        app,
                        response.errors!![0]
                    )
                } else {
                    // A response with no errors and no `invoiceSend` data still fails, by throwing
                    // `IllegalStateException`, which then leaves as the generic error.
                    response.data?.invoiceSend() ?: error("Invoice send error")
                }
            })
            .onErrorResumeNext { err ->
                if (err is ApiRequestException) {
                    Single.error(err)
                } else {
                    Single.error(GraphqlException.genericErrorMessage(err))
                }
            }
    }
}
