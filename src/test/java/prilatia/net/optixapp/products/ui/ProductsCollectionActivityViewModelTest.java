package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter;
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter.ProductsCollectionAdapterItemType;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J2 collection detail: header, chip row, one section per non-empty group (untitled one named), section positions. */
@RunWith(RobolectricTestRunner.class)
public class ProductsCollectionActivityViewModelTest {

    private static String product(int id, String name) {
        return "{\"__typename\":\"Product\",\"product_id\":\"" + id + "\",\"name\":\"" + name + "\",\"description\":\"\","
                + "\"image\":null,\"is_available\":true,\"is_deleted\":false,\"unit_amount\":3,\"tax_rate\":0,\"created_timestamp\":1}";
    }

    private static class View implements ProductsCollectionActivityLifecycle.View {
        ArrayList<ProductsCollectionAdapter.CellItem> items;
        int loads;
        public void dataLoaded(ArrayList<ProductsCollectionAdapter.CellItem> items) { this.items = items; loads++; }
        public void showError(Throwable t, String fallbackMessage) { }
        public void showRefreshing(boolean refreshing, boolean animation) { }
    }

    @Test
    public void groupsBecomeSectionsWithChips() throws Exception {
        final String json = "{\"data\":{\"productCollection\":{\"__typename\":\"ProductCollection\",\"product_groups\":["
                + "{\"__typename\":\"ProductGroup\",\"name\":\"Drinks\",\"products\":[" + product(1, "Tea") + "," + product(2, "Coffee") + "]},"
                + "{\"__typename\":\"ProductGroup\",\"name\":\"Empty\",\"products\":[]},"
                + "{\"__typename\":\"ProductGroup\",\"name\":null,\"products\":[" + product(3, "Pen") + "]}]}}}";
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build()).build();
        ProductsRepository repository = new ProductsRepository(app, PrilatiaApplication.appComponent(app).retrofit(),
                new VenueManagerImpl(PreferenceManager.getDefaultSharedPreferences(app)), new NetworkModule().provideApollo(client));

        ProductsCollectionActivityViewModel viewModel = new ProductsCollectionActivityViewModel(app, "12", "Café", "Snacks",
                "https://img.example/c.png", repository, PrilatiaApplication.appComponent(app).venueRepository());
        View view = new View();
        viewModel.onViewAttached(view);
        assertEquals(3, view.items.size());
        viewModel.loadData();
        Await.until(() -> view.loads >= 2);
        assertEquals(2, view.loads);

        ProductsCollectionAdapterItemType[] expected = {
                ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE, ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE,
                ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION, ProductsCollectionAdapterItemType.CELL_CHIPS,
                ProductsCollectionAdapterItemType.CELL_SECTION_TITLE, ProductsCollectionAdapterItemType.CELL_PRODUCT,
                ProductsCollectionAdapterItemType.CELL_PRODUCT, ProductsCollectionAdapterItemType.CELL_SECTION_TITLE,
                ProductsCollectionAdapterItemType.CELL_PRODUCT, ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER};
        assertEquals(expected.length, view.items.size());
        for (int i = 0; i < expected.length; i++) assertEquals("row " + i, expected[i], view.items.get(i).getType());

        assertEquals(1, viewModel.getTitlePosition());
        assertEquals(3, viewModel.getSectionsSelectorPosition());
        assertEquals(2, viewModel.numberOfSections());
        assertEquals(4, viewModel.positionForSection(0));
        assertEquals(7, viewModel.positionForSection(1));
        assertEquals(2, viewModel.getSectionChips().size());
        assertEquals(app.getString(R.string.products_collection_empty_group_name),
                ((ProductsCollectionAdapter.CellSectionTitleItem) view.items.get(7)).getTitle());
    }
}
