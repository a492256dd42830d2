package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J1 marketplace: collections listed, a search lists counted product results, clearing it shows cached collections. */
@RunWith(RobolectricTestRunner.class)
public class ProductsHomeActivityViewModelTest {

    private static String product(int id, String name) {
        return "{\"__typename\":\"Product\",\"product_id\":\"" + id + "\",\"name\":\"" + name + "\",\"description\":\"\","
                + "\"image\":null,\"is_available\":true,\"is_deleted\":false,\"unit_amount\":3,\"tax_rate\":0,\"created_timestamp\":1}";
    }

    private static class View implements ProductsHomeActivityLifecycle.View {
        ArrayList<ProductsHomeAdapter.Item> items;
        Boolean empty;
        public void showRefreshing(boolean refreshing, boolean animation) { }
        public void showError(Throwable t, String fallbackMessage) { }
        public void showEmptyState(boolean show) { empty = show; }
        public void dataLoaded(ArrayList<ProductsHomeAdapter.Item> items) { this.items = items; }
    }

    private static void waitFor(View view, ProductsHomeActivityViewModel viewModel, String resultsFor) throws InterruptedException {
        Await.until(() -> view.items != null && resultsFor.equals(viewModel.getDisplayListFor()));
    }

    @Test
    public void collectionsAndSearch() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            requests.incrementAndGet();
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            String json = body.readUtf8().contains("GetProductsQuery")
                    ? "{\"data\":{\"products\":{\"__typename\":\"Products\",\"total\":2,\"data\":[" + product(1, "Cola") + ","
                    + product(2, "Cocoa") + "]}}}"
                    : "{\"data\":{\"productCollections\":{\"__typename\":\"ProductCollections\",\"total\":2,\"data\":["
                    + "{\"__typename\":\"ProductCollection\",\"product_collection_id\":\"11\",\"name\":\"Drinks\",\"description\":\"d\",\"image\":null},"
                    + "{\"__typename\":\"ProductCollection\",\"product_collection_id\":\"12\",\"name\":\"Office\",\"description\":\"o\",\"image\":null}]}}}";
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
        ProductsRepository repository = new ProductsRepository(app, PrilatiaApplication.appComponent(app).retrofit(),
                new VenueManagerImpl(PreferenceManager.getDefaultSharedPreferences(app)), new NetworkModule().provideApollo(client));
        ProductsHomeActivityViewModel viewModel = new ProductsHomeActivityViewModel(app, repository,
                PrilatiaApplication.appComponent(app).venueRepository());
        View view = new View();
        viewModel.onViewAttached(view);

        view.items = null;
        viewModel.loadData(null, false);
        waitFor(view, viewModel, "");
        assertEquals(2, view.items.size());
        assertEquals("Drinks", ((ProductsHomeAdapter.CollectionItem) view.items.get(0)).getTitle());
        assertFalse(view.empty);

        view.items = null;
        viewModel.loadData("co", false);
        waitFor(view, viewModel, "co");
        assertEquals(3, view.items.size());
        assertEquals("2 results", ((ProductsHomeAdapter.SearchHeaderItem) view.items.get(0)).getTitle());
        assertEquals("Cocoa", ((ProductsHomeAdapter.ProductItem) view.items.get(2)).getProduct().getName());

        int before = requests.get();
        view.items = null;
        viewModel.loadData("", false);
        waitFor(view, viewModel, "");
        assertEquals(2, view.items.size());
        assertEquals(before, requests.get());
    }
}
