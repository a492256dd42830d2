package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import prilatia.net.optixapp.Await;

/** J13: a signed-in user of a venue's own app with no membership asks that venue for access (no server: told it failed). */
@RunWith(RobolectricTestRunner.class)
public class RequestAccessActivityTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void venueAppRequestsAccessAndReportsFailure() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":20723,\"name\":\"Hub\"}"));
        RuntimeEnvironment.getApplication().getSharedPreferences("prilatia.net.optixapp.mileone", 0).edit()
                .putString("auth_email", "ann@venue.example").commit();
        VenueSelectorOnboardingActivity selector = Robolectric.buildActivity(VenueSelectorOnboardingActivity.class).setup().get();
        selector.findViewById(R.id.find_workspace_button).performClick();
        Intent next = shadowOf(selector).getNextStartedActivity();
        assertEquals(RequestAccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@venue.example", next.getStringExtra("email"));

        RequestAccessActivity activity = Robolectric.buildActivity(RequestAccessActivity.class, next).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.titleTextView)).getText().toString().contains("Hub"));

        ((DoneButtonLayout) activity.findViewById(R.id.requestAccess)).performPrimaryClick();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Request access unsuccessful.", ShadowToast.getTextOfLatestToast());

        activity.apiAuthService_RequestAccessFailed(403, "Denied", "Membership closed");
        assertEquals("Membership closed", ShadowToast.getTextOfLatestToast());
    }
}
