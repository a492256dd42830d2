/*
 * Defines the contract between the invoice list view model and its view. The view model loads
 * first pages, or later pages by limit and page, and the view receives full or appended invoice
 * lists.
 */
package prilatia.net.optixapp.activities.invoicing

import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.utilities.Lifecycle

interface InvoiceListLifecycle {
    interface ViewModel : Lifecycle.ViewModel {
        fun loadUnpaidInvoice()
        fun loadPaidInvoice()
        fun loadUnpaidExtraInvoice(limit: Int, page: Int)
        fun loadPaidExtraInvoice(limit: Int, page: Int)
    }

    interface View : Lifecycle.View {
        fun showInvoice(invoices: List<InvoiceQuery.Data1>)
        fun showExtraInvoice(invoices: List<InvoiceQuery.Data1>)
    }
}
