/*
 * Drives InvoiceDetailActivity against invoices held in StandIn's store: opening an invoice or a
 * member draft, paying it through ConfirmPaymentActivity with the default stored card, and
 * emailing its PDF from the menu dialog. The helpers open and pay replay the real screen flow,
 * with the intent built by OptixNavUtils and the payment result fed back by hand. Each test then
 * checks the store's rows after the flow, and waits on views because the screen reloads
 * asynchronously.
 */
package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** Invoice detail and paying it: the invoice from the stand-in, paid with a stored card, its PDF emailed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest {

    /**
     * Builds the intent through OptixNavUtils, as the app's own callers do, so the detail screen
     * reads the real extras; non-empty status text marks the invoice as loaded.
     */
    private InvoiceDetailActivity open(int id, int type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showInvoiceDetail(caller, id, type);
        Intent started = shadowOf(caller).getNextStartedActivity();
        InvoiceDetailActivity activity = Robolectric.buildActivity(InvoiceDetailActivity.class, started).setup().get();
        TextView status = activity.findViewById(R.id.statusTextView);
        Await.until(() -> status.getText().length() > 0);
        return activity;
    }

    /** Taps Pay, pays with the default card on the payment screen, and hands its result back. */
    private void pay(InvoiceDetailActivity activity) {
        Shown.press(activity.findViewById(R.id.payFloatingButton));
        // Pay starts the payment screen for a result; Robolectric only records that intent, so the
        // screen is built from it below.
        Intent payIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ConfirmPaymentActivity payment = Robolectric.buildActivity(ConfirmPaymentActivity.class, payIntent).setup().get();
        Button payButton = payment.findViewById(R.id.payButton);
        // Pressing the Pay button before it is enabled would do nothing, so the test waits for it.
        Await.until(payButton::isEnabled);
        Shown.press(payButton);
        Await.until(payment::isFinishing);
        // Robolectric does not pass results between activities itself, so the payment screen's
        // result code is handed to the detail screen by hand, which makes it reload the invoice.
        shadowOf(activity).receiveResult(payIntent, shadowOf(payment).getResultCode(), null);
    }

    @Test
    public void invoicePaidWithTheDefaultCard() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        InvoiceDetailActivity activity = open(3001, InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE);
        // Invoice 3001 carries the number INV-3001 in the store, and the number field shows it.
        assertTrue(((TextView) activity.findViewById(R.id.invoiceNumberTextView)).getText().toString().contains("INV-3001"));
        assertTrue(StandIn.shows(activity, "Tax 10.0% on €50.00")); // the amount taxed, without its tax

        pay(activity);

        // Read after paying, so is_paid and pm_id show what the payment wrote to the row.
        Map<String, Object> invoice = store.find("invoices", "invoice_id", 3001);
        assertEquals(true, invoice.get("is_paid"));
        assertTrue(Store.same(801, invoice.get("pm_id")));
        TextView status = activity.findViewById(R.id.statusTextView);
        // The status text changes only after the reload that the handed-back result starts.
        Await.until(() -> status.getText().toString().startsWith("PAID"));
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("PAID"));
        // the reloaded invoice shows its tax and payment rows once each, as the store holds them
        assertEquals(((List<?>) invoice.get("tax_summary")).size(), ((ViewGroup) activity.findViewById(R.id.taxTitleLayout)).getChildCount());
        assertEquals(((List<?>) invoice.get("transaction_summary")).size(), ((ViewGroup) activity.findViewById(R.id.transactionTitleLayout)).getChildCount());
        assertTrue(StandIn.shows(activity, "Payment by Visa ending 4242"));
    }

    @Test
    public void draftPaidBecomesAPaidInvoice() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // The member draft for member 102 has no invoice row of its own; paying it creates invoice
        // INV-3004.
        InvoiceDetailActivity activity = open(102, InvoiceDetailActivity.INVOICE_TYPE_MEMBER_DRAFT);

        pay(activity);

        // Paying consumes the draft: no draft for member 102 remains in the store.
        assertTrue(store.where("invoice_drafts", "member_id", 102).isEmpty());
        Map<String, Object> paid = store.find("invoices", "number", "INV-3004");
        assertEquals(true, paid.get("is_paid"));
        // Compared as a double with a 0.001 tolerance, since the stored total can be any Number
        // type.
        assertEquals(13.2, ((Number) paid.get("total")).doubleValue(), 0.001);
    }

    @Test
    public void pdfEmailedToTheAddressGiven() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        InvoiceDetailActivity activity = open(3001, InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE);

        // The first value is not a valid address, so the screen refuses it with a toast and sends
        // nothing; invoice_sends therefore holds the second address at index 0.
        send(activity, "not-an-address");
        assertEquals("Please use correct email address.", ShadowToast.getTextOfLatestToast());
        send(activity, "accounts@studio-m.example");

        // The send is asynchronous, so the test waits for the store's row before reading it.
        Await.until(() -> !store.table("invoice_sends").isEmpty());
        Map<String, Object> sent = store.table("invoice_sends").get(0);
        assertEquals("accounts@studio-m.example", sent.get("email"));
        assertTrue(Store.same(3001, sent.get("invoice_id")));
        // String.valueOf keeps the wait from throwing if the latest toast text is null.
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("was sent"));
        assertEquals("The invoice was sent to accounts@studio-m.example.", ShadowToast.getTextOfLatestToast());
        // Sending leaves the detail screen open.
        assertFalse(activity.isFinishing());
    }

    /**
     * Opens the send dialog from the options menu, fills in the address and presses OK; each idle
     * lets the posted dialog show, or act, before the next step.
     */
    private static void send(InvoiceDetailActivity activity, String email) {
        shadowOf(activity).clickMenuItem(R.id.invoice_detail_menu_send_invoice);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog is a framework DialogFragment tagged dialog, so it is found through
        // getFragmentManager, not the support manager.
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.dialogEditText)).setText(email);
        Shown.press(dialog.getView().findViewById(R.id.dialogOKButton));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
