/*
 * Opens resource details for room 11 the way the app does, through OptixNavUtils from a bare
 * Activity, and keeps the recorded intent. The first screen built from it reads the description
 * and capacity and toggles the favourite switch. A second screen built from the same intent must
 * then show the favourite read back from the store.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.VenueServer;

/** A room's details from the store, made a favourite there, and shown as one when opened again. */
@RunWith(RobolectricTestRunner.class)
public class ResourceDetailsTest {

    private static ResourceDetailsActivity open(Intent intent) {
        ResourceDetailsActivity details = Robolectric.buildActivity(ResourceDetailsActivity.class, intent).setup().get();
        // The detail layout turns visible only once the resource has loaded, so waiting for it
        // keeps later reads from seeing empty fields.
        Await.until(() -> details.findViewById(R.id.resourceDetailLayout).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void detailsFromTheStoreAndAFavouriteKept() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The helper starts the details screen for a result. Robolectric records that start
        // instead of running it, so the intent is taken from the caller's shadow.
        OptixNavUtils.Bookings.openResourceDetails(caller, 11, 1002, "Meeting rooms", new ArrayList<>());
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;

        ResourceDetailsActivity details = open(intent);
        TextView description = details.findViewById(R.id.resource_details_description).findViewById(R.id.subtitleTextView);
        assertEquals("Bright room for eight with a projector", description.getText().toString());
        TextView capacity = details.findViewById(R.id.resource_details_capacity).findViewById(R.id.subtitleTextView);
        // Only the leading count is checked, since the capacity text continues after the number.
        assertTrue(capacity.getText().toString().startsWith("8 "));
        Shown.press(details.findViewById(R.id.resource_details_favourites).findViewById(R.id.switchButton));
        Await.until(() -> server.store().find("favorites", "resource_id", 11) != null);
        // The favourite is expected to be stored for user_id 2.
        assertEquals(2L, server.store().find("favorites", "resource_id", 11).get("user_id"));

        // A fresh activity built from the same intent must show the switch on, so the checked
        // state comes from the store and not from the first screen.
        SwitchCompat again = open(intent).findViewById(R.id.resource_details_favourites).findViewById(R.id.switchButton);
        assertTrue(again.isChecked());
    }
}
