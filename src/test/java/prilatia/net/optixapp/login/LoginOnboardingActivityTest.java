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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import prilatia.net.optixapp.Await;

/** J14: sign-up form as the email screen opens it: field checks, then the request (no server: an error), then the venue step. */
@RunWith(RobolectricTestRunner.class)
public class LoginOnboardingActivityTest {

    private static LoginOnboardingActivity start(User user) {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        OptixNavUtils.Login.showLoginOnboardingPage(caller, user);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(LoginOnboardingActivity.class, started).setup().get();
    }

    private static String error(LoginOnboardingActivity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        LoginOnboardingActivity activity = start(new User("ann@venue"));
        assertEquals("ann@venue", ((EditText) activity.findViewById(R.id.emailTextField)).getText().toString());
        ((EditText) activity.findViewById(R.id.passwordTextField)).setText("12345");

        ((DoneButtonLayout) activity.findViewById(R.id.signup_button)).performPrimaryClick();

        assertNotNull(error(activity, R.id.firstnameTextFieldLayout));
        assertNotNull(error(activity, R.id.lastnameTextFieldLayout));
        assertNotNull(error(activity, R.id.emailTextFieldLayout));
        assertNotNull(error(activity, R.id.passwordTextFieldLayout));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void invitedUserCompletesRegistrationThenPicksAVenue() throws Exception {
        User invited = new User(12, "Ann", "Lee", "ann@venue.example", "");
        LoginOnboardingActivity activity = start(invited);
        ((EditText) activity.findViewById(R.id.passwordTextField)).setText("secret1");

        ((DoneButtonLayout) activity.findViewById(R.id.signup_button)).performPrimaryClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull("the registration got no answer", ShadowAlertDialog.getLatestAlertDialog());

        activity.showUserVenueList(new ArrayList<VenueListItem>(), "ann@venue.example");
        assertEquals(VenueSelectorOnboardingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
