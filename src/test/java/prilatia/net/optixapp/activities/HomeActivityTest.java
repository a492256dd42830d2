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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.Await;

/** HomeActivity: the tab shell (Home, Feed by feature, Connect, canvas tab, More menu) and its canvas deep link. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static VenueRepository venueRepository(HomeActivity home) {
        return PrilatiaApplication.appComponent(home).venueRepository();
    }

    @Test
    public void startsOnHomeTabAndMoreTabFillsMenu() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        assertEquals(3, tabs.getTabCount()); // Home, Connect, More: no feed feature, no tab canvas
        assertEquals(0, tabs.getSelectedTabPosition());
        assertNotNull(home.findViewById(R.id.homepageRecyclerView));

        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        assertEquals(12, menu.getChildCount());
        assertEquals(home.getString(R.string.menu_item_bookings),
                ((TextView) menu.getChildAt(0).findViewById(R.id.titleTextView)).getText().toString());
        menu.getChildAt(10).performClick(); // Settings
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("prilatia.net.optixapp.activities.more.SettingsActivity", started.getComponent().getClassName());
    }

    @Test
    public void feedTabFollowsFeatureAndCanvasTabFollowsVenueCanvas() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject(
                "{\"venue_id\":5,\"name\":\"Hub\",\"membership\":{\"enable_feed\":1}}"));
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        venueRepository(first).setHasTabCanvas(true);
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            TabLayout tabs = home.findViewById(R.id.homeTabLayout);
            assertEquals(5, tabs.getTabCount());
            assertEquals(7890300, tabs.getTabAt(3).getTag());
        } finally {
            venueRepository(first).setHasTabCanvas(false);
        }
    }

    @Test
    public void canvasDeepLinkOpensLocationMap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        home.deepLinkTo("location/mapSelection", Collections.singletonMap("organization_id", "77"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(home).getNextStartedActivity());

        home.deepLinkTo("unknown/command", Collections.<String, String>emptyMap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loadingScreenFadesOutThenGoes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup content = home.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        home.showLoadingScreen();
        assertEquals(shown + 1, content.getChildCount());
        home.hideLoadingScreen(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(shown, content.getChildCount());
    }

    @Test
    public void logoutRowLogsOutEvenWithoutServer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Await.until(() -> home.isFinishing());
        assertTrue(home.isFinishing());
    }
}
