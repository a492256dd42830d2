/*
 * Drives the email screen's Google button with Auth.TEST_ACCOUNT_PROPERTY naming the account as
 * social id, email, first and last name separated by pipes. The test answers the sign-in activity
 * with RESULT_OK and reads the outcome from the server store and APIAuthService. An account
 * matching a member gets a token row and a social_accounts link for user 2, and the app is then
 * logged in. An account the venue does not know gets the new-member bottom sheet with its email,
 * then LoginOnboardingActivity prefilled with its names, and no user or token is created.
 */
package prilatia.net.optixapp.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.Auth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import server.Store;
import server.VenueServer;

/** The email screen's Google button signs the member in with the token the stand-in issues for the account. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Before
    @After
    public void clear() {
        APIVenueService.venue = null;
        System.clearProperty(Auth.TEST_ACCOUNT_PROPERTY);
    }

    @Test
    public void googleAccountOfAMemberSignsIn() {
        // A freshly started server with no sign-in, so the tokens table starts empty and any row
        // in it comes from the Google login.
        Store store = VenueServer.start().store();
        System.setProperty(Auth.TEST_ACCOUNT_PROPERTY, "g-4242|member@coworking.example|Mia|Member");
        Application app = RuntimeEnvironment.getApplication();
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();

        Shown.press(email.findViewById(R.id.google_login));
        ShadowActivity.IntentForResult google = shadowOf(email).getNextStartedActivityForResult();
        // The sign-in activity is answered with an empty intent; the account itself comes from the
        // system property set above.
        shadowOf(email).receiveResult(google.intent, Activity.RESULT_OK, new Intent());
        Await.until(() -> !store.table("tokens").isEmpty());

        // The token row must belong to user 2, the same user the social account is linked to
        // below.
        assertEquals(2L, store.table("tokens").get(0).get("user_id"));
        assertTrue(Store.same(store.get("social_accounts", "social_id", "g-4242").get("user_id"), 2));
        // The login is stored after the server issues the token, so it is waited for on its own.
        Await.until(() -> APIAuthService.isLoggedIn(app));
        // The app's access token must equal the token the server stored.
        assertEquals(store.table("tokens").get(0).get("token"), APIAuthService.getAccessToken(app));
        assertEquals("member@coworking.example", APIAuthService.getCachedEmailAddress(app));
    }

    @Test
    public void googleAccountUnknownToTheVenueIsOfferedTheSignUpWithItsName() {
        Store store = VenueServer.start().store();
        System.setProperty(Auth.TEST_ACCOUNT_PROPERTY, "g-9002|tomas.reis@tagus.example|Tomas|Reis");
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();

        Shown.press(email.findViewById(R.id.google_login));
        shadowOf(email).receiveResult(shadowOf(email).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // A one-element array lets the lambda inside Await hold the fragment it found.
        DialogFragment[] sheet = new DialogFragment[1];
        Await.until(() -> (sheet[0] = (DialogFragment) email.getSupportFragmentManager().findFragmentByTag("new_member_bottom_fragment")) != null);
        // The sheet's texts, gathered from the dialog's whole view tree, must include the unknown
        // account's email.
        assertTrue(Shown.texts(sheet[0].getDialog().getWindow().getDecorView()).toString().contains("tomas.reis@tagus.example"));
        Shown.press(sheet[0].getDialog().findViewById(R.id.continue_button));

        // The form is built from the intent StandIn.next gives for LoginOnboardingActivity, the
        // screen the sheet's continue button leads to.
        LoginOnboardingActivity form = Robolectric.buildActivity(LoginOnboardingActivity.class, StandIn.next(LoginOnboardingActivity.class)).setup().get();
        assertEquals("Tomas", ((TextView) form.findViewById(R.id.firstnameTextField)).getText().toString());
        assertEquals("Reis", ((TextView) form.findViewById(R.id.lastnameTextField)).getText().toString());
        // Going on to the form must not yet create a user for that email or issue a token.
        assertNull(store.find("users", "email", "tomas.reis@tagus.example"));
        assertTrue(store.table("tokens").isEmpty());
    }
}
