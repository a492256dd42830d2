/*
 * Builds a Venue from JSON with the given sign_on_methods, stores it in the static
 * APIVenueService.venue, and launches LoginMethodSelectionActivity. One test follows the SSO
 * button with the safe-browser flag set. The other checks that the email-or-social block hides
 * when both are disabled, and that it opens the email screen when email is allowed.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;

/** The SSO venue's method selection screen: SSO button and the email/social block. */
@RunWith(RobolectricTestRunner.class)
public class LoginMethodSelectionActivityTest {

    /**
     * The venue is static and shared across tests, so it is cleared both before and after each
     * one.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private LoginMethodSelectionActivity start(String signOn) throws Exception {
        // The venue is set before the activity is built, so its setup sees this venue.
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":7,\"name\":\"Hub\",\"sign_on_methods\":" + signOn + "}"));
        return Robolectric.buildActivity(LoginMethodSelectionActivity.class).setup().get();
    }

    @Test
    public void safeBrowserSsoButtonStartsV2WithTheSignOnUrl() throws Exception {
        // With use_android_safe_browser set to true, the button is expected to open
        // LoginSsoV2Activity with the sign-on URL as the url extra.
        LoginMethodSelectionActivity activity = start("{\"sso\":{\"enabled\":true,\"url\":\"https://sso.invalid/x\","
                + "\"use_android_safe_browser\":true},\"email\":{\"enabled\":true}}");

        Shown.press(activity.findViewById(R.id.sso_button));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSsoV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://sso.invalid/x", next.getStringExtra("url"));
    }

    @Test
    public void emailOrSocialBlockHiddenWhenVenueAllowsNeither() throws Exception {
        LoginMethodSelectionActivity activity = start("{\"sso\":{\"enabled\":true,\"url\":\"https://sso.invalid/x\"},"
                + "\"email\":{\"enabled\":false},\"social\":{\"enabled\":false}}");
        // With email and social both disabled, the block is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.no_sso_button_layout).getVisibility());

        // A second activity is started with email enabled; its block's button opens the email
        // screen.
        activity = start("{\"sso\":{\"enabled\":true,\"url\":\"https://sso.invalid/x\"},\"email\":{\"enabled\":true}}");
        Shown.press(activity.findViewById(R.id.no_sso_button));
        assertEquals(LoginEmailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
