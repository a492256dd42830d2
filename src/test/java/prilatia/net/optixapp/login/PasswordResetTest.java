/*
 * Tests password reset through the screens. askForCode goes from the email screen to the password
 * screen, presses forgot password, asks for an emailed code and lands on the reset screen; next
 * waits for and builds each launched screen along the way. The code is read from the server's
 * password_resets table, and enter types it with a new password. The tests check the stored
 * password, the removal of the reset row, and the errors for a wrong code and for a weak password.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import server.Store;
import server.VenueServer;

/** From the email screen's password page, "forgot password" has the stand-in make a code; the code and a new password set it; a wrong code gets the app's message. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static final String EMAIL = "member@coworking.example";

    /**
     * Polls the given activity's shadow for its next started intent, since the launch can come
     * after the press returns; the class check fails early if a different screen opened.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        Await.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull("nothing opened after " + from.getClass().getSimpleName(), started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static LoginResetPasswordActivity askForCode(String email) {
        // Built with no launch intent, unlike the screens that follow it, which are built from
        // their intents.
        LoginEmailActivity start = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.emailTextField)).setText(email);
        Shown.press(start.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        LoginPasswordActivity password = next(start, LoginPasswordActivity.class);
        Shown.press(password.findViewById(R.id.forgot_password_button));
        LoginForgotPasswordActivity forgot = next(password, LoginForgotPasswordActivity.class);
        Shown.press(forgot.findViewById(R.id.email_code_button));
        return next(forgot, LoginResetPasswordActivity.class);
    }

    private static void enter(LoginResetPasswordActivity reset, String code, String password) {
        ((EditText) reset.findViewById(R.id.resetCodeTextField)).setText(code);
        ((EditText) reset.findViewById(R.id.newPasswordTextField)).setText(password);
        Shown.press(reset.findViewById(R.id.set_password_button));
    }

    @Test
    public void codeFromTheStandInSetsTheNewPassword() {
        Store store = VenueServer.start().store();
        LoginResetPasswordActivity reset = askForCode(EMAIL);
        // find returns null when no row matches, so the assertion shows that asking for the code
        // created one.
        Map<String, Object> code = store.find("password_resets", "email", EMAIL);
        assertNotNull("no code made for " + EMAIL, code);

        enter(reset, (String) code.get("code"), "brand-new-pass");
        // A valid code returns to the password screen with the email passed in the "email" extra.
        LoginPasswordActivity again = next(reset, LoginPasswordActivity.class);
        assertEquals(EMAIL, again.getIntent().getStringExtra("email"));
        assertEquals("brand-new-pass", store.get("users", "email", EMAIL).get("password"));
        // The reset row must be gone once its code has been used.
        assertNull(store.find("password_resets", "email", EMAIL));
    }

    @Test
    public void wrongCodeIsShownUnderTheCodeField() {
        Store store = VenueServer.start().store();
        LoginResetPasswordActivity reset = askForCode(EMAIL);
        TextInputLayout codeLayout = reset.findViewById(R.id.resetCodeTextFieldLayout);

        // The test expects this code to be refused. The field's error must equal the description
        // string formatted with the email, and the stored password must stay unchanged.
        enter(reset, "000000", "brand-new-pass");
        Await.until(() -> codeLayout.getError() != null);
        assertEquals(reset.getString(R.string.loginResetPasswordActivity_description, EMAIL), String.valueOf(codeLayout.getError()));
        assertEquals("member-pass", store.get("users", "email", EMAIL).get("password"));
    }

    @Test
    public void passwordWithTooFewLettersOrDigitsIsRefusedWithWhatIsChecked() {
        Store store = VenueServer.start().store();
        // A separate active user is inserted, so this check does not depend on the member the
        // other tests use.
        store.insert("users", "user_id", Store.row("email", "rita@tejo.example", "password", "rio-azul", "name", "Rita", "status", 1));
        LoginResetPasswordActivity reset = askForCode("rita@tejo.example");

        // "Tejo-77" has six letters or digits (T, e, j, o, 7, 7), fewer than the eight required,
        // so the message appears and the old password stays.
        enter(reset, (String) store.get("password_resets", "email", "rita@tejo.example").get("code"), "Tejo-77");
        assertTrue(StandIn.shows(reset, "The password must have at least 8 letters or digits."));
        assertEquals("rio-azul", store.get("users", "email", "rita@tejo.example").get("password"));
    }
}
