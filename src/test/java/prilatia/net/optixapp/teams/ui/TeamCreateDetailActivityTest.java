/*
 * Drives team creation from a signed-in session with no server behind it. The test writes login
 * keys straight into shared preferences, opens the team overview through the navigation helper and
 * presses its next button. It checks that the started intent targets TeamCreateDetailActivity,
 * then builds that screen from the same intent and tries to create a team whose name is only
 * spaces. It expects the name-required error on the field, no activity started and the screen
 * still open.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** The overview's create button opens team creation for the signed-in user, which refuses an empty name. */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateDetailActivityTest {

    @Test
    public void emptyNameIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // signed in the way the login stores it, terms already accepted
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").putString("auth_email", "ann@venue.example")
                .putString("auth_firstname", "Ann").putInt("auth_memberId", 8).commit();
        // Uses the TermsUpdateActivity constant rather than a literal, so the stored accepted
        // version keeps matching the current one when that constant changes.
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, TermsUpdateActivity.CURRENT_TERMS_VERSION);

        // A bare Activity serves only as the caller: Robolectric records the intent the helper
        // starts on it, and getNextStartedActivity then hands that intent to the next build.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        TeamOverviewActivity overview = Robolectric.buildActivity(TeamOverviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Presses only once the button exists in the overview's view tree.
        Await.until(() -> overview.findViewById(R.id.team_overview_next_button) != null); // no teams load without a server
        Shown.press(overview.findViewById(R.id.team_overview_next_button));
        Intent started = shadowOf(overview).getNextStartedActivity();
        assertEquals(TeamCreateDetailActivity.class.getName(), started.getComponent().getClassName());

        TeamCreateDetailActivity activity = Robolectric.buildActivity(TeamCreateDetailActivity.class, started).setup().get();
        EditText name = activity.findViewById(R.id.team_name_edit_text);
        // Three spaces rather than an empty string check that whitespace alone counts as an empty
        // name.
        name.setText("   ");
        Shown.press(activity.findViewById(R.id.team_create_button));
        // String.valueOf turns the CharSequence error into text comparable with the resource
        // string; a missing error would become "null" and fail the check.
        assertEquals(activity.getString(R.string.TeamCreate_name_required), String.valueOf(name.getError()));
        // Refusal means nothing was started and the screen did not finish.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
