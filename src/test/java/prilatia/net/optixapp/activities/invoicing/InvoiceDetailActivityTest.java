package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J28 invoice detail: opened through OptixNavUtils for each invoice type, an invoice that cannot be loaded closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest {

    @Test
    public void failedLoadClosesTheScreenForEveryType() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type = InvoiceDetailActivity.INVOICE_TYPE_NORMAL_INVOICE; type <= InvoiceDetailActivity.INVOICE_TYPE_TEAM_DRAFT; type++) {
            OptixNavUtils.Payments.showInvoiceDetail(caller, 31, type);
            Intent started = shadowOf(caller).getNextStartedActivity();
            InvoiceDetailActivity activity = Robolectric.buildActivity(InvoiceDetailActivity.class, started).setup().get();

            Await.until(() -> activity.isFinishing());
            assertTrue("type " + type, activity.isFinishing());
        }
    }
}
