/*
 * Starts LoginRequestAccessActivity with an email, a last name and a first name of " .". It
 * presses the request button and then checks the latest alert dialog. waitForDialog polls through
 * Await for a dialog before that check.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.Await;

/** Request access with a blank name sends nothing (the request through the stand-in: MembershipCheckTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestAccessActivityTest {

    private static LoginRequestAccessActivity start(String firstname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRequestAccessActivity.class)
                .putExtra("email", "ann@venue.example").putExtra("firstname", firstname).putExtra("lastname", "Lee");
        return Robolectric.buildActivity(LoginRequestAccessActivity.class, intent).setup().get();
    }

    private static void waitForDialog() throws InterruptedException {
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void blankNameSendsNothing() throws Exception {
        // " ." holds only a space and a dot, no letters.
        LoginRequestAccessActivity activity = start(" .");
        // The press goes to primaryActionButton inside the request_button layout.
        Shown.press(activity.findViewById(R.id.request_button).findViewById(R.id.primaryActionButton));
        waitForDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
