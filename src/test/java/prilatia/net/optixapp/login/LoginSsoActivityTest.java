/*
 * Tests SSO sign-on in the web view against a local VenueServer. ssoButton turns on SSO for venue
 * 20723 in the server's store, presses the SSO button on the method selection screen and returns
 * the intent that press launched. signOn builds LoginSsoActivity from that intent, submits the
 * sign-on form, replays the return page and hands the text inside its pre element to the
 * "ResponseViewer" JavaScript bridge by reflection. Each test starts its own server, then checks
 * the next launched screen, any alert dialog, the web view's visibility and the tokens table.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** SSO in the web view; the venue's sign-on page (the stand-in's) gives the login JSON to the "ResponseViewer" bridge. */
@RunWith(RobolectricTestRunner.class)
public class LoginSsoActivityTest {

    /**
     * Runs both before and after each test, so every test begins and ends with no venue held in
     * the static field.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /** The venue signs on with SSO (safe-browser mode or not); from the launcher to the screen its SSO button starts. */
    @SuppressWarnings("unchecked")
    static Intent ssoButton(VenueServer server, boolean safeBrowser) {
        // The venue row's sign_on_methods map is changed in place in the store, before the
        // selection screen is built below, so the venue the app loads carries the new SSO entry.
        Map<String, Object> methods = (Map<String, Object>) server.store().get("venues", "venue_id", 20723).get("sign_on_methods");
        // The SSO url points at this server's /sso/20723 page; safeBrowser is false in this file,
        // which builds LoginSsoActivity, and true in LoginSsoV2ActivityTest, which expects a
        // browser intent instead.
        methods.put("sso", Store.row("enabled", true, "url", server.url() + "/sso/20723", "use_android_safe_browser", safeBrowser));
        Shown.press(Robolectric.buildActivity(LoginMethodSelectionActivity.class, StandIn.pastTheWelcome()).setup().get().findViewById(R.id.sso_button));
        return StandIn.next();
    }

    /** Signs on in the web view: the page's form sent with the password, the return page loaded, its 'pre' read by the bridge. */
    private static LoginSsoActivity signOn(VenueServer server, String password) throws Exception {
        LoginSsoActivity sso = Robolectric.buildActivity(LoginSsoActivity.class, ssoButton(server, false)).setup().get();
        WebView web = sso.findViewById(R.id.webview);
        // The first address the web view loaded is the sign-on form; formAddress builds the
        // return-page address from it with the email and password fields filled in.
        String returnPage = WebSignOn.formAddress(shadowOf(web).getLastLoadedUrl(), "email", "member@coworking.example", "password", password);
        // The test fetches the page itself because Robolectric's web view does not run pages;
        // loadUrl and onPageFinished below only replay what a device would report.
        String html = WebSignOn.fetch(returnPage);
        web.loadUrl(returnPage);
        // The shadow web view does not fire client callbacks on loadUrl, so the page-finished
        // callback is raised by hand before the bridge is called.
        shadowOf(web).getWebViewClient().onPageFinished(web, returnPage);
        Object bridge = shadowOf(web).getJavascriptInterface("ResponseViewer");
        // The method is looked up as declared and made accessible so it can be invoked whatever
        // access the bridge class gives it.
        Method showHtml = bridge.getClass().getDeclaredMethod("showHTML", String.class);
        showHtml.setAccessible(true);
        // Only the text between the tags is passed; the +5 skips the five characters of "<pre>".
        // If either tag is missing, indexOf gives -1 and substring throws, failing the test.
        showHtml.invoke(bridge, html.substring(html.indexOf("<pre>") + 5, html.indexOf("</pre>")));
        return sso;
    }

    @Test
    public void memberSignsInOnTheVenuesSignOnPage() throws Exception {
        VenueServer server = VenueServer.start();
        signOn(server, "member-pass");

        // The right password must lead to HomeActivity, and the token the server stored for user 2
        // must equal the access token the app saved.
        assertEquals(HomeActivity.class.getName(), StandIn.next().getComponent().getClassName());
        Map<String, Object> token = server.store().table("tokens").get(0);
        assertEquals(2L, token.get("user_id"));
        assertEquals(token.get("token"), APIAuthService.getAccessToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongPasswordHidesThePageAndSaysSo() throws Exception {
        VenueServer server = VenueServer.start();
        LoginSsoActivity sso = signOn(server, "not-the-password");

        // The dialog is awaited rather than read at once. Then its title, the hidden web view and
        // an empty tokens table confirm the failure path.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("SSO login error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(View.GONE, sso.findViewById(R.id.webview).getVisibility());
        assertTrue(server.store().table("tokens").isEmpty());
    }

    @Test
    public void aScriptThatFailsToLoadLeavesTheSignOnPageShown() throws Exception {
        VenueServer server = VenueServer.start();
        // Built directly, without signOn: only the page load and its error report are under test
        // here.
        LoginSsoActivity sso = Robolectric.buildActivity(LoginSsoActivity.class, ssoButton(server, false)).setup().get();
        WebView web = sso.findViewById(R.id.webview);
        // while the page loads, the browser reports a script of it that it could not fetch (its host is unreachable)
        WebResourceRequest script = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://cdn.unreachable.example/login.js"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The error is for a sub-resource (isForMainFrame is false), so the sign-on page must stay
        // visible and no alert may be raised, unlike the wrong-password case.
        shadowOf(web).getWebViewClient().onReceivedError(web, script, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });

        assertEquals(View.VISIBLE, web.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
