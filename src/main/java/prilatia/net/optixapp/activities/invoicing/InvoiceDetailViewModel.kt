/*
 * Holds which invoice to show, read from the starting intent by initState and written back by
 * saveState. loadInvoice picks one of four requests by invoiceType and keeps the result. The
 * loaded invoice supplies the id for sendEmail and the number for reportIssue, and it is shown
 * again on each onViewAttached. Every request turns the view's spinner on and off and routes
 * failures through handleError, which tracks server errors and shows a toast. Requests go into one
 * CompositeDisposable that detaching does not clear, so results can land while no view is
 * attached.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Loads one invoice, by id (normal), as the member's or a team's draft, or through an access
 * token, and sends it by email or reports an issue with it.
 */
class InvoiceDetailViewModel(
    private val app: PrilatiaApplication,
    private val paymentRepository: PaymentRepository,
    private val venueRepository: VenueRepository
) : InvoiceDetailLifecycle.ViewModel {

    private var view: InvoiceDetailLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override var invoiceType: Int = InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE
        private set

    /**
     * Invoice id for a normal invoice, member id for a member draft, team id for a team draft.
     */
    private var id: Int = -1
    /**
     * Used only for the access-token type; null when the intent had no token.
     */
    private var accessToken: String? = null
    /**
     * Null until a load succeeds, and kept across detach so a reattached view gets it.
     */
    private var invoice: InvoiceDetailQuery.Invoice? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as InvoiceDetailLifecycle.View
        // A load that ended while the view was away is shown now.
        invoice?.let { view?.showInvoice(it) }
    }

    override fun onViewDetached() {
        view = null
    }

    override fun initState(intent: Intent) {
        // Missing extras fall back to -1 and the normal type.
        id = intent.getIntExtra(InvoiceDetailActivity.EXTRA_ID, -1)
        invoiceType = intent.getIntExtra(InvoiceDetailActivity.EXTRA_INVOICE_TYPE, InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE)
        accessToken = intent.getStringExtra(InvoiceDetailActivity.EXTRA_ACCESS_TOKEN)
    }

    override fun saveState(outState: Bundle) {
        // Written under the same keys as the intent extras initState reads.
        outState.putInt(InvoiceDetailActivity.EXTRA_ID, id)
        outState.putInt(InvoiceDetailActivity.EXTRA_INVOICE_TYPE, invoiceType)
        outState.putString(InvoiceDetailActivity.EXTRA_ACCESS_TOKEN, accessToken)
    }

    override fun loadInvoice() {
        view?.showRefreshing(true)

        val request = when (invoiceType) {
            // A member draft passes the id as the first argument and 0 as the second; a team draft
            // passes them the other way round.
            InvoiceDetailActivity.INVOICE_TYPE_MEMBER_DRAFT ->
                paymentRepository.getDraftInvoiceDetail(id, 0).map { convertDraftToInvoiceDetail(it) }.toFlowable()
            InvoiceDetailActivity.INVOICE_TYPE_TEAM_DRAFT ->
                paymentRepository.getDraftInvoiceDetail(0, id).map { convertDraftToInvoiceDetail(it) }.toFlowable()
            // This request already yields the invoice type, so no draft conversion is applied.
            InvoiceDetailActivity.INVOICE_TYPE_ACCESS_TOKEN ->
                paymentRepository.getDraftInvoiceDetail(accessToken ?: "")
            else ->
                paymentRepository.getInvoiceDetail(id).map {
                    // An empty result is turned into an error, so it takes the error path below: a
                    // toast, then the screen closes.
                    it.get() ?: throw ApiRequestException.genericErrorMessage(IllegalStateException("Invoice not found"))
                }.toFlowable()
        }

        disposable.add(request
            .withDefaultThreading()
            .subscribe({
                // Cached before showing, so a later attach, sendEmail and reportIssue can use it.
                invoice = it
                view?.showRefreshing(false)
                view?.showInvoice(it)
            }, {
                view?.showRefreshing(false)
                // Runs before close while the view is still set, so its toast is shown.
                handleError("Invoice Detail - Load Failed", it)
                // Without an invoice there is nothing to show.
                view?.close()
            }))
    }

    override fun sendEmail(email: String) {
        // invoice_id is a string. For example, "1042" sends 1042, while a non-numeric id or no
        // loaded invoice sends the id from initState.
        val invoiceId = invoice?.invoice_id()?.toIntOrNull() ?: id
        view?.showRefreshing(true)
        disposable.add(paymentRepository.sendEmail(invoiceId, email)
            .withDefaultThreading()
            .subscribe({
                view?.showRefreshing(false)
                AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Invoice Sent")
                Toast.makeText(app, "The invoice was sent to $email.", Toast.LENGTH_LONG).show()
            }, {
                view?.showRefreshing(false)
                handleError("Invoice Detail - Send Failed", it)
            }))
    }

    /**
     * The issue goes to the venue as a report for the selected location, titled with the invoice
     * number.
     */
    override fun reportIssue(issue: String) {
        // Before any load, the title is just "Invoice ".
        val number = invoice?.number() ?: ""
        view?.showRefreshing(true)
        // take(1) reports once, with the location selected now, rather than on every later change.
        disposable.add(venueRepository.selectedLocationId.take(1)
            .flatMap { locationId -> venueRepository.reportIssue("Invoice", "Invoice $number", locationId, -1, issue) }
            .withDefaultThreading()
            .subscribe({
                view?.showRefreshing(false)
                AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Issue Reported")
                Toast.makeText(app, "Thanks, the issue was reported.", Toast.LENGTH_LONG).show()
            }, {
                view?.showRefreshing(false)
                handleError("Invoice Detail - Report Issue Failed", it)
            }))
    }

    private fun handleError(event: String, error: Throwable) {
        // Only server errors are tracked, with their code, message and detail.
        if (error is ApiRequestException) {
            AmplitudeAnalytics.trackError(app, event, error.code, error.errorMessage, error.detail)
        }
        // The toast appears only while a view is attached, and its text carries the throwable's
        // message.
        if (view != null) {
            Toast.makeText(app, "Error occurred. ${error.message}", Toast.LENGTH_LONG).show()
        }
    }
}
