package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J7 payment methods overview: each team's cards and auto-pay flag in the teams' order; a failed team reports its error. */
@RunWith(RobolectricTestRunner.class)
public class MainPaymentMethodsViewModelTest {

    private static class View implements MainPaymentMethodsLifecycle.View {
        List<TeamPaymentMethod> teams;
        Integer errorCode;
        String apiCallName;
        public void showUserPaymentMethods(PaymentMethodInfo paymentMethodInfo) { }
        public void showTeamPaymentMethods(List<TeamPaymentMethod> list) { teams = list; }
        public void showTeam(List<? extends Organization> teamList) { }
        public void showError(int errorCode, String apiCallName, String errorMessage, HashMap<String, String> parameters) {
            this.errorCode = errorCode;
            this.apiCallName = apiCallName;
        }
        public void showRefreshing(boolean mode, boolean doNotDisableEvents) { }
    }

    /** The repository as the app builds it; its REST client is answered by an interceptor (org_id=12 / 13 / other fails). */
    private static View load(String... teamJson) throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String url = chain.request().url().toString();
            String json = url.contains("org_id=12")
                    ? "{\"status\":{\"code\":200},\"response\":{\"autopayments\":1,\"payment_methods\":[{\"pm_id\":4,\"card_type\":\"Visa\",\"last_four_digits\":\"4242\",\"is_default\":1}]}}"
                    : url.contains("org_id=13") ? "{\"status\":{\"code\":200},\"response\":{\"autopayments\":0,\"payment_methods\":[]}}"
                    : "{\"status\":{\"code\":404,\"message\":\"No team\"}}";
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
        NetworkModule network = new NetworkModule();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PaymentRepository repository = new PaymentRepository(app, network.provideRetrofit(client, network.providesGson()),
                new AuthManager(prefs), new VenueManagerImpl(prefs), network.provideApollo(client));

        MainPaymentMethodsViewModel viewModel = new MainPaymentMethodsViewModel(app, repository, null);
        View view = new View();
        viewModel.onViewAttached(view);
        Organization[] teams = new Organization[teamJson.length];
        for (int i = 0; i < teams.length; i++) teams[i] = new Organization(new JSONObject(teamJson[i]));
        viewModel.getTeamPaymentMethods(Arrays.asList(teams));
        Await.until(() -> view.teams != null || view.errorCode != null);
        return view;
    }

    @Test
    public void teamsAreListedInOrderWithTheirCards() throws Exception {
        View view = load("{\"organization_id\":13,\"name\":\"Beta\"}", "{\"organization_id\":12,\"name\":\"Acme\"}");
        assertNotNull(view.teams);
        assertEquals(2, view.teams.size());
        assertEquals("Beta", view.teams.get(0).getTeam().name);
        assertFalse(view.teams.get(0).getAutoPayEnabled());
        assertEquals(0, view.teams.get(0).getCards().size());
        assertEquals("Acme", view.teams.get(1).getTeam().name);
        assertTrue(view.teams.get(1).getAutoPayEnabled());
        assertEquals("4242", view.teams.get(1).getCards().get(0).last4);
    }

    @Test
    public void aFailingTeamReportsTheServerError() throws Exception {
        View view = load("{\"organization_id\":12,\"name\":\"Acme\"}", "{\"organization_id\":14,\"name\":\"Gone\"}");
        assertEquals(Integer.valueOf(404), view.errorCode);
        assertEquals("getPaymentMethods", view.apiCallName);
        assertEquals(null, view.teams);
    }
}
