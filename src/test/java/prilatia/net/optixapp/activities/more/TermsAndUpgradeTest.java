/*
 * Covers two gates the app puts before its screens. Outdated accepted terms send SettingsActivity
 * to TermsUpdateActivity. A venue minimum app version above the app's own sends the launcher to
 * UpgradePromptActivity. Accepted terms are kept locally with PersistenceUtil, while the terms
 * page and the minimum version come from the store behind StandIn or VenueServer. The static venue
 * is cleared around each test so the altered venue of the second test does not carry over.
 */
package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import server.Store;
import server.VenueServer;

/** A member who has not accepted the current terms is shown the stand-in's terms page first; an app older than the venue allows is told to update. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndUpgradeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void oldTermsAreShownFromTheStandInAndAcceptedOnce() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, "4"); // the member accepted older terms
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.getStartingIntent(app)).setup().get();
        // Opening settings with version 4 accepted makes it start the terms screen at once.
        Intent terms = StandIn.next();
        assertEquals(TermsUpdateActivity.class.getName(), terms.getComponent().getClassName());
        TermsUpdateActivity activity = Robolectric.buildActivity(TermsUpdateActivity.class, terms).setup().get();

        // The page fragment in fragment_container carries the terms address in its url argument.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String html;   // what the web view would load
        try (InputStream in = new URL(page.getArguments().getString("url")).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, Object> current = store.get("terms", "name", "terms");
        // The page must show the version held in the store's terms row, so the screen serves the
        // current terms and not older ones.
        assertTrue(html.contains("Version " + current.get("version")) && html.contains("Terms of service"));

        // Accepting finishes the screen and saves the current version locally, as the next
        // assertion checks.
        Shown.press(activity.findViewById(R.id.accept_button));
        assertTrue(activity.isFinishing());
        assertEquals(current.get("version"), PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        // Settings is opened again to show the acceptance holds: it now starts nothing, or
        // something other than the terms screen.
        Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.getStartingIntent(app)).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !TermsUpdateActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void appOlderThanTheVenueAllowsIsToldToUpdate() {
        // No sign-in here; VenueServer.start() alone backs the launcher, and venue 20723 is
        // changed before the launcher is built.
        Store store = VenueServer.start().store();
        // A minimum of 99.0 lies above the app's version, so the launcher must stop at the upgrade
        // prompt.
        store.get("venues", "venue_id", 20723).put("min_app_version", "99.0");
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent upgrade = StandIn.next();
        assertEquals(UpgradePromptActivity.class.getName(), upgrade.getComponent().getClassName());

        UpgradePromptActivity prompt = Robolectric.buildActivity(UpgradePromptActivity.class, upgrade).setup().get();
        Shown.press(prompt.findViewById(R.id.update_button));
        // The update button opens the store listing for this very package, checked through the
        // started intent's data string.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(prompt).getNextStartedActivity().getDataString());
    }
}
