/*
 * Launches LoginPasswordActivity with an email extra and calls its callbacks or presses its
 * buttons directly. It checks the inline error, which screen comes next and the extras that screen
 * carries. An empty venue list opens the venue selector onboarding, and a one-item list opens the
 * venue list.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.login.model.VenueListItem;

/** The password screen's answers to a login result, the user's venue list and "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordActivityTest {

    private static LoginPasswordActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class);
        // Every test starts with this email, and the forgot-password test expects it carried on to
        // the next screen.
        intent.putExtra("email", "ann@venue.example");
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void wrongPasswordShowsInlineError() {
        LoginPasswordActivity activity = start();
        // The failure message becomes the password field's error text; the other arguments are not
        // checked.
        activity.apiAuthService_LoginFailed(402, "Wrong password", "s1");
        assertEquals("Wrong password", ((TextInputLayout) activity.findViewById(R.id.passwordTextFieldLayout)).getError().toString());
    }

    @Test
    public void venueListPicksSelectorOnboardingOrTheList() {
        LoginPasswordActivity activity = start();

        activity.showUserVenueList(new ArrayList<VenueListItem>(), "ann@venue.example");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueSelectorOnboardingActivity.class.getName(), next.getComponent().getClassName());
        // showDialogOnBack is expected to be true for the onboarding screen.
        assertTrue(next.getBooleanExtra("showDialogOnBack", false));

        // A second call is made on the same activity, this time with a one-item list.
        activity.showUserVenueList(Collections.singletonList(new VenueListItem(true)), "ann@venue.example");
        assertEquals(VenueListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordCarriesTheEmail() {
        LoginPasswordActivity activity = start();
        Shown.press(activity.findViewById(R.id.forgot_password_button));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@venue.example", next.getStringExtra("email"));
    }
}
