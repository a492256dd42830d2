/*
 * Tests SSO in safe-browser mode. ssoButton is called with true, so the SSO screen hands the
 * sign-on page to the browser as an ACTION_VIEW intent instead of loading it itself. The test
 * submits that page's form, reads the link the result page points back to, and delivers it through
 * pause, newIntent and resume, as when the browser reopens the running app. A right password signs
 * the app in; a wrong one shows the page's error, and Retry opens the same page again.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** SSO in the browser (the venue's safe-browser mode); the stand-in's page ends with the link back to the app (onNewIntent). */
@RunWith(RobolectricTestRunner.class)
public class LoginSsoV2ActivityTest {

    /**
     * Clears the static venue on both sides of each test, so no loaded venue carries over.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void memberSignsInInTheBrowserAndTheReturnLinkSignsTheAppIn() throws Exception {
        VenueServer server = VenueServer.start();
        ActivityController<LoginSsoV2Activity> sso = Robolectric.buildActivity(LoginSsoV2Activity.class,
                LoginSsoActivityTest.ssoButton(server, true)).setup();

        Intent browser = StandIn.next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // send posts the form on the page the browser intent names with the given fields; link
        // reads the address that the result page links back to.
        String back = WebSignOn.link(WebSignOn.send(browser.getDataString(), "email", "member@coworking.example", "password", "member-pass"));
        // The pause, newIntent, resume order matches how a running activity receives a link, so
        // the return link reaches onNewIntent rather than a fresh onCreate.
        sso.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back))).resume().postResume();

        assertEquals(HomeActivity.class.getName(), StandIn.next().getComponent().getClassName());
        Map<String, Object> token = server.store().table("tokens").get(0);
        assertEquals(2L, token.get("user_id"));
        assertEquals(token.get("token"), APIAuthService.getAccessToken(RuntimeEnvironment.getApplication()));
        // The return link carries the issued token and user_id 2 as query parameters in the app's
        // own scheme.
        assertEquals(back, "prilatia.net.optixapp://sso?token=" + token.get("token") + "&user_id=2");
    }

    @Test
    public void wrongPasswordInTheBrowserShowsTheSignOnPagesErrorAndRetryOpensItAgain() throws Exception {
        VenueServer server = VenueServer.start();
        // A separate active user is inserted, so the wrong password is tried against a known
        // account.
        server.store().insert("users", "user_id", Store.row("email", "lia@tejo.example", "password", "lia-barco", "status", 1));
        ActivityController<LoginSsoV2Activity> sso = Robolectric.buildActivity(LoginSsoV2Activity.class,
                LoginSsoActivityTest.ssoButton(server, true)).setup();

        String page = StandIn.next().getDataString();
        String back = WebSignOn.link(WebSignOn.send(page, "email", "lia@tejo.example", "password", "lia-rio"));
        sso.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back))).resume().postResume();
        // Idling the main looper runs the work posted after the link is handled, so the error
        // dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid User", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("The email or password is incorrect."));
        assertTrue(server.store().table("tokens").isEmpty());

        // Retry opens the sign-on page again in the browser
        Shown.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Pressing Retry must launch ACTION_VIEW again with exactly the page address the first
        // browser intent carried.
        Intent again = StandIn.next();
        assertEquals(Intent.ACTION_VIEW, again.getAction());
        assertEquals(page, again.getDataString());
    }
}
