package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** J10 pay an invoice: the screen opened as the invoice detail opens it shows the amount; no card loaded keeps Pay off. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPaymentActivityTest {

    @Test
    public void amountShownAndPayDisabledWhenCardsFailToLoad() throws Exception {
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

        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(pay.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
