/*
 * Opens TeamAddUserActivity in edit mode for one team and one member and checks three things on
 * that screen. The member's row shows first and last name. An invalid invite email is refused with
 * an error on the field and no dialog. Back returns RESULT_OK with "saved" set to false.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;

/** The team members screen lists the given members, refuses an invalid email, and returns "saved" on back. */
@RunWith(RobolectricTestRunner.class)
public class TeamAddUserActivityTest {

    @Test
    public void invalidEmailIsRefusedAndBackReturnsNothingSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Organization team = new Organization(new JSONObject("{\"organization_id\":7,\"name\":\"Acme\",\"admin\":\"1\"}"));
        // A user with id 3 and both names set; the row is expected to show them joined by one
        // space.
        User member = new User(3);
        member.firstname = "Ann";
        member.lastname = "Lee";
        ArrayList<User> members = new ArrayList<>();
        members.add(member);
        TeamAddUserActivity activity = Robolectric.buildActivity(TeamAddUserActivity.class,
                TeamAddUserActivity.getStartingIntent(app, null, team, members, TeamAddUserActivity.TYPE_EDIT)).setup().get();

        ListView list = activity.findViewById(R.id.team_member_list);
        // The adapter's view for position 0 is taken directly, with no recycled view, so the row
        // is checked without waiting for the list to lay out.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.team_member_name);
        assertEquals("Ann Lee", row.getText().toString());

        EditText email = activity.findViewById(R.id.team_invite_email);
        email.setText("not-an-email");
        Shown.press(activity.findViewById(R.id.team_invite_button));
        // The refusal shows as the field's error, and the typed text is kept for correcting.
        assertEquals(activity.getString(R.string.TeamAddUser_invalid_email), String.valueOf(email.getError()));
        assertEquals("not-an-email", email.getText().toString());
        // No alert dialog may open, so an invalid email never gets as far as an invite being sent.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default passed is true, so the check fails unless the result carries "saved" and it
        // is false.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("saved", true));
    }
}
