package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.login.model.VenueListItem;

/** J16/J19: the user's venue list (requested venues under a title) and the venue search list (filter, custom terms). */
@RunWith(RobolectricTestRunner.class)
public class VenueListTest {

    private static List<VenueListItem> venues(String json) {
        return Arrays.asList(new NetworkModule().providesGson().fromJson(json, VenueListItem[].class));
    }

    private static VenueListAdapter adapter(android.app.Activity activity) {
        return (VenueListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void requestedVenuesFollowTheTitleAndCannotBePicked() {
        RuntimeEnvironment.getApplication().getSharedPreferences("prilatia.net.optixapp.mileone", 0).edit()
                .putString("auth_email", "ann@venue.example").commit();   // reached after a login
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class).setup().get();
        activity.showVenues(venues("[{\"venue_id\":3,\"name\":\"Asked\",\"requested_timestamp\":1700000000},"
                + "{\"venue_id\":4,\"name\":\"Member\",\"requested_timestamp\":0}]"));
        shadowOf(Looper.getMainLooper()).idle();

        VenueListAdapter adapter = adapter(activity);
        assertEquals(3, adapter.getItemCount());
        assertEquals("Member", adapter.getItemFromPosition(0).name);
        assertTrue(adapter.getItemFromPosition(1).isTitle);
        assertEquals("Asked", adapter.getItemFromPosition(2).name);
        assertEquals(View.GONE, activity.findViewById(R.id.warningMessageLayout).getVisibility());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(activity.getString(R.string.venueListActivity_request_pending), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersIgnoringCaseAndCustomTermsComeFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVenueActivity.class)
                .putExtra("longitude", 10.7).putExtra("latitude", 59.9);
        SearchVenueActivity activity = Robolectric.buildActivity(SearchVenueActivity.class, intent).setup().get();
        activity.showVenues(venues("[{\"venue_id\":3,\"name\":\"Blue Harbour Hub\",\"custom_terms\":\"Be kind\"},"
                + "{\"venue_id\":4,\"name\":\"Desk Loft\"}]"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter(activity).filter("HARBOUR"));
        assertEquals(0, adapter(activity).filter("nowhere"));
        assertEquals(2, adapter(activity).filter(""));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomTermsActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(3, terms.getIntExtra("venueId", -1));
    }
}
