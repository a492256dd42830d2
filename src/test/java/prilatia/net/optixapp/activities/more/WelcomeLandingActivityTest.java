/*
 * Drives WelcomeLandingActivity under Robolectric and follows its bottom button. With no venue
 * loaded, pressing it records onboarding as finished and terms version "5", then starts
 * LoginEmailActivity with FLAG_ACTIVITY_CLEAR_TASK. With a venue whose sign_on_methods enable sso,
 * it starts LoginMethodSelectionActivity instead. Both tests read the static
 * APIVenueService.venue, so each starts and ends with it cleared.
 */
package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** The welcome screen's button finishes onboarding, accepts terms v5 and goes to the login the venue offers. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeLandingActivityTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void bottomButtonFinishesOnboardingAndOpensEmailLogin() {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeLandingActivity activity = Robolectric.buildActivity(WelcomeLandingActivity.class,
                new Intent(app, WelcomeLandingActivity.class)).setup().get();

        Shown.press(activity.findViewById(R.id.bottomButton));
        // Work posted to the main looper runs here, before the persisted values and the started
        // intent are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PersistenceUtil.isOnboardingFinished(app));
        assertEquals("5", PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginEmailActivity.class.getName(), next.getComponent().getClassName());
        // The mask tests only the clear-task bit, so other flags set on the intent don't affect
        // the check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void ssoVenueGoesToMethodSelection() throws Exception {
        // Only the sso method is given, enabled, with a URL on the reserved .invalid domain, which
        // never resolves.
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":7,\"name\":\"Hub\","
                + "\"sign_on_methods\":{\"sso\":{\"enabled\":true,\"url\":\"https://sso.invalid/\"}}}"));
        WelcomeLandingActivity activity = Robolectric.buildActivity(WelcomeLandingActivity.class).setup().get();

        Shown.press(activity.findViewById(R.id.bottomButton));

        assertEquals(LoginMethodSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
