/*
 * Types a string with no @ into the email field and calls pressedLogin directly. The field's
 * layout must then show an error, and no activity may start.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.textfield.TextInputLayout;

import prilatia.net.optixapp.R;

/** The email screen refuses a malformed email (its routing: MembershipCheckTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {

    @Test
    public void malformedEmailIsRefusedBeforeAnyCheck() {
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailTextField)).setText("not-an-email");
        activity.pressedLogin();

        TextInputLayout layout = activity.findViewById(R.id.emailTextFieldLayout);
        assertNotNull(layout.getError());
        // No next activity means the email was refused before the screen moved on.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
