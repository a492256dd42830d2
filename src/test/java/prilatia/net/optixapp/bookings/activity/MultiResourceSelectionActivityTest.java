/*
 * Opens MultiResourceSelectionActivity with a spec id the booking planner does not hold and checks
 * the toast it shows.
 */
package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** The error path: a picker opened on a booking session the planner no longer holds says the session has expired. */
@RunWith(RobolectricTestRunner.class)
public class MultiResourceSelectionActivityTest {

    /**
     * Clears the static venue before and after each test so none carries over.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void anExpiredBookingSessionIsReported() {
        // -7 is passed as the spec id; nothing in this test registers a spec under it, so the
        // planner holds none.
        MultiResourceSelectionActivity expired = Robolectric.buildActivity(MultiResourceSelectionActivity.class,
                MultiResourceSelectionActivity.getStartingIntent(RuntimeEnvironment.getApplication(), -7)).setup().get();
        // Idling runs the posted work that reports the expired session as a toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expired.getString(R.string.bookincPlanner_spec_expired_description), ShadowToast.getTextOfLatestToast());
    }
}
