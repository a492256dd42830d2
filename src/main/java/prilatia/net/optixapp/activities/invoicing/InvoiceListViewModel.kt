/*
 * Loads invoice lists from PaymentRepository with RxJava and passes them to whichever
 * InvoiceListLifecycle.View is attached. The unpaid load merges the member's own draft, drafts
 * from organizations the member administers, and the first page of unpaid invoices into one list.
 * The paid load and the extra-page loads pass repository results straight through. Every
 * subscription goes into one CompositeDisposable that is cleared on detach, and all failures go to
 * one handler that logs API errors and shows a toast.
 */
package prilatia.net.optixapp.activities.invoicing

import android.widget.Toast

import com.apollographql.apollo.exception.ApolloHttpException

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import prilatia.net.optixapp.InvoiceDraftQuery
import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class InvoiceListViewModel(
    private val app: PrilatiaApplication,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    private val paymentRepository: PaymentRepository
) : InvoiceListLifecycle.ViewModel {

    /**
     * Null before onViewAttached and after onViewDetached; the subscribers call view?., so results
     * that arrive while no view is attached are dropped.
     */
    private var view: InvoiceListLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the callback is any other Lifecycle.View.
        view = callback as InvoiceListLifecycle.View
    }

    override fun onViewDetached() {
        // The subscriptions are cleared before the view reference is dropped.
        RxUtils.clear(disposable)
        view = null
    }

    override fun loadUnpaidInvoice() {
        // blockingFirst blocks the calling thread until the user stream emits; if the user turns
        // out null, nothing is loaded and the view gets no callback.
        val user = userRepository.user.blockingFirst().get()

        user?.let {
            // Team drafts are requested with 0 as the first argument and the organization id,
            // while the member draft uses the member id and 0 as the second argument.
            disposable.addAll(
                userRepository.getMember(user.memberId, true)
                    .map { it.organizationArrayList }
                    .flatMapIterable { it }
                    // only organizations the user administers
                    .filter { it.admin == "1" }
                    .flatMap { paymentRepository.getDraftInvoice(0, it.organizationId).toFlowable() }
                    .toList()
                    .toFlowable()
                    .flatMap {
                        // member draft first, then non-empty team drafts, then the regular invoices
                        Flowable.zip(
                            Flowable.just(it),
                            paymentRepository.getInvoiceList(20, 1, false, true).toFlowable(),
                            paymentRepository.getDraftInvoice(user.memberId, 0)
                                .toFlowable(),
                            Function3<List<InvoiceDraftQuery.InvoiceDraft>, InvoiceQuery.Invoices, InvoiceDraftQuery.InvoiceDraft, List<InvoiceQuery.Data1>> { teamDraftList, invoices, memberDraft ->
                                val invoiceList = arrayListOf<InvoiceQuery.Data1>()
                                // Drafts with no items are skipped; for example, a member draft
                                // with 0 items and team drafts with 3 and 0 items give one
                                // converted draft, followed by the invoices.
                                if (memberDraft.items().size > 0) {
                                    invoiceList.add(convertDraftToInvoice(memberDraft))
                                }
                                for (teamDraft in teamDraftList) {
                                    if (teamDraft.items().size > 0) {
                                        invoiceList.add(convertDraftToInvoice(teamDraft))
                                    }
                                }
                                // At most 20 regular unpaid invoices from page 1 follow the
                                // drafts, so paging through loadUnpaidExtraInvoice starts after
                                // that page.
                                invoiceList.addAll(invoices.data())
                                invoiceList
                            }
                        )
                    }
                    .withDefaultThreading()
                    .subscribe(
                        { view?.showInvoice(it) },
                        { handleErrors(it) }
                    )
            )
        }
    }

    /**
     * Fetches page 1 with a fixed limit of 20, and the two flags are reversed relative to the
     * unpaid request; no drafts are added.
     */
    override fun loadPaidInvoice() {
        disposable.addAll(
            paymentRepository.getInvoiceList(20, 1, true, false)
                .toFlowable()
                .withDefaultThreading()
                .subscribe(
                    { view?.showInvoice(it.data()) },
                    { handleErrors(it) }
                )
        )
    }

    /**
     * Results go to showExtraInvoice instead of showInvoice, so the view can treat later pages
     * separately from the first.
     */
    override fun loadUnpaidExtraInvoice(limit: Int, page: Int) {
        disposable.addAll(
            paymentRepository.getInvoiceList(limit, page, false, true)
                .toFlowable()
                .withDefaultThreading()
                .subscribe(
                    { view?.showExtraInvoice(it.data()) },
                    { handleErrors(it) }
                )
        )
    }

    override fun loadPaidExtraInvoice(limit: Int, page: Int) {
        disposable.addAll(
            paymentRepository.getInvoiceList(limit, page, true, false)
                .toFlowable()
                .withDefaultThreading()
                .subscribe(
                    { view?.showExtraInvoice(it.data()) },
                    {
                        handleErrors(it)
                    }
                )
        )
    }

    /**
     * Only ApiRequestException failures are sent to analytics, with their code, message and
     * detail; every error still reaches the toast logic below.
     */
    private fun handleErrors(error: Throwable) {
        if (error is ApiRequestException) {
            AmplitudeAnalytics.trackError(
                app,
                "Invoices List - Load Paid Invoices Failed",
                error.code,
                error.errorMessage,
                error.detail
            )
        }

        // A toast appears only while a view is attached; an HTTP 429 gets its own message, and any
        // other error shows its message text.
        if (view != null) {
            if (error is ApolloHttpException && error.code() == 429) {
                Toast.makeText(app, "Too many invoices are being loaded. Please restart the app.", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(app, "Error occurred. ${error.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
}
