package prilatia.net.optixapp.resourceAssignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.type.AssignmentStatus;
import prilatia.net.optixapp.user.model.Account;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueDiskCache;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.Await;

/** J44, J45: assignments list and detail report a failed load; an assignment's dates read in its location's time zone. */
@RunWith(RobolectricTestRunner.class)
public class ResourceAssignmentsTest {

    @After
    public void forgetLocations() {
        APIVenueService.venueLocations = null;
    }

    @Test
    public void listWithoutServerShowsErrorAndStopsRefreshing() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.ResourceAssignments.showResourceAssignments(caller);
        ResourceAssignmentsActivity activity = Robolectric.buildActivity(ResourceAssignmentsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeContainer)).isRefreshing());
    }

    @Test
    public void detailWithoutServerShowsError() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ResourceAssignmentDetailActivity.class,
                ResourceAssignmentDetailActivity.Companion.getStartingIntent(app, "a1")).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void datesReadInTheLocationsTimeZone() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        List<VenueLocation> locations = new NetworkModule().providesGson().fromJson("[{\"location_id\":11,\"venue_id\":3,"
                + "\"name\":\"Harbour\",\"timezone\":\"Pacific/Auckland\",\"hours\":[{\"weekday\":1,\"day\":\"Monday\","
                + "\"open\":1,\"open_time\":\"9:00 AM\",\"close_time\":\"5:00 PM\"}]}]",
                new TypeToken<List<VenueLocation>>() { }.getType());
        new VenueDiskCache(app, new DiskCache(app.getCacheDir())).saveVenueLocations(locations);
        PrilatiaApplication.appComponent(app).venueRepository().getLocations(false).subscribe();
        waitFor(() -> APIVenueService.venueLocations != null);

        int start = 1767182400; // Dec 31 2025 12:00 UTC, already Jan 1 in Auckland
        Account ann = new Account("m1", "Ann", Account.AccountType.MEMBER);
        ResourceAssignment open = new ResourceAssignment("a1", AssignmentStatus.ACTIVE, start, null, "Desk 4", "11",
                "Harbour", ann, null, null, 250.0, "month", null);
        ResourceAssignment ended = new ResourceAssignment("a2", AssignmentStatus.ENDED, start, start + 30 * 86400, "Desk 4",
                "11", "Harbour", ann, null, null, null, null, null);

        assertEquals("From Jan 1, 2026", open.datesText(app));
        assertEquals("Jan 1, 2026 - Jan 31, 2026", ended.datesText(app));
        assertEquals(R.string.resource_assignment_status_active, open.getStatusLabel());
        assertEquals(R.color.resource_assignment_ended, ended.getStatusColor());
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        Await.until(done);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
