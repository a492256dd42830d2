package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.Await;

/** J22: a group's resources are listed; ticking several plans them together and opens the scheduler. */
@RunWith(RobolectricTestRunner.class)
public class MultiResourceSelectionActivityTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static ResourceAvailability desk(int id, String title) {
        ResourceAvailability desk = new ResourceAvailability();
        desk.resourceId = id;
        desk.title = title;
        desk.times = new ResourceAvailability.Times(new Date(), new Date(System.currentTimeMillis() + 3_600_000L));
        return desk;
    }

    @Test
    public void tickedDesksBecomeTheSpecsSelectionAndAnExpiredSpecIsReported() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Application app = RuntimeEnvironment.getApplication();
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        ResourceAvailability group = desk(1, "Hot desks");
        group.setGroup(true);
        group.set_workspaces(new ArrayList<>(Arrays.asList(desk(11, "Desk 1"), desk(12, "Desk 2"))));
        int specId = planner.editor(planner.newResourceSpec((int) (System.currentTimeMillis() / 1000L)))
                .edit(e -> {
                    e.setSelectedResource(group);
                    return Unit.INSTANCE;
                });

        MultiResourceSelectionActivity activity = Robolectric.buildActivity(MultiResourceSelectionActivity.class,
                MultiResourceSelectionActivity.getStartingIntent(app, specId)).setup().get();
        RecyclerView list = activity.findViewById(R.id.resourcesRecyclerView);
        MultiResourceSelectionActivity.ResourceSelectionAdapter adapter =
                (MultiResourceSelectionActivity.ResourceSelectionAdapter) list.getAdapter();
        Await.until(() -> adapter.getItemCount() >= 2);
        assertEquals(2, adapter.getItemCount());

        adapter.getChecked().addAll(Arrays.asList(0, 1));
        activity.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton).performClick();
        Intent[] started = {null};
        Await.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(BookingSchedulerActivity.class.getName(), next.getComponent().getClassName());
        List<ResourceAvailability> chosen = planner.getSpec(next.getIntExtra("booking_spec_id", -1))
                .getSelectedMultipleResources();
        assertEquals(Arrays.asList(11, 12), Arrays.asList(chosen.get(0).resourceId, chosen.get(1).resourceId));

        MultiResourceSelectionActivity expired = Robolectric.buildActivity(MultiResourceSelectionActivity.class,
                MultiResourceSelectionActivity.getStartingIntent(app, -7)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expired.getString(R.string.bookincPlanner_spec_expired_description),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
