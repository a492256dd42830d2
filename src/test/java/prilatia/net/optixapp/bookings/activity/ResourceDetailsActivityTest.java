package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J16: a logged-in member opening a resource's details without the server is told of the failure. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailsActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void resourceThatCannotBeLoadedIsReported() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").putInt("auth_memberId", 8).commit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.openResourceDetails(caller, 12, 1002, "Room A", new ArrayList<>());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(ResourceDetailsActivity.class, started).setup();

        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
