package prilatia.net.optixapp.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.Membership;

/** J1/J2: the app's Dagger graph gives one Retrofit and one snake_case Gson for the whole app. */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    @Test
    public void graphGivesSingletonRestClientWithSnakeCaseGson() {
        AppComponent component = PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication());

        assertNotNull(component.retrofit());
        assertSame(component.retrofit(), component.retrofit());
        assertSame(component.gson(), component.gson());
        assertSame(component.persistenceUtil(), component.persistenceUtil());
        assertEquals("https://www.coworking.example/api/", component.retrofit().baseUrl().toString());

        Gson gson = component.gson();
        Membership membership = gson.fromJson("{\"enable_feed\":1,\"enable_plans\":0}", Membership.class);
        assertEquals(1, membership.enableFeed);
        assertEquals(0, membership.enablePlans);
    }
}
