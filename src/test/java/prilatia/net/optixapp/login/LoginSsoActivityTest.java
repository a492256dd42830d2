package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.Await;

/** J10: SSO in the web view; after the login the app's assets are prepared (no server: an error with Retry), a failed login says so. */
@RunWith(RobolectricTestRunner.class)
public class LoginSsoActivityTest {

    @Before
    public void ssoVenue() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":20723,\"name\":\"Hub\",\"sign_on_methods\":"
                + "{\"sso\":{\"enabled\":true,\"url\":\"https://sso.invalid/login\"},\"email\":{\"enabled\":true}}}"));
    }

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void loginSuccessPreparesAssetsAndReportsTheMissingServer() throws Exception {
        LoginSsoActivity activity = Robolectric.buildActivity(LoginSsoActivity.class).setup().get();

        activity.apiAuthService_LoginSuccess(null);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull("no answer after preparing the assets", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedLoginHidesThePageAndSaysSo() {
        LoginSsoActivity activity = Robolectric.buildActivity(LoginSsoActivity.class).setup().get();
        activity.apiAuthService_LoginFailed(401, "Expired", "s1");
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());
        assertEquals("SSO login error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
