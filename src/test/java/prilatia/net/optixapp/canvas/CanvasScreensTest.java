/*
 * Signs in, opens HomeActivity and selects the tab tagged 7890300, then reads the HTML that the
 * tab's WebView was asked to load. The helpers page and command both find the window's WebView
 * through Shown.webView. command replays a page's Android.canvasCommand calls by passing their
 * JSON to the handler registered under "Android". Each command's started screen is taken from
 * StandIn.next(). The sign-up intent is then built into a CanvasWebViewActivity, whose own first
 * command shows the action link.
 */
package prilatia.net.optixapp.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

/**
 * Canvases (tab, modal, commands): the venue's tab canvas loads its page with the
 * member's token and location; the page's commands, given to the app's JavaScript interface as the WebView would,
 * open the modal sign-up canvas (whose page sets the action link) and the location map.
 */
@RunWith(RobolectricTestRunner.class)
public class CanvasScreensTest {

    /** What the WebView of the screen loads: its page fetched from the stand-in, as the WebView would. */
    private static String page(Activity activity) throws Exception {
        // A one-element array lets the lambda below keep the WebView it finds.
        WebView[] web = {null};
        // Polls until the WebView exists and has a loaded URL, since the tab's page is requested
        // after setup returns.
        Await.until(() -> (web[0] = Shown.webView(activity.getWindow().getDecorView())) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
        // Robolectric's WebView shadow only records the URL, so the page is fetched here and
        // decoded as UTF-8.
        try (InputStream in = new URL(shadowOf(web[0]).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Calls the page's n-th Android.canvasCommand through the app's own JavaScript interface. */
    private static void command(Activity activity, String page, int n) {
        // Captures the quoted string argument, escaped characters included. For example,
        // Android.canvasCommand("{\"command\":\"open\"}") captures the whole quoted literal.
        Matcher call = Pattern.compile("Android\\.canvasCommand\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)").matcher(page);
        // Calls find() n + 1 times to land on the zero-based n-th call. It fails if the page has
        // fewer calls.
        for (int i = 0; i <= n; i++) assertTrue(call.find());
        // Gson reads the captured literal as a JSON string, turning \" back into ", which yields
        // the command JSON.
        String json = new com.google.gson.Gson().fromJson(call.group(1), String.class);
        ((OptixWebViewFragment.JavaScriptHandler) shadowOf(Shown.webView(activity.getWindow().getDecorView()))
                .getJavascriptInterface("Android")).canvasCommand(json);
    }

    @Test
    public void tabCanvasOpensModalSignUpWhosePageSetsTheActionLink() throws Exception {
        StandIn.signIn("member@coworking.example", "member-pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getTag() returns Object, so the tag is compared through
            // Integer.valueOf(...).equals(). Every matching tab is selected.
            if (Integer.valueOf(7890300).equals(tabs.getTabAt(i).getTag())) tabs.getTabAt(i).select();
        }

        String events = page(home);
        assertTrue(events, events.contains("Events at Riverside") && events.contains("Friday breakfast"));
        command(home, events, 0);
        Intent modal = StandIn.next();
        assertEquals(CanvasWebViewActivity.class.getName(), modal.getComponent().getClassName());
        assertEquals("Sign up", modal.getStringExtra("title"));

        CanvasWebViewActivity signUp = Robolectric.buildActivity(CanvasWebViewActivity.class, modal).setup().visible().get();
        // The sign-up page's first command is what sets the action link checked below.
        command(signUp, page(signUp), 0);
        Await.until(() -> StandIn.shows(signUp, "Sign up for Friday breakfast"));
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.actionLinkButton).getVisibility());
        assertTrue(StandIn.shows(signUp, "Sign up for Friday breakfast"));

        // The second call (index 1) on the same events page is replayed from home and opens the
        // location map.
        command(home, events, 1);
        Intent map = StandIn.next();
        assertNotNull(map);
        assertEquals("prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity", map.getComponent().getClassName());
    }
}
