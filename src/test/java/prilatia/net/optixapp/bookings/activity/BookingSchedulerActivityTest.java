package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.bookings.model.ResourceType;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.TimeSelectionType;

/** J10/J11: the scheduler of an "any desk" group offers booking several at once; an expired plan returns home. */
@RunWith(RobolectricTestRunner.class)
public class BookingSchedulerActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static ResourceAvailability desk(int id, ResourceType type) {
        ResourceAvailability desk = new ResourceAvailability();
        desk.resourceId = id;
        desk.title = "Desk " + id;
        desk.selectedType = type;
        return desk;
    }

    @Test
    public void groupOffersBookMultipleAndAnExpiredPlanGoesHome() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Application app = RuntimeEnvironment.getApplication();
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        ResourceType anyDesk = new ResourceType("5", "Desks", BookingExperience.LIST, TimeSelectionType.FREE_SELECT, true);
        ResourceAvailability group = desk(1, anyDesk);
        group.setGroup(true);
        group.set_workspaces(new ArrayList<>(Arrays.asList(desk(11, anyDesk), desk(12, anyDesk), desk(13, anyDesk))));
        int specId = planner.editor(planner.newResourceSpec((int) (System.currentTimeMillis() / 1000L))).edit(e -> {
            e.setSelectedResource(group);
            return Unit.INSTANCE;
        });

        BookingSchedulerActivity scheduler = Robolectric.buildActivity(BookingSchedulerActivity.class,
                BookingSchedulerActivity.getStartingIntent(app, specId)).setup().get();
        Button multiple = scheduler.findViewById(R.id.action_button_room_save);
        assertEquals(scheduler.getString(R.string.BookingSchedulerActivity_BookMultiple), multiple.getText().toString());
        multiple.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(scheduler.getSupportFragmentManager().findFragmentByTag("number_filter_dialog_fragment"));

        BookingSchedulerActivity expired = Robolectric.buildActivity(BookingSchedulerActivity.class,
                BookingSchedulerActivity.getStartingIntent(app, -9)).setup().get();
        assertEquals(expired.getString(R.string.bookincPlanner_spec_expired_description), ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(expired).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
