package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** A user with no venue is sent to the venue selector, asks this venue for access, and the request waits in the store. */
@RunWith(RobolectricTestRunner.class)
public class RequestAccessActivityTest {

    /**
     * venue is a static field and outlives a test. Clearing it before and after each test keeps
     * one test's venue out of the next.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /** The request access screen, as the venue selector that a user with no venue is sent to after the login starts it. */
    static RequestAccessActivity requestAccessScreen() {
        // The guest has no venue, so the login should hand on to the venue selector, checked on
        // the next line.
        Intent next = VenueListTest.signInWithPassword("guest@coworking.example", "guest-pass");
        assertEquals(VenueSelectorOnboardingActivity.class.getName(), next.getComponent().getClassName());
        Shown.press(Robolectric.buildActivity(VenueSelectorOnboardingActivity.class, next).setup().get().findViewById(R.id.find_workspace_button));
        // StandIn.next() is the intent the find-workspace button started.
        return Robolectric.buildActivity(RequestAccessActivity.class, prilatia.net.optixapp.StandIn.next()).setup().get();
    }

    @Test
    public void userWithNoVenueAsksThisVenueForAccess() {
        Store store = VenueServer.start().store();
        RequestAccessActivity activity = requestAccessScreen();
        assertTrue(((TextView) activity.findViewById(R.id.titleTextView)).getText().toString().contains("Harbour Coworking"));

        // The request goes to the build's venue, 20723. The store keeps ids as long, hence 20723L.
        assertEquals(20723L, requestSent(activity, store).get("venue_id"));
    }

    /** Sends the request from the screen; the guest's request, pending in the store. */
    static Map<String, Object> requestSent(RequestAccessActivity activity, Store store) {
        Shown.press(activity.findViewById(R.id.requestAccess).findViewById(R.id.primaryActionButton));
        // The toast appears once the request has gone through, so the store is read only after
        // waiting for it.
        Await.until(() -> "Request access sent.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Request access sent.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> request = store.get("access_requests", "email", "guest@coworking.example");
        assertEquals("pending", request.get("status"));
        return request;
    }
}
