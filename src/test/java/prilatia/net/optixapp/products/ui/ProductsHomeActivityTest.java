/*
 * Opens the marketplace home through the navigation helper, waits for the collection rows, then
 * types into the toolbar's search view and checks that the list switches to matching products.
 * Pressing a result is checked only as far as the intent it starts: the purchase screen class and
 * the product id in its extra.
 */
package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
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
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** Marketplace: the venue's collections from the stand-in, and a product found by name opens its purchase. */
@RunWith(RobolectricTestRunner.class)
public class ProductsHomeActivityTest {

    @Test
    public void collectionsAndProductSearch() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Products.openProductsHome(caller);
        ProductsHomeActivity activity = Robolectric.buildActivity(ProductsHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Waits on one title, because the rows arrive only after the screen's data loads.
        Await.until(() -> ListRows.titles(list).contains("Print & post"));
        assertTrue(ListRows.titles(list).contains("Café"));
        assertTrue(ListRows.titles(list).contains("Print & post"));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("PRINT", false);
        Await.until(() -> ListRows.titles(list).contains("Colour print"));
        assertTrue(ListRows.titles(list).contains("Colour print"));
        assertTrue(!ListRows.titles(list).contains("Flat white"));

        Shown.press(ListRows.row(list, "Colour print"));
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The product travels as a serialized ProductItem under the extra key from
        // ProductBuyActivity's companion, and 904 is its id.
        assertEquals("904", ((ProductItem) buy.getSerializableExtra(ProductBuyActivity.Companion.getEXTRA_PRODUCT_ITEM())).getId());
    }
}
