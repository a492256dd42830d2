/*
 * Signs in through Facebook and LinkedIn without a real browser. WebSignOn fetches the sign-on
 * page from VenueServer, submits its form with the member's email and pulls out the link the
 * answer page ends with. The test then hands that link back the way each flow expects: Facebook's
 * arrives as a VIEW intent on the open LoginSsoV2Activity, while LinkedIn's is fed to the web
 * view's client, whose activity result goes back to the email screen. Both end in the shared check
 * that the server issued a token for the linked member and the app stored that same token.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** Facebook (browser, link back to the app) and LinkedIn (web view, redirect address) sign the member in with the stand-in's token. */
@RunWith(RobolectricTestRunner.class)
public class SocialWebSignInTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /**
     * Builds the email screen from the intent StandIn.pastTheWelcome returns, skipping the
     * launcher and welcome screens.
     */
    private static LoginEmailActivity emailScreen() {
        return Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();
    }

    /**
     * Waits first for a token row, then for the app to report it is logged in, since both follow
     * asynchronous calls; the social account row must point at user 2, and the app's access token
     * must equal the server's.
     */
    private static void assertSignedInWithTheLinkedAccount(Store store, String socialId) {
        Await.until(() -> !store.table("tokens").isEmpty());
        assertEquals(2L, store.table("tokens").get(0).get("user_id"));
        assertTrue(Store.same(store.get("social_accounts", "social_id", socialId).get("user_id"), 2));
        Await.until(() -> APIAuthService.isLoggedIn(RuntimeEnvironment.getApplication()));
        assertEquals(store.table("tokens").get(0).get("token"), APIAuthService.getAccessToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void facebookAccountOfAMemberSignsInThroughTheReturnLink() throws Exception {
        Store store = VenueServer.start().store();
        Shown.press(emailScreen().findViewById(R.id.facebook_login));
        ActivityController<LoginSsoV2Activity> web = Robolectric.buildActivity(LoginSsoV2Activity.class, StandIn.next()).setup();

        // The next intent carries the sign-on page address in its data; the email is typed into
        // that page's form.
        String back = WebSignOn.link(WebSignOn.send(StandIn.next().getDataString(), "email", "member@coworking.example"));
        // Pausing, delivering the return link through newIntent and resuming mimics the browser
        // coming back to the already open LoginSsoV2Activity.
        web.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back))).resume().postResume();

        assertEquals(HomeActivity.class.getName(), StandIn.next().getComponent().getClassName());
        assertSignedInWithTheLinkedAccount(store, "fb-1002");
    }

    @Test
    public void linkedInAccountOfAMemberSignsInThroughTheRedirectAddress() throws Exception {
        Store store = VenueServer.start().store();
        LoginEmailActivity email = emailScreen();
        Shown.press(email.findViewById(R.id.linkedin_login));
        ShadowActivity.IntentForResult started = shadowOf(email).getNextStartedActivityForResult();
        OAuthLoginWebviewActivity linkedIn = Robolectric.buildActivity(OAuthLoginWebviewActivity.class, started.intent).setup().get();
        WebView webView = linkedIn.findViewById(R.id.webview);

        String redirect = WebSignOn.link(WebSignOn.send(shadowOf(webView).getLastLoadedUrl(), "email", "member@coworking.example"));
        // The client must claim the redirect address rather than let the web view load it; the
        // result the activity holds after that is what the next line forwards.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        // Hands the web view activity's result code and intent back to the email screen, as the
        // framework does for startActivityForResult.
        shadowOf(email).receiveResult(started.intent, shadowOf(linkedIn).getResultCode(), shadowOf(linkedIn).getResultIntent());

        assertSignedInWithTheLinkedAccount(store, "li-1002");
    }
}
