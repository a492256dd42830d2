package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import prilatia.net.optixapp.Await;

/** J12: request access checks the names, then sends the request with the reCAPTCHA token; Retry resends. */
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
    public void filledFormSendsTheRequestAndShowsTheServersAnswer() throws Exception {
        LoginRequestAccessActivity activity = start("Ann");
        assertEquals("ann@venue.example", ((EditText) activity.findViewById(R.id.emailTextField)).getText().toString());

        ((DoneButtonLayout) activity.findViewById(R.id.request_button)).performPrimaryClick();
        waitForDialog();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no answer to the access request", failed);

        ShadowAlertDialog.reset();   // the dialog's Retry sends the request again
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDialog();
        assertNotNull("Retry sent nothing", ShadowAlertDialog.getLatestAlertDialog());

        activity.apiAuthService_RequestAccessSuccess();
        assertEquals(View.GONE, activity.findViewById(R.id.request_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warningMessageLayout).getVisibility());
    }

    @Test
    public void blankNameSendsNothing() throws Exception {
        LoginRequestAccessActivity activity = start(" .");
        ((DoneButtonLayout) activity.findViewById(R.id.request_button)).performPrimaryClick();
        waitForDialog();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
