package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J27 invoice list: opened through OptixNavUtils it shows the Unpaid and Paid tabs. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

    @Test
    public void showsUnpaidAndPaidTabs() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showInvoices(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class, started).setup().get();

        TabLayout tabs = activity.findViewById(R.id.invoiceTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Unpaid", tabs.getTabAt(0).getText().toString());
        assertEquals("Paid", tabs.getTabAt(1).getText().toString());
    }
}
