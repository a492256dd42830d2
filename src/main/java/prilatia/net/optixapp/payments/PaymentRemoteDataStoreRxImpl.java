/*
 * Implements PaymentRemoteDataStore so that the card, invoice-payment and auto-payment operations
 * all throw IllegalArgumentException pointing callers to PaymentApi, while getDraftInvoiceDetail
 * returns null instead of a Flowable.
 */
package prilatia.net.optixapp.payments;

import io.reactivex.Flowable;

import prilatia.net.optixapp.InvoiceDetailQuery;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;

final class PaymentRemoteDataStoreRxImpl implements PaymentRemoteDataStore {

    @Override
    public Flowable<Boolean> setDefaultCard(int cardId, int processorId) {
        // The throw happens as soon as the method is called, before any Flowable is built, so
        // callers get the exception directly rather than as an onError signal on a stream.
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<PaymentMethodInfo> getCard(int organizationId, int userId) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> removeCard(int cardId, int processorId) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> payInvoice(
            final int invoiceId,
            final int organizationId,
            final int memberId,
            final int paymentCardId) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<Boolean> setAutoPayment(
            final int organizationId,
            final int memberId,
            final boolean autoPayment) {
        throw new IllegalArgumentException("Use PaymentApi.");
    }

    @Override
    public Flowable<InvoiceDetailQuery.Invoice> getDraftInvoiceDetail(String token) {
        return null;
    }
}
