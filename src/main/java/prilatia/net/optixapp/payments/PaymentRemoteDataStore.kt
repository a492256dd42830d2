/*
 * Each call returns a Flowable. Card and auto-pay calls are keyed by organisation and member ids,
 * card changes by a payment id with its processor id, and draft invoice details by a token.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Flowable
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.payments.model.PaymentMethodInfo

/**
 * Server calls for cards, auto-pay and invoices that go over REST rather than GraphQL.
 */
interface PaymentRemoteDataStore {
    fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo>

    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean>

    fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean>

    fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean>

    fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int): Flowable<Boolean>

    fun getDraftInvoiceDetail(token: String): Flowable<InvoiceDetailQuery.Invoice>
}
