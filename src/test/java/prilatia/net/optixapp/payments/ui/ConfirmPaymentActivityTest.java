/*
 * Covers ConfirmPaymentActivity in two ways. The first test builds it directly from an intent with
 * invoice extras. It checks that Pay shows the amount with the currency symbol, and that a failed
 * card load brings up a dialog, leaves Pay disabled and keeps the screen open. The second test
 * signs in and reaches the screen as a member would, through an invoice detail's pay button. Once
 * Pay is enabled, it checks that the personal-invoice wording is shown and the team wording is
 * not.
 */
package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** Pay an invoice: the screen opened as the invoice detail opens it shows the amount; no card loaded keeps Pay off; a member's own invoice is paid from the personal methods. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentActivityTest {

    @Test
    public void amountShownAndPayDisabledWhenCardsFailToLoad() throws Exception {
        // The amount is boxed as a Double so that it is stored as a double extra. 42.5 with "$"
        // must show on Pay as $42.50.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPaymentActivity.class)
                .putExtra("extra:invoice:id", 31)
                .putExtra("extra:invoice:memberId", 7)
                .putExtra("extra:invoice:teamId", -1)
                .putExtra("extra:invoice:amount", (Double) 42.5)
                .putExtra("extra:invoice:currencySymbol", "$")
                .putExtra("extra:invoice:isPending", false);
        ConfirmPaymentActivity activity = Robolectric.buildActivity(ConfirmPaymentActivity.class, intent).setup().get();

        Button pay = activity.findViewById(R.id.payButton);
        assertTrue(pay.getText().toString(), pay.getText().toString().contains("$42.50"));

        // The dialog is awaited because the card load finishes after setup.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(pay.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ownInvoicePaidWithPersonalMethods() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Invoice 3001 is opened through OptixNavUtils, as the app opens it, and the detail is
        // built from the intent the caller started.
        OptixNavUtils.Payments.showInvoiceDetail(caller, 3001, InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE);
        InvoiceDetailActivity invoice = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Shown.press(invoice.findViewById(R.id.payFloatingButton));
        // The pay screen is built from the intent the detail started for a result.
        ConfirmPaymentActivity pay = Robolectric.buildActivity(ConfirmPaymentActivity.class,
                shadowOf(invoice).getNextStartedActivityForResult().intent).setup().visible().get();

        // Pay turns on once the payment methods have loaded, so the wording is checked only after
        // that.
        Await.until(() -> pay.findViewById(R.id.payButton).isEnabled());
        assertTrue(StandIn.shows(pay, "Personal payment method"));
        assertTrue(StandIn.shows(pay, "Set up payment methods used for your personal invoices below. Select the payment method you would like to use by default."));
        assertFalse(StandIn.shows(pay, "Select a payment method to pay for your team's invoice."));
    }
}
