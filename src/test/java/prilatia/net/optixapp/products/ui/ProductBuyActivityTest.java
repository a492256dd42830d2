/*
 * Exercises buying from a collection. The test opens the Café collection through the navigation
 * helper, taps a product to reach its purchase screen, sets the quantity or the account, and
 * confirms. It then reads product_sales and invoice_drafts from the Store returned at sign-in.
 * buyFromCafe and confirm are shared by both tests; each test signs in first, and the team test
 * also opens the team's draft invoice to check its tax row.
 */
package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.products.ListRows;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/**
 * A collection's groups and products, buying one (the sale and its invoice line stored with the total of
 * price, quantity and tax) and choosing the account billed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyActivityTest {

    /** The Café collection as the marketplace opens it; taps the product and opens its purchase screen. */
    private ProductBuyActivity buyFromCafe(String product) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 601 is the collection id the Store serves; the screen is opened with the title and
        // description passed here.
        OptixNavUtils.Products.openProductsCollectionHome(caller, "601", "Café", "Drinks and snacks", null);
        ProductsCollectionActivity collection = Robolectric.buildActivity(ProductsCollectionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = collection.findViewById(R.id.recyclerView);
        // Waits on the last product row, then checks that group headers and products share the one
        // list.
        Await.until(() -> ListRows.titles(list).contains("Almond croissant"));
        assertTrue(ListRows.titles(list).containsAll(java.util.Arrays.asList("Drinks", "Flat white", "Fresh orange juice", "Snacks")));

        // The collection starts the purchase screen with a plain start, and that recorded intent
        // builds the screen.
        Shown.press(ListRows.row(list, product));
        ProductBuyActivity buy = Robolectric.buildActivity(ProductBuyActivity.class,
                shadowOf(collection).getNextStartedActivity()).setup().get();
        TextView total = buy.findViewById(R.id.descriptionTextView);
        // The button text is set once the product has loaded, and its "Add to " prefix marks the
        // screen as ready.
        Await.until(() -> total.getText().toString().startsWith("Add to "));
        return buy;
    }

    private static void confirm(ProductBuyActivity buy) {
        Shown.press(buy.findViewById(R.id.primaryActionButton));
        // The screen finishes after the purchase is stored, so the toast and the store rows are
        // read only after that.
        Await.until(buy::isFinishing);
        assertEquals("Product purchased. Check your purchase history on the menu screen.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoBoughtForTheTeam() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        ProductBuyActivity buy = buyFromCafe("Flat white");
        RecyclerView rows = buy.findViewById(R.id.recyclerView);
        // Called only for its layout pass, so the rows exist as children before the add button is
        // looked up.
        ListRows.titles(rows);
        // One press takes the quantity from 1 to 2; at 3.50 each plus 10% tax, that is 7.00 + 0.70
        // = 7.70, the total the button ends with.
        Shown.press(rows.findViewById(R.id.addButton));
        TextView total = buy.findViewById(R.id.descriptionTextView);
        assertTrue(total.getText().toString(), total.getText().toString().startsWith("Add to team invoice ") && total.getText().toString().endsWith("7.70"));

        confirm(buy);

        Map<String, Object> sale = store.find("product_sales", "product_id", 901);
        // Account 9501 is the team's, the one the button called the team invoice.
        assertTrue(Store.same(9501, sale.get("account_id")));
        assertEquals(2.0, ((Number) sale.get("quantity")).doubleValue(), 0);
        assertEquals(7.7, ((Number) sale.get("total")).doubleValue(), 0.001);
        // The sale also adds the same 7.70 to team 501's draft invoice.
        Map<String, Object> draft = store.find("invoice_drafts", "team_id", 501);
        assertEquals(7.7, ((Number) draft.get("total")).doubleValue(), 0.001);

        // the team's draft, made by the sale, shows its tax in a row of its rate
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showInvoiceDetail(caller, 501, InvoiceDetailActivity.INVOICE_TYPE_TEAM_DRAFT);
        InvoiceDetailActivity invoice = Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Await.until(() -> StandIn.shows(invoice, "PENDING"));
        assertTrue(StandIn.shows(invoice, "Tax 10.0% on €7.00"));
        assertTrue(StandIn.shows(invoice, "€0.70"));
        // The draft's tax summary holds one entry, and its total_tax is the 0.70 above.
        assertEquals(0.7, ((Number) ((Map<?, ?>) ((List<?>) draft.get("tax_summary")).get(0)).get("total_tax")).doubleValue(), 0.001);
    }

    @Test
    public void boughtForThePersonalAccountChosen() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        ProductBuyActivity buy = buyFromCafe("Almond croissant");
        RecyclerView rows = buy.findViewById(R.id.recyclerView);
        // Pressing the Account row starts the account picker for a result.
        Shown.press(ListRows.row(rows, "Account"));
        Intent choose = shadowOf(buy).getNextStartedActivityForResult().intent;
        ProductBuyAccountSelectionActivity accounts = Robolectric.buildActivity(ProductBuyAccountSelectionActivity.class, choose).setup().get();
        Shown.press(ListRows.row(accounts.findViewById(R.id.recyclerView), "Personal account"));
        // The picker's result code and intent are passed back by hand, which sets the chosen
        // account and the button text.
        shadowOf(buy).receiveResult(choose, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        TextView total = buy.findViewById(R.id.descriptionTextView);
        assertTrue(total.getText().toString(), total.getText().toString().startsWith("Add to personal invoice "));

        confirm(buy);

        Map<String, Object> sale = store.find("product_sales", "product_id", 903);
        // 9102 is the personal account that was picked.
        assertTrue(Store.same(9102, sale.get("account_id")));
        // One croissant costs 3.08 in total, so the member's draft becomes 13.20 + 3.08 = 16.28.
        assertEquals(3.08, ((Number) sale.get("total")).doubleValue(), 0.001);
        // added to the member's draft (13.20 before)
        assertEquals(16.28, ((Number) store.find("invoice_drafts", "member_id", 102).get("total")).doubleValue(), 0.001);

        // Nina holds one account: the button names her invoice
        StandIn.signIn("new@coworking.example", "new-pass");
        // The purchase screen is opened afresh under the new sign-in, and nothing is confirmed.
        TextView only = buyFromCafe("Almond croissant").findViewById(R.id.descriptionTextView);
        assertTrue(only.getText().toString(), only.getText().toString().startsWith("Add to invoice "));
    }
}
