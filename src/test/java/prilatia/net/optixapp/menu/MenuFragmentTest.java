/*
 * Signs in through StandIn, opens the home screen's last tab and waits for the venue's entries to
 * join the menu. Tapping the extension row must start CustomExtensionActivity, whose fragment
 * loads the server's terms page. Tapping the canvas row must start the canvas web view, whose page
 * is fetched here to check that both locations are listed.
 */
package prilatia.net.optixapp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.more.CustomExtensionActivity;

/** More menu: the venue's extensions and MOBILE_MORE_SCREEN canvases from the stand-in join the menu and open on tap. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    /**
     * Each child of the menu must hold a titleTextView; returns the first child whose title
     * matches, or null.
     */
    private static View row(LinearLayout menu, String title) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString())) return menu.getChildAt(i);
        }
        return null;
    }

    @Test
    public void venueExtensionsAndMoreCanvasesJoinTheMenu() throws Exception {
        String server = StandIn.signIn("member@coworking.example", "member-pass").url();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();

        // The extensions and canvases arrive from the server after the tab opens, so the test
        // waits for one of them to be shown.
        Await.until(() -> StandIn.shows(home, "House guide"));
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        Shown.press(row(menu, "House rules"));
        CustomExtensionActivity extension = Robolectric.buildActivity(CustomExtensionActivity.class, StandIn.next()).setup().get();
        Fragment extensionPage = extension.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The extension's address is checked against the server's own base address, taken from the
        // sign-in.
        assertEquals(server + "/terms", extensionPage.getArguments().getString("url"));   // the extension's page

        Shown.press(row(menu, "House guide"));
        Intent canvas = StandIn.next();
        // The activity is named by string rather than by class reference.
        assertEquals("prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity", canvas.getComponent().getClassName());
        try (InputStream in = new URL(canvas.getStringExtra("url")).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page, fetched like a browser would, must list both locations with their
            // addresses; on failure the message shows the page.
            assertTrue(page, page.contains("Riverside, Rua do Rio 1") && page.contains("Old Town, Largo Antigo 2"));
        }
    }
}
