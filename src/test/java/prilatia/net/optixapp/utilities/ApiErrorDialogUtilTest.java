/*
 * Checks ApiErrorDialogUtil, which shows its dialog on construction or through static helpers. One
 * test builds it with code 409, a title, a message and two buttons. It reads the title, the
 * message with the code appended and the negative button's text, and checks that pressing the
 * positive button runs its callback. The other shows the dialog for an UnknownHostException and
 * expects fixed connection texts with no code and an OK button. It then expects unexpected to show
 * nothing once the activity is finishing.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import prilatia.net.optixapp.Shown;
/** The error dialog every screen shows for a failed request: texts by code, the caller's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorDialogUtilTest {

    @Test
    public void serverErrorShowsItsTextsCodeAndRunsTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean retried = new AtomicBoolean();

        // Cancel lands on the negative button and Retry on the positive one; Cancel has no action.
        new ApiErrorDialogUtil(activity, 409, "Room taken", "Pick another time", null,
                null, new ApiErrorDialogButton("Cancel", null), new ApiErrorDialogButton("Retry", () -> retried.set(true)), null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Room taken", shadowOf(dialog).getTitle().toString());
        // The code is appended after a blank line: "Pick another time" + "\n\nError code: " + 409.
        assertEquals("Pick another time\n\nError code: 409", shadowOf(dialog).getMessage().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Shown.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling runs the work the click posted before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(retried.get());
    }

    @Test
    public void noConnectionShowsNoCodeAndAPlainOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiErrorDialogUtil.showSimpleFromException(activity,
                new java.net.UnknownHostException("Unable to resolve host \"www.coworking.example\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Failed to connect to internet", shadowOf(dialog).getTitle().toString());
        // The connection error carries no "Error code" suffix.
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Resetting clears the recorded dialog, so the null check below sees only what unexpected
        // shows.
        ShadowAlertDialog.reset();
        // Once the activity is finishing, unexpected shows no dialog.
        activity.finish();
        ApiErrorDialogUtil.unexpected(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
