package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J5 purchase history: pages of GetPurchasesQuery are gathered, filtered by text; empty state only with no sales. */
@RunWith(RobolectricTestRunner.class)
public class ProductsMyPurchasesActivityViewModelTest {

    private static String sale(int id, String product, String number) {
        return "{\"__typename\":\"ProductSale\",\"product_sale_id\":\"" + id + "\",\"product\":{\"__typename\":\"Product\","
                + "\"product_id\":\"5\",\"name\":\"" + product + "\",\"description\":\"\",\"image\":null,\"is_available\":true,"
                + "\"is_deleted\":false,\"unit_amount\":2,\"tax_rate\":0,\"created_timestamp\":1},\"account\":{\"__typename\":\"Account\","
                + "\"account_id\":\"9\",\"name\":\"Me\",\"type\":\"MEMBER\"},\"number\":\"" + number + "\",\"notes\":null,"
                + "\"quantity\":1,\"unit_amount\":2,\"tax_rate\":0,\"tax\":0,\"total\":2,\"created_timestamp\":1}";
    }

    private static class View implements ProductsMyPurchasesActivityLifecycle.View {
        ArrayList<ProductsMyPurchasesAdapter.Item> items;
        Boolean empty;
        ProductsMyPurchasesActivityViewModel vm;
        public void showRefreshing(boolean refreshing, boolean animation) { }
        public void showError(Throwable t, String fallbackMessage) { }
        public void dataLoaded(ArrayList<ProductsMyPurchasesAdapter.Item> items) { this.items = items; }
        public void showEmptyState(boolean show) { empty = show; }
        public void openProductsHome() { }
        public void openProductCollection(String id, String name, String detail, String imageUrl) { }
    }

    /** The repository as the app builds it, its Apollo client answered by an interceptor instead of a server. */
    private static ProductsRepository repository(final String page1, final String page2) {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            String json = body.readUtf8().contains("\"page\":2") ? page2 : page1;
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
        return new ProductsRepository(app, PrilatiaApplication.appComponent(app).retrofit(),
                new VenueManagerImpl(PreferenceManager.getDefaultSharedPreferences(app)), new NetworkModule().provideApollo(client));
    }

    private static View load(ProductsRepository repository) throws InterruptedException {
        ProductsMyPurchasesActivityViewModel viewModel =
                new ProductsMyPurchasesActivityViewModel((PrilatiaApplication) RuntimeEnvironment.getApplication(), repository);
        View view = new View();
        viewModel.onViewAttached(view);
        viewModel.loadData();
        Await.until(() -> view.items != null);
        assertNotNull(view.items);
        view.vm = viewModel;
        return view;
    }

    @Test
    public void allPagesAreListedAndFilteredByText() throws Exception {
        View view = load(repository(
                "{\"data\":{\"productSales\":{\"__typename\":\"ProductSales\",\"total\":3,\"data\":["
                        + sale(1, "Desk day", "S-1") + "," + sale(2, "Coffee", "S-2") + "]}}}",
                "{\"data\":{\"productSales\":{\"__typename\":\"ProductSales\",\"total\":3,\"data\":["
                        + sale(3, "Printing", "S-3") + "]}}}"));
        assertEquals(3, view.items.size());
        assertFalse(view.empty);

        view.vm.filterItems(" coff");
        assertEquals(1, view.items.size());
        assertEquals("S-2", view.items.get(0).getSale().getPurchaseNumber());
        view.vm.filterItems("s-3");
        assertEquals("Printing", view.items.get(0).getSale().getProduct().getName());
        view.vm.filterItems("nothing like it");
        assertEquals(0, view.items.size());
        assertFalse(view.empty);
        assertEquals("Desk day", view.vm.getItemForPurchaseNumber("S-1").getProduct().getName());
    }

    @Test
    public void noSalesShowsTheEmptyState() throws Exception {
        String none = "{\"data\":{\"productSales\":{\"__typename\":\"ProductSales\",\"total\":0,\"data\":[]}}}";
        View view = load(repository(none, none));
        assertEquals(0, view.items.size());
        assertTrue(view.empty);
    }
}
