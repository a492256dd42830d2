/*
 * Opens InvoiceListActivity through OptixNavUtils for a signed-in member and reads row titles from
 * its Unpaid and Paid tabs. The list helper finds a tab's RecyclerView by the filter mode stored
 * in each fragment's arguments, so the test does not depend on the order in which the pager keeps
 * its fragments. Titles are awaited because each tab fills asynchronously, and only after the
 * pager has built it.
 */
package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.products.ListRows;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** Invoice list: the member's unpaid invoices (its draft first) and paid invoices, from the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

    @Test
    public void unpaidWithDraftFirstThenPaid() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showInvoices(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class, started).setup().get();

        // More than three titles means the draft's rows and invoice 3001's rows are both in;
        // reading sooner could see a partial list.
        Await.until(() -> ListRows.titles(list(activity, InvoiceListFragment.InvoiceFilterMode.Unpaid)).size() > 3);
        // the draft (no number yet) under PENDING, then invoice 3001 under its month
        List<String> shown = ListRows.titles(list(activity, InvoiceListFragment.InvoiceFilterMode.Unpaid));
        // Index 2, not asserted, is the month header that sits between the draft and INV-3001.
        assertEquals("PENDING", shown.get(0));
        assertEquals("Invoice", shown.get(1));
        assertEquals("Invoice #INV-3001", shown.get(3));
        assertEquals(4, shown.size());

        TabLayout tabs = activity.findViewById(R.id.invoiceTabLayout);
        // Selecting the second tab makes the pager build the Paid fragment; until then, list()
        // finds nothing for that mode.
        tabs.getTabAt(1).select();
        Await.until(() -> ListRows.titles(list(activity, InvoiceListFragment.InvoiceFilterMode.Paid)).size() > 1);
        assertEquals("Invoice #INV-3002", ListRows.titles(list(activity, InvoiceListFragment.InvoiceFilterMode.Paid)).get(1));
        // Two titles: one header and the single paid invoice INV-3002.
        assertEquals(2, ListRows.titles(list(activity, InvoiceListFragment.InvoiceFilterMode.Paid)).size());
    }

    /** The list of the tab that shows this mode, or null before the pager made it. */
    static RecyclerView list(androidx.fragment.app.FragmentActivity activity, InvoiceListFragment.InvoiceFilterMode mode) {
        // Fragments with no view yet, or no arguments, are skipped, so the search returns null
        // until the wanted tab has been built.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Enum constants are unique, so == matches the mode even though the argument was
            // stored as a Serializable.
            if (f.getView() != null && f.getArguments() != null
                    && f.getArguments().getSerializable(InvoiceListFragment.Companion.getINVOICE_TYPE()) == mode) {
                return f.getView().findViewById(R.id.invoiceListView);
            }
        }
        return null;
    }
}
