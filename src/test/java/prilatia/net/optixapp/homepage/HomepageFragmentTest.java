/*
 * Runs HomeActivity against StandIn's server with location 1 selected, and checks what the Home
 * tab shows and does. tile finds a view by its exact text and climbs to its clickable ancestor,
 * which Shown.press then presses; StandIn.next returns the intent the press started. The first
 * test checks location 1's sections, an article's web page and a check-in round trip in the store.
 * The second edits the store before launch so that the quick actions offer Products, then checks
 * that the press opens the one collection sold at the location.
 */
package prilatia.net.optixapp.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import server.Store;

/** Homepage: the Home tab shows the sections of the stand-in's home screen for the location (an article opens its page); its check-in tile checks in and out. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

    /** The clickable tile that shows this text. */
    public static View tile(View view, String text) {
        // Searches depth-first through children in order, so the first TextView with exactly this
        // text wins; returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sectionsOfTheLocationShowAndCheckInTileChecksInAndOut() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // Location 1 is selected before HomeActivity starts, so its sections load rather than
        // those of Old Town.
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).venueRepository().selectVenueLocation(1);
        // the launcher keeps the venue's options (here: members may cancel a check-in)
        Specialities.with(RuntimeEnvironment.getApplication()).writeSpecialities(APIVenueService.venue.membership);
        // visible() attaches the window, so the decor view that tile searches is laid out.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();

        Await.until(() -> StandIn.shows(home, "Riverside news"));
        assertTrue(StandIn.shows(home, "Quick actions"));
        assertTrue(StandIn.shows(home, "Book a room"));
        assertTrue(StandIn.shows(home, "Friday breakfast"));
        // Old Town's news belongs to another location and must not show.
        assertFalse(StandIn.shows(home, "Old Town news"));
        // the article opens in the browser: its page, from the stand-in
        Shown.press(tile(home.getWindow().getDecorView(), "Friday breakfast"));
        // The started intent's data is the article URL, and its page is fetched from StandIn over
        // java.net.URL.
        try (java.io.InputStream in = new java.net.URL(StandIn.next().getDataString()).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Breakfast for all members at 9."));
        }

        Shown.press(tile(home.getWindow().getDecorView(), "Check in"));
        Await.until(() -> StandIn.shows(home, "Check out"));
        assertTrue(StandIn.shows(home, "Check out"));
        // The check-in row stores location_id as a Long.
        assertEquals(1L, store.where("checkins", "user_id", 2).get(0).get("location_id"));

        Shown.press(tile(home.getWindow().getDecorView(), "Check out"));
        Await.until(() -> StandIn.shows(home, "Check in"));
        // Checking out removes the row rather than closing it.
        assertTrue(store.where("checkins", "user_id", 2).isEmpty());
        assertEquals("Checking in is free.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void productsActionOpensTheLocationsOnlyCollection() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // Print & post is sold at Old Town alone, so Riverside sells one collection; the quick actions offer Products
        store.get("product_collections", "product_collection_id", 602).put("location_ids", java.util.Arrays.asList(2));
        ((List<Map<String, Object>>) store.get("home_groups", "content_group_id", "1").get("items"))
                .add(Store.row("type", "PRODUCTS", "title", "Products", "link_target", "products", "image", null));
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).venueRepository().selectVenueLocation(1);
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is launched from the launcher intent; the HomeActivity it starts is built
        // from the intent that StandIn.next returns.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StandIn.next(HomeActivity.class)).setup().visible().get();

        Await.until(() -> StandIn.shows(home, "Products"));
        Shown.press(tile(home.getWindow().getDecorView(), "Products"));
        Intent opened = StandIn.next();
        assertEquals(ProductsCollectionActivity.class.getName(), opened.getComponent().getClassName());
        // With a single collection, the action opens ProductsCollectionActivity for that
        // collection by name.
        assertEquals("Café", opened.getStringExtra("collection_name"));
    }
}
