/*
 * Opens the sign-up form through OptixNavUtils.Login.showLoginOnboardingPage, so the form receives
 * the intent the app builds for a User. It then presses sign up with both names blank, the
 * prefilled email and a five-character password. Each of the four fields must show an error, and
 * no alert dialog may appear.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Shown;

/** The sign-up form checks its fields before anything is sent (sign-up through the stand-in: MembershipCheckTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginOnboardingActivityTest {

    private static LoginOnboardingActivity start(User user) {
        // A bare Activity serves only as the caller whose started intent is captured.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        OptixNavUtils.Login.showLoginOnboardingPage(caller, user);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(LoginOnboardingActivity.class, started).setup().get();
    }

    private static String error(LoginOnboardingActivity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        // Returns null when the layout has no error, so assertNotNull fails on any field that was
        // not flagged.
        return error == null ? null : error.toString();
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        LoginOnboardingActivity activity = start(new User("ann@venue"));
        // The User's email is prefilled from the intent.
        assertEquals("ann@venue", ((EditText) activity.findViewById(R.id.emailTextField)).getText().toString());
        ((EditText) activity.findViewById(R.id.passwordTextField)).setText("12345");

        // The press goes to primaryActionButton inside the signup_button layout.
        Shown.press(activity.findViewById(R.id.signup_button).findViewById(R.id.primaryActionButton));

        assertNotNull(error(activity, R.id.firstnameTextFieldLayout));
        assertNotNull(error(activity, R.id.lastnameTextFieldLayout));
        assertNotNull(error(activity, R.id.emailTextFieldLayout));
        assertNotNull(error(activity, R.id.passwordTextFieldLayout));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

}
