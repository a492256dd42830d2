package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J21: the type list of a planned booking reports a failed load; an expired plan goes back home. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTypeListActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static ResourceTypeListActivity open(int specId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.openResourceTypeList(caller, specId, "Spaces");
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(ResourceTypeListActivity.class, started).setup().get();
    }

    @Test
    public void failedLoadIsReportedAndAnExpiredPlanReturnsHome() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(org.robolectric.RuntimeEnvironment.getApplication()).inject(probe);
        int specId = probe.getBookingRepository().getPlanner().newResourceSpec(1_000);

        open(specId);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        ResourceTypeListActivity expired = open(-5);
        Intent home = shadowOf(expired).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
