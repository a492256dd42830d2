package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

/** J20: LinkedIn sign-in in the web view; the return address ends it with the profile (or a failure). */
@RunWith(RobolectricTestRunner.class)
public class OAuthLoginWebviewActivityTest {

    private static OAuthLoginWebviewActivity startFromLinkedIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OAuthLoginWebviewActivity.start(caller, OAuthLoginWebviewActivity.linkedIn());
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(OAuthLoginWebviewActivity.LINKEDIN_REQUEST_CODE, started.requestCode);
        return Robolectric.buildActivity(OAuthLoginWebviewActivity.class, started.intent).setup().get();
    }

    @Test
    public void returnAddressEndsWithTheProfile() {
        OAuthLoginWebviewActivity activity = startFromLinkedIn();
        WebView webView = activity.findViewById(R.id.webview);
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        String redirect = OAuthLoginWebviewActivity.linkedIn().getSecond().getRedirectUrl();
        assertEquals(redirect, loaded.getQueryParameter("redirect_uri"));
        assertEquals("20723", loaded.getQueryParameter("state"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.linkedin.invalid/consent"));
        assertTrue(client.shouldOverrideUrlLoading(webView, redirect + "?social_id=li-9&email=ann%40venue.example&name=Ann&last_name=Lee"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SocialLoginUserInfo info = OAuthLoginWebviewActivity.getResultData(shadowOf(activity).getResultIntent());
        assertEquals(2, info.getProviderId());   // LinkedIn
        assertEquals("ann@venue.example", info.getEmail());
        assertEquals("Lee", info.getLastname());
    }

    @Test
    public void errorOrMissingIdEndsAsFailure() {
        OAuthLoginWebviewActivity activity = startFromLinkedIn();
        WebView webView = activity.findViewById(R.id.webview);
        String redirect = OAuthLoginWebviewActivity.linkedIn().getSecond().getRedirectUrl();

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect + "?error=denied&social_id=li-9");

        assertEquals(OAuthLoginWebviewActivity.RESULT_FAILED, shadowOf(activity).getResultCode());
    }
}
