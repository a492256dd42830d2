/*
 * Calls GoogleAuthenticator and LinkedinAuthenticator directly on a bare activity and records what
 * reaches SocialCallback. For Google, a click starts sign-in for result, a cancel reaches neither
 * callback, and an OK result with the test-account property set yields user info. For LinkedIn, a
 * cancel is silent and RESULT_FAILED reports the string resource as a failure.
 */
package prilatia.net.optixapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;

/** Social logins: Google and LinkedIn results reach the login screen's callback (or its failure). */
@RunWith(RobolectricTestRunner.class)
public class SocialAuthenticatorsTest {

    /**
     * Set only by the callback, so null means that callback was never called; JUnit creates a new
     * instance per test, so both fields start null each time.
     */
    private SocialLoginUserInfo loggedIn;
    private String failed;

    private final SocialAuthenticator.SocialCallback callback = new SocialAuthenticator.SocialCallback() {
        @Override
        public void LoggedIn(SocialLoginUserInfo userInfo) {
            loggedIn = userInfo;
        }

        @Override
        public void LogInFailed(String message) {
            failed = message;
        }
    };

    @After
    public void noGoogleAccount() {
        // The property set during the Google test is cleared after each test so it cannot reach
        // other tests in the process.
        System.clearProperty("optix.google.testAccount");
    }

    @Test
    public void googleSignInGivesTheAccountAndACancelGivesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAuthenticator google = new GoogleAuthenticator(activity, callback);

        // The click must start an activity for result with request code GOOGLE_SIGN_IN, the code
        // onActivityResult is then given.
        google.loginClickListener().onClick(null);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleAuthenticator.GOOGLE_SIGN_IN, signIn.requestCode);

        // A cancelled sign-in reaches neither callback, so both fields stay null.
        google.onActivityResult(GoogleAuthenticator.GOOGLE_SIGN_IN, Activity.RESULT_CANCELED, new Intent());
        assertNull(loggedIn);
        assertNull(failed);

        // The account is set only after the cancel so that the OK result below has one to read.
        System.setProperty("optix.google.testAccount", "g-1|ann@venue.example|Ann|Lee");
        google.onActivityResult(GoogleAuthenticator.GOOGLE_SIGN_IN, Activity.RESULT_OK, new Intent());
        assertEquals(3, loggedIn.getProviderId());   // Google
        assertEquals("g-1", loggedIn.getSocialId());
        assertEquals("ann@venue.example", loggedIn.getEmail());
        // The picture URL comes back as an empty string, not null.
        assertEquals("", loggedIn.getPictureUrl());
    }

    @Test
    public void linkedInResultCodesMapToCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinkedinAuthenticator linkedIn = new LinkedinAuthenticator(activity, callback);
        int requestCode = OAuthLoginWebviewActivity.LINKEDIN_REQUEST_CODE;

        // A cancel must not report a failure, while RESULT_FAILED reports the LinkedIn failure
        // string; neither logs in.
        linkedIn.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        assertNull(failed);
        linkedIn.onActivityResult(requestCode, OAuthLoginWebviewActivity.RESULT_FAILED, null);
        assertEquals(activity.getString(R.string.LoginOAuth_linkedin_failed), failed);
        assertNull(loggedIn);
    }
}
