package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J11: SSO in the browser; the deep link back (onNewIntent) carries token and user id. */
@RunWith(RobolectricTestRunner.class)
public class LoginSsoV2ActivityTest {

    private static ActivityController<LoginSsoV2Activity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSsoV2Activity.class)
                .putExtra("url", "https://sso.invalid/login");
        return Robolectric.buildActivity(LoginSsoV2Activity.class, intent).setup();
    }

    @Test
    public void signOnPageOpensInTheBrowserAndAReturnWithoutDataIsIgnored() {
        ActivityController<LoginSsoV2Activity> controller = start();
        Intent browser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://sso.invalid/login"), browser.getData());

        controller.newIntent(new Intent()).pause().resume().postResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void returnWithUnreadableUserIdShowsTheServersError() {
        ActivityController<LoginSsoV2Activity> controller = start();

        controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("optix://sso?token=t&user_id=abc&error=Denied&message=No%20access")))
                .pause().resume().postResume();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Denied", shadowOf(dialog).getTitle().toString());
    }
}
