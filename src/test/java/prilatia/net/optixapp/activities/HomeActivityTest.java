/*
 * Drives HomeActivity under Robolectric in three cases. A member signed in through StandIn sees
 * the venue's tabs and reaches settings from the last tab's menu. A booking whose time window
 * spans now appears in the tray. The last menu row ends the activity even when nobody is signed
 * in. Each test builds the activity, then drains the main looper or waits with Await.until so
 * loaded data reaches the views, and presses views through Shown. The static APIVenueService.venue
 * is cleared around every test so one test's venue never carries into the next.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.StandIn;
import server.Store;

/** HomeActivity: the tab shell (Home, Feed by feature, Connect, the venue's tab canvas, More menu) and the active-booking tray. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Runs both before and after each test, so the static venue starts null whichever test ran
     * first and is not left set when the class ends.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void signedInMemberGetsTheVenuesTabsAndSettingsFromMore() {
        StandIn.signIn("member@coworking.example", "member-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper delivers the posted work that fills the tabs; the tab count below
        // would be read too early without it.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // Home, Feed (the venue has the feed), Connect, the venue's tab canvas "Events", More
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        // The fourth tab is the venue's tab canvas, recognised by its tag rather than by its
        // title.
        assertEquals(7890300, tabs.getTabAt(3).getTag());
        assertNotNull(home.findViewById(R.id.homepageRecyclerView));

        // More is always the last tab, so it is found from the count rather than a fixed index.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        assertEquals(home.getString(R.string.menu_item_bookings),
                ((TextView) menu.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        // Settings is the second row from the bottom; the bottom row is logout, as the third test
        // uses it.
        Shown.press(menu.getChildAt(menu.getChildCount() - 2)); // Settings
        // Pressing the row only records the started intent; the settings screen itself is never
        // built here.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("prilatia.net.optixapp.activities.more.SettingsActivity", started.getComponent().getClassName());
    }

    @Test
    public void activeBookingTrayShowsTheBookingInProgress() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // Booking times are Unix seconds: starting 900 s before now and ending 900 s after puts
        // the booking in progress, e.g. now = 1000 gives 100 to 1900.
        long now = System.currentTimeMillis() / 1000L;
        store.insert("bookings", "booking_id", Store.row("start_timestamp", now - 900, "end_timestamp", now + 900,
                "resource_id", new ArrayList<>(Arrays.asList(11L)), "location_id", 1L, "user_id", 2L, "is_confirmed", true,
                "is_cancelled", false, "is_recurring", false, "is_recurrence_exception", false, "title", "Design review",
                "notes", "Agenda", "invitees", new ArrayList<>(), "create_online_meeting", false));

        // Built with visible() so the views are attached before the test searches them for text.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The tray's text arrives asynchronously, so the test waits for it instead of idling once;
        // the assertion repeats the check so that a wait ending without it still fails here.
        Await.until(() -> StandIn.shows(home, "Room Atlas"));
        assertTrue(StandIn.shows(home, "Room Atlas"));

        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // Pressed through the tab's own view, as a tap would be, rather than through select(),
        // while the tray is showing.
        Shown.press(tabs.getTabAt(tabs.getTabCount() - 1).view); // More, with the tray in sight
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.findViewById(R.id.menuContainer));
    }

    @Test
    public void logoutRowLogsOutEvenWithoutServer() throws Exception {
        // No StandIn.signIn here, so the logout row is used with no member session at all.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        // The bottom row is logout; its effect shows only as the activity finishing, which can
        // come after asynchronous work, hence the wait.
        Shown.press(menu.getChildAt(menu.getChildCount() - 1));
        Await.until(() -> home.isFinishing());
        assertTrue(home.isFinishing());
    }
}
