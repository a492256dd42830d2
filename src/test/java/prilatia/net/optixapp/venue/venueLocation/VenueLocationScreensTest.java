/*
 * Checks two location screens against the locations in the server's Store. A home-screen list item
 * whose link target is "location/profile" opens the selected location's profile, which shows its
 * name, description and phone and opens a chat with its host. The "location/mapSelection" deep
 * link opens the chooser, which lists the venue's locations, and tapping one saves it as the
 * selected location and returns it as the result.
 */
package prilatia.net.optixapp.venue.venueLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.homepage.HomepageFragmentTest;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import server.Store;

/** A location's profile (from the home screen's "location/profile" link) and the location chooser, from the stand-in's locations. */
@RunWith(RobolectricTestRunner.class)
public class VenueLocationScreensTest {

    @After
    public void forgetVenue() {
        // Cleared after each test so the next one does not start with this test's venue.
        APIVenueService.venue = null;
    }

    @Test
    public void homeLinkOpensTheSelectedLocationsProfile() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // the venue's home screen has a list whose link opens the location's profile
        store.table("home_groups").add(Store.row("__typename", "ContentGroupList", "organization_id", 20723, "location_id", null,
                "content_group_id", "90", "title", "Your location", "subtitle", null, "items", Collections.singletonList(Store.row(
                        "url", "https://workspace-app.example/location", "title", "About this location", "description", null,
                        "image", null, "link_target", "location/profile"))));
        // The expected profile belongs to the location the app currently has selected.
        Map<String, Object> location = store.get("locations", "location_id",
                PersistenceUtil.getSelectedVenueLocationId(RuntimeEnvironment.getApplication()));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Home content loads asynchronously, so the test waits until the item's title is shown.
        Await.until(() -> StandIn.shows(home, "About this location"));
        // The tile is found by its title with the helper from HomepageFragmentTest.
        Shown.press(HomepageFragmentTest.tile(home.getWindow().getDecorView(), "About this location"));

        VenueLocationProfileActivity profile = Robolectric.buildActivity(VenueLocationProfileActivity.class, StandIn.next()).setup().get();
        // The profile's details also load asynchronously; the description appearing marks them as
        // loaded.
        Await.until(() -> StandIn.shows(profile, (String) location.get("description")));
        assertEquals(location.get("name"), ((TextView) profile.findViewById(R.id.nameTextView)).getText().toString());
        assertTrue(StandIn.shows(profile, (String) location.get("phone")));
        Shown.press(profile.findViewById(R.id.contactHostButton)); // the location's host
        Intent chat = StandIn.next();
        // Contacting the host starts ChatActivity.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void chooserListsTheVenuesLocationsAndSelectsTheTappedOne() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The organization id is passed as the string "20723", as a deep link's parameters are.
        home.deepLinkTo("location/mapSelection", Collections.singletonMap("organization_id", "20723")); // as a canvas asks
        VenueLocationSelectionActivity chooser = Robolectric.buildActivity(VenueLocationSelectionActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ListView list = chooser.findViewById(R.id.listView);
        Await.until(() -> list.getAdapter() != null);
        List<Map<String, Object>> locations = store.where("locations", "venue_id", 20723);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((VenueLocation) list.getAdapter().getItem(i)).name);
        // The counts match and every Store location name is present; the order is not checked.
        assertEquals(locations.size(), names.size());
        for (Map<String, Object> location : locations) assertTrue(names.contains((String) location.get("name")));

        int last = names.size() - 1;
        // The last row is tapped.
        Shown.press(list, last);
        int picked = ((VenueLocation) list.getAdapter().getItem(last)).locationId;
        // The tapped location becomes the persisted selection.
        assertEquals(picked, PersistenceUtil.getSelectedVenueLocationId(chooser));
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The result carries the same id under "venue_location_id", with -1 if the extra is
        // missing.
        assertEquals(picked, shadowOf(chooser).getResultIntent().getIntExtra("venue_location_id", -1));
        assertTrue(chooser.isFinishing());
    }
}
