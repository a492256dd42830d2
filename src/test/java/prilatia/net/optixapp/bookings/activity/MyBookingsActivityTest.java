package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J23: my bookings reports a failed load, shows the empty list, and names the type filter chosen. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void failedLoadIsReportedAndTheFilterLineFollowsTheChoice() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.showMyBookings(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        MyBookingsActivity activity = Robolectric.buildActivity(MyBookingsActivity.class, started).setup().get();

        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.viewModel.filterBookings(Arrays.asList("t1", "t2"), Arrays.asList("Rooms", "Desks"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyTextView).getVisibility());
        TextView filter = activity.findViewById(R.id.filterTextView);
        assertEquals(View.VISIBLE, filter.getVisibility());
        assertEquals("Rooms, Desks", filter.getText().toString());
        assertEquals(Arrays.asList("t1", "t2"), activity.viewModel.getSelectedResourceTypeIds());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.myBookingsRecyclerView)).getAdapter().getItemCount());

        activity.viewModel.filterBookings(null, new java.util.ArrayList<>());
        assertEquals(View.GONE, filter.getVisibility());
    }
}
