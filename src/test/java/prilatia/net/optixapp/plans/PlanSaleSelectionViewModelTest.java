package prilatia.net.optixapp.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManagerImpl;
import prilatia.net.optixapp.Await;

/** J12 plan sale selection: of the venue's plans from plans/getPlans/ only public ones (private == 0) are offered. */
@RunWith(RobolectricTestRunner.class)
public class PlanSaleSelectionViewModelTest {

    private static class View implements PlanSaleSelectionLifecycle.View {
        ArrayList<MemberPlan> plans;
        public void showError(int titleId, String title, String desc, HashMap<String, String> actions) { }
        public void showRefreshing(boolean refreshing, boolean cancellable) { }
        public void showPlanList(ArrayList<MemberPlan> planList) { plans = planList; }
    }

    @Test
    public void onlyPublicPlansAreOffered() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), chain.request().url().encodedPath().endsWith("plans/getPlans/")
                        ? "{\"status\":{\"code\":200},\"response\":{\"plans\":[{\"plan_id\":1,\"name\":\"Desk\",\"private\":0},"
                        + "{\"plan_id\":2,\"name\":\"Staff\",\"private\":1},{\"plan_id\":3,\"name\":\"Office\",\"private\":0}]}}"
                        : "{\"status\":{\"code\":404}}")).build()).build();
        NetworkModule network = new NetworkModule();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AuthManager auth = new AuthManager(prefs);
        PlansRepository plans = new PlansRepository(new PlansApi(network.provideRetrofit(client, network.providesGson()), auth,
                new VenueManagerImpl(prefs)), auth);

        PlanSaleSelectionViewModel viewModel = new PlanSaleSelectionViewModel(app, PrilatiaApplication.appComponent(app).venueRepository(), plans);
        View view = new View();
        viewModel.onViewAttached(view);
        viewModel.getPublicPlanList();
        Await.until(() -> view.plans != null);

        assertNotNull(view.plans);
        assertEquals(2, view.plans.size());
        assertEquals("Desk", view.plans.get(0).getPlanName());
        assertEquals("Office", view.plans.get(1).getPlanName());
        viewModel.setSelectedPlan(1);
        assertEquals(3, viewModel.getSelectedPlan().getPlanId());
        viewModel.setSelectedPlan(2);
        assertNull(viewModel.getSelectedPlan());
    }
}
