/*
 * Starts MainActivity from the launch intent the package manager resolves, as the system would,
 * and checks where it leads. Without a sign-in it stays open and shows a dialog carrying the
 * network error message. After StandIn.signIn it starts HomeActivity and finishes itself.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.StandIn;

/** The app's start: the manifest's launcher takes a signed-in member home; with no server to reach, it shows the app's own answer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherFromTheManifestShowsTheNoConnectionMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent proves the manifest's launcher entry points at MainActivity,
        // instead of naming the class directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The dialog appears only after the failed request returns, so the test waits for it
        // rather than reading it at once.
        Await.until(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(PrilatiaApplication.class, app.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(dialog.isShowing());
        // the app's own answer to a host it can't reach (ApiRequestException.genericErrorMessage)
        assertEquals("Please check your internet connection", message.getText().toString());
        // The launcher stays open behind the dialog instead of finishing on the error.
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void signedInMemberIsTakenHome() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The next started intent can be null when the launcher only showed a dialog, which the
        // assertion below reports.
        Intent home = StandIn.next();
        Dialog shown = ShadowDialog.getLatestDialog();   // what the launcher says when it can't go on
        // On failure the message carries the dialog's text, or says that nothing started, so a
        // broken run shows why the launcher stopped.
        assertNotNull(shown == null ? "nothing started" : "the launcher says: "
                + ((TextView) shown.findViewById(android.R.id.message)).getText(), home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
