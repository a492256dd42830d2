/*
 * Opens the profile of team 9 with no server and waits for the load failure dialog. While that
 * dialog is still up, it feeds the activity an Organization parsed from JSON through
 * showTeamProfile. It then checks the rendering: title, industry, a visible web link, a hidden
 * Twitter button and one child view per specialty. Only then does it press the dialog's neutral
 * button and expect the activity to be finishing.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** A team's public profile; without the server it reports the failure and its Cancel closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TeamProfileActivityTest {

    @Test
    public void failedLoadShowsErrorAndProfileShowsTheTeam() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamProfilePage(caller, 9);
        Intent started = shadowOf(caller).getNextStartedActivity();
        TeamProfileActivity activity = Robolectric.buildActivity(TeamProfileActivity.class, started).setup().get();

        // The failed request reports back later, so the test polls until ShadowAlertDialog has
        // recorded a dialog.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);

        // The JSON gives id, name, industry, website and two specialties, and no Twitter field.
        activity.showTeamProfile(new Organization(new JSONObject("{\"organization_id\":9,\"name\":\"Acme\","
                + "\"industry\":\"Printing\",\"website\":\"acme.example\",\"specialties\":[\"Design\",\"Print\"]}")));
        assertEquals("Acme", ((TextView) activity.findViewById(R.id.teamTitleTextView)).getText().toString());
        assertEquals("Printing", ((TextView) activity.findViewById(R.id.teamIndustryTextView)).getText().toString());
        // The website field makes the web link visible; with no Twitter field that button is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webLinkBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.twitterBtn).getVisibility());
        // Two specialties, "Design" and "Print", give two children in the flexbox layout.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flexboxLayout)).getChildCount());

        Shown.press(error.getButton(DialogInterface.BUTTON_NEUTRAL));
        // Idling the main looper runs the work the click posted, so finish has happened before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
