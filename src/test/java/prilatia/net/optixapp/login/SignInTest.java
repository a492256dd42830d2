/*
 * Drives a Robolectric sign-in against VenueServer, building each screen from the intent
 * StandIn.next hands back after the previous screen's button press, so each step checks which
 * activity the app asked for before standing it up. The first test walks launcher, welcome, email,
 * password and home, then reads the issued token in the server's Store. The second starts at the
 * password screen with a wrong password and reads the field's error. Both rely on clearVenue to
 * reset the shared static venue.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** Sign-in through the venue server's stand-in: from the launcher, welcome, email and password to home. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs before and after every test, so a venue chosen in one test cannot leak into the next
     * through the static field.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void seededMemberSignsInFromTheLauncherToTheHomeScreen() {
        Store store = VenueServer.start().store();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, the way the launcher starts the app,
        // rather than from a bare MainActivity intent.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        Intent welcome = StandIn.next();
        assertEquals(WelcomeLandingActivity.class.getName(), welcome.getComponent().getClassName());
        Shown.press(Robolectric.buildActivity(WelcomeLandingActivity.class, welcome).setup().get().findViewById(R.id.bottomButton));

        Intent emailPage = StandIn.next();
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, emailPage).setup().get();
        ((EditText) email.findViewById(R.id.emailTextField)).setText("member@coworking.example");
        // The tappable view is the primaryActionButton nested inside the next_button include, not
        // next_button itself.
        Shown.press(email.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));

        Intent passwordPage = StandIn.next();
        assertEquals(LoginPasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, passwordPage).setup().get();
        ((EditText) password.findViewById(R.id.passwordTextField)).setText("member-pass");
        Shown.press(password.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));

        Intent homePage = StandIn.next();
        assertEquals(HomeActivity.class.getName(), homePage.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homePage).setup().get();
        // Home sections load after setup, so the assertions wait until the Riverside section
        // appears instead of reading an empty screen.
        Await.until(() -> StandIn.shows(home, "Riverside news"));
        assertTrue(StandIn.shows(home, "Riverside news"));
        assertTrue(StandIn.shows(home, "Friday breakfast"));
        assertFalse(StandIn.shows(home, "Old Town news")); // the other location's section
        // The first token row must belong to user 2, the id this test expects for the seeded
        // member.
        assertEquals(2L, store.table("tokens").get(0).get("user_id"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageUnderThePassword() {
        Store store = VenueServer.start().store();
        // The email reaches the password screen as the "email" extra, which lets this test skip
        // the launcher, welcome and email screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class).putExtra("email", "member@coworking.example");
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
        ((EditText) password.findViewById(R.id.passwordTextField)).setText("not-the-password");
        Shown.press(password.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));

        TextInputLayout layout = password.findViewById(R.id.passwordTextFieldLayout);
        // The error is set only once the server answers, so waiting on it avoids racing the
        // request.
        Await.until(() -> layout.getError() != null);
        assertEquals("The email or password is incorrect.", String.valueOf(layout.getError()));
        // A rejected password must leave the tokens table empty.
        assertTrue(store.table("tokens").isEmpty());
    }
}
