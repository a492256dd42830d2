package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter;
import prilatia.net.optixapp.products.model.ProductItem;
import prilatia.net.optixapp.user.model.Account;
import prilatia.net.optixapp.user.model.AccountContract;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J3 buy a product: quantity 1..1000, tax added to the button total, account label, SaleCreate sent with the quantity. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyActivityViewModelTest {

    private static class View implements ProductBuyActivityLifecycle.View {
        String costTitle;
        String costValue;
        boolean completed;
        public void showLoadingSpinner() { }
        public void stopLoadingSpinner() { }
        public void showRefreshing(boolean refreshing, boolean animation) { }
        public void showError(Throwable t, String fallbackMessage) { }
        public void dataLoaded(ArrayList<ProductBuyAdapter.CellItem> items, boolean updateMode, String costTitle, String costValue) {
            this.costTitle = costTitle;
            this.costValue = costValue;
        }
        public void purchaseCompleted() { completed = true; }
    }

    @Test
    public void totalsAndPurchase() throws Exception {
        final StringBuilder sent = new StringBuilder();
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent.append(body.readUtf8());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"data\":{\"saleCreate\":{\"__typename\":\"ProductSale\",\"product_sale_id\":\"99\"}}}")).build();
        }).build();
        ProductsRepository repository = new ProductsRepository(app, PrilatiaApplication.appComponent(app).retrofit(),
                new VenueManagerImpl(PreferenceManager.getDefaultSharedPreferences(app)), new NetworkModule().provideApollo(client));
        ProductItem product = new ProductItem("5", "Coffee", "Hot", null, true, false, 10f, 10f, new Date(0));
        ProductBuyActivity graph = new ProductBuyActivity();
        PrilatiaApplication.appComponent(app).inject(graph);
        ProductBuyActivityViewModel viewModel = new ProductBuyActivityViewModel(app, product, repository, graph.getUserRepository(),
                graph.getVenueRepository());
        View view = new View();
        viewModel.onViewAttached(view);

        viewModel.setQuantity(3);
        assertTrue(view.costValue, view.costValue.endsWith("33.00"));
        viewModel.setQuantity(0);
        assertEquals(1, viewModel.getQuantity());
        viewModel.setQuantity(1500);
        assertEquals(1000, viewModel.getQuantity());
        viewModel.setQuantity(3);
        viewModel.setSelectedContract(new AccountContract(new Account("2", "Acme", Account.AccountType.TEAM), true));
        assertEquals(app.getString(R.string.Products_add_to_team_invoice) + " ", view.costTitle);

        viewModel.buyProduct();
        Await.until(() -> view.completed);
        assertTrue(view.completed);
        String request = sent.toString();
        assertTrue(request, request.contains("\"quantity\":3.0"));
        assertTrue(request, request.contains("\"account_id\":\"2\""));
        assertTrue(request, request.contains("\"product_id\":\"5\""));
    }
}
