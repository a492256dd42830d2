package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textfield.TextInputLayout;

import prilatia.net.optixapp.R;

/** J8/J9: forgot password sends the email on to the reset screen; the reset screen checks code and password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static Intent withEmail(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("email", "ann@venue.example");
    }

    @Test
    public void codeSentOpensResetScreenForTheEmail() {
        LoginForgotPasswordActivity activity = Robolectric.buildActivity(LoginForgotPasswordActivity.class,
                withEmail(LoginForgotPasswordActivity.class)).setup().get();
        assertEquals("ann@venue.example", ((TextView) activity.findViewById(R.id.email_text_view)).getText().toString());

        activity.apiAuthService_SendPasswordResetCodeSuccess();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@venue.example", next.getStringExtra("email"));
    }

    @Test
    public void resetRefusesMissingCodeAndShortPassword() {
        LoginResetPasswordActivity activity = Robolectric.buildActivity(LoginResetPasswordActivity.class,
                withEmail(LoginResetPasswordActivity.class)).setup().get();
        TextInputLayout codeLayout = activity.findViewById(R.id.resetCodeTextFieldLayout);
        TextInputLayout passwordLayout = activity.findViewById(R.id.newPasswordTextFieldLayout);

        activity.findViewById(R.id.set_password_button).performClick();
        assertNotNull(codeLayout.getError());
        assertFalse(activity.findViewById(R.id.set_password_button).isEnabled());

        ((EditText) activity.findViewById(R.id.resetCodeTextField)).setText("123456");
        ((EditText) activity.findViewById(R.id.newPasswordTextField)).setText("ab!!!!!!cd");   // 4 word chars
        activity.findViewById(R.id.set_password_button).performClick();
        assertNull(codeLayout.getError());
        assertNotNull(passwordLayout.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
