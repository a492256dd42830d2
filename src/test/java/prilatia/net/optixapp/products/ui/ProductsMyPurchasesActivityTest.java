/*
 * Seeds one more sale for user 2, opens My purchases, and checks that it lists exactly that user's
 * sales. It then opens one sale's detail and filters the list through the toolbar search. The
 * detail screen is built from the intent the list started, and the search steps go back to the
 * list activity, which is still alive beside the detail.
 */
package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.products.ListRows;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** My purchases and a purchase's detail: the member's sales in the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class ProductsMyPurchasesActivityTest {

    @Test
    public void purchaseListedAndShown() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // A second sale, of product 901 for account 9102: 1 × 3.50 plus 10% tax of 0.35 gives
        // 3.85.
        store.insert("product_sales", "product_sale_id", Store.row("product_id", 901, "account_id", 9102, "user_id", 2, "venue_id", 20723,
                "quantity", 1.0, "unit_amount", 3.5, "tax_rate", 10.0, "tax", 0.35, "total", 3.85, "created_timestamp", 1795000100, "number", "S-2"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Products.showPurchases(caller);
        ProductsMyPurchasesActivity activity = Robolectric.buildActivity(ProductsMyPurchasesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> ListRows.titles(list).contains("Mail handling"));
        // The row count must equal user 2's sales in the store, the seeded one included; ListRows
        // lays the list out 8000 pixels tall so the rows are children when counted.
        assertEquals(store.where("product_sales", "user_id", 2).size(), ListRows.titles(list).size());

        Shown.press(ListRows.row(list, "Mail handling"));
        ProductsPurchaseDetailActivity detail = Robolectric.buildActivity(ProductsPurchaseDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // These fields are read right after setup with no polling, so the values must already be
        // present once setup returns.
        assertEquals("S-1", text(detail, R.id.purchaseNumberTextView));
        assertEquals("Mia Member", text(detail, R.id.accountTextView));
        assertEquals("1", text(detail, R.id.quantityTextView));
        assertEquals("For December", text(detail, R.id.notesTextView));
        assertEquals(true, text(detail, R.id.totalTextView).endsWith("18.00"));

        // a letter typed in the search filters the rows, and the search stays open with it
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Shown.press(toolbar.findViewById(R.id.action_search));
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("F", false);
        // Idling the main looper runs the filtering posted by the query change before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one row is left after filtering by F, so the other purchases drop out of the
        // list.
        assertEquals(Arrays.asList("Flat white"), ListRows.titles(list));
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isActionViewExpanded());
        assertEquals("F", ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).getQuery().toString());
    }

    /**
     * Returns the text of the TextView with this id; the cast fails if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
