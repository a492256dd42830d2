/*
 * The contract between the invoice detail screen and its view model. The view model holds which
 * invoice to show and loads, emails or reports it, while the view only shows progress, shows an
 * invoice or closes.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.utilities.Lifecycle

interface InvoiceDetailLifecycle {
    interface ViewModel : Lifecycle.ViewModel {
        /**
         * One of the InvoiceDetailActivity.INVOICE_TYPE values, read in initState.
         */
        val invoiceType: Int

        fun initState(intent: Intent)
        fun saveState(outState: Bundle)
        fun loadInvoice()
        fun sendEmail(email: String)
        fun reportIssue(issue: String)
    }

    interface View : Lifecycle.View {
        fun close()
        fun showRefreshing(refreshing: Boolean)
        fun showInvoice(detailInvoice: InvoiceDetailQuery.Invoice)
    }
}
