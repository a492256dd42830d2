package prilatia.net.optixapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.login.LoginEmailActivity;
import server.Store;
import server.VenueServer;

/** J6 (Google): the email screen's Google button signs the member in with the token the stand-in issues for the account. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Before
    @After
    public void clear() {
        APIVenueService.venue = null;
        System.clearProperty(Auth.TEST_ACCOUNT_PROPERTY);
    }

    @Test
    public void googleAccountOfAMemberSignsIn() {
        Store store = VenueServer.start().store();
        System.setProperty(Auth.TEST_ACCOUNT_PROPERTY, "g-4242|member@coworking.example|Mia|Member");
        Application app = RuntimeEnvironment.getApplication();
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();

        Shown.press(email.findViewById(R.id.google_login));
        ShadowActivity.IntentForResult google = shadowOf(email).getNextStartedActivityForResult();
        shadowOf(email).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        Await.until(() -> !store.table("tokens").isEmpty());

        assertEquals(2L, store.table("tokens").get(0).get("user_id"));
        assertTrue(Store.same(store.get("social_accounts", "social_id", "g-4242").get("user_id"), 2));
        Await.until(() -> APIAuthService.isLoggedIn(app));
        assertEquals(store.table("tokens").get(0).get("token"), APIAuthService.getAccessToken(app));
        assertEquals("member@coworking.example", APIAuthService.getCachedEmailAddress(app));
    }
}
