package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.products.ListRows;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J5 My purchases and J6 a purchase's detail: the member's sales in the stand-in's store. */
@RunWith(RobolectricTestRunner.class)
public class ProductsMyPurchasesActivityTest {

    @Test
    public void purchaseListedAndShown() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Products.showPurchases(caller);
        ProductsMyPurchasesActivity activity = Robolectric.buildActivity(ProductsMyPurchasesActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Await.until(() -> ListRows.titles(list).contains("Mail handling"));
        assertEquals(1, ListRows.titles(list).size());

        Shown.press(ListRows.row(list, "Mail handling"));
        ProductsPurchaseDetailActivity detail = Robolectric.buildActivity(ProductsPurchaseDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("S-1", text(detail, R.id.purchaseNumberTextView));
        assertEquals("Mia Member", text(detail, R.id.accountTextView));
        assertEquals("1", text(detail, R.id.quantityTextView));
        assertEquals("For December", text(detail, R.id.notesTextView));
        assertEquals(true, text(detail, R.id.totalTextView).endsWith("18.00"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
