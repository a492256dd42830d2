package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.products.model.ProductSale;
import prilatia.net.optixapp.user.model.Account;

/** J6 purchase detail: the sale given in the Intent is shown with its amounts; blank notes hide the notes row. */
@RunWith(RobolectricTestRunner.class)
public class ProductsPurchaseDetailActivityTest {

    @Test
    public void saleIsShown() {
        ProductItem product = new ProductItem("5", "Coffee", "Hot", null, true, false, 2.5f, 10f, new Date(0));
        ProductSale sale = new ProductSale("77", product, new Account("9", "Acme", Account.AccountType.TEAM),
                "S-77", "  ", 3f, 2.5f, 10f, 0.75f, 8.25f, new Date(0));
        ProductsPurchaseDetailActivity activity = Robolectric.buildActivity(ProductsPurchaseDetailActivity.class,
                ProductsPurchaseDetailActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(), sale)).setup().get();

        assertEquals("Coffee", ((TextView) activity.findViewById(R.id.productTitleTextView)).getText().toString());
        assertEquals("S-77", ((TextView) activity.findViewById(R.id.purchaseNumberTextView)).getText().toString());
        assertEquals("Acme", ((TextView) activity.findViewById(R.id.accountTextView)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.quantityTextView)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.totalTextView)).getText().toString().endsWith("8.25"));
        assertTrue(((TextView) activity.findViewById(R.id.taxTitleTextView)).getText().toString().contains("10"));
        assertEquals(View.GONE, activity.findViewById(R.id.notesLayout).getVisibility());
    }
}
