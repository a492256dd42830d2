/*
 * Tests that LinkedIn sign-in in the web view fails for an email the sign-in page does not know.
 * start launches the activity for a result from a plain caller activity. The test submits the
 * loaded page's form with that email and passes the redirect it links to into the web view client.
 * The client must take the redirect, the result must be RESULT_FAILED, and no social account may
 * be stored.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.R;
import server.VenueServer;

/** LinkedIn sign-in in the web view: an email LinkedIn doesn't know ends it as a failure (the sign-in itself: SocialWebSignInTest). */
@RunWith(RobolectricTestRunner.class)
public class OAuthLoginWebviewActivityTest {

    @Test
    public void unknownAccountEndsAsFailure() throws Exception {
        VenueServer server = VenueServer.start();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OAuthLoginWebviewActivity.start(caller, OAuthLoginWebviewActivity.linkedIn());
        // The for-result intent is taken from the caller's shadow, so the activity is built
        // exactly as it was started.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        OAuthLoginWebviewActivity activity = Robolectric.buildActivity(OAuthLoginWebviewActivity.class, started.intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        String redirect = WebSignOn.link(WebSignOn.send(shadowOf(webView).getLastLoadedUrl(), "email", "nobody@elsewhere.example"));
        // A true return means the client handles the redirect itself instead of letting the web
        // view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));

        assertEquals(OAuthLoginWebviewActivity.RESULT_FAILED, shadowOf(activity).getResultCode());
        assertTrue(server.store().table("social_accounts").isEmpty());
    }
}
