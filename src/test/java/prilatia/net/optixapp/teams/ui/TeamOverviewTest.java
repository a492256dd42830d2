/*
 * Signs in, opens the teams overview through the navigation helper and checks which teams each
 * account sees, then follows a member's team into its public profile. overview returns only after
 * "Admin Co" is listed, so each test starts from a loaded list. Shown.texts collects the strings
 * shown under a view, and the assertions compare against that list.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** The teams overview lists the member's teams from the stand-in; a member team opens its public profile, whose member bubbles expand on a tap. */
@RunWith(RobolectricTestRunner.class)
public class TeamOverviewTest {

    private static TeamOverviewActivity overview(String email, String password) {
        // Sign-in comes first so the overview loads this account's teams.
        StandIn.signIn(email, password);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        TeamOverviewActivity overview = Robolectric.buildActivity(TeamOverviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Both accounts used below belong to Admin Co, so its appearance marks the list as loaded.
        Await.until(() -> texts(overview.findViewById(R.id.team_overview_list)).contains("Admin Co"));
        return overview;
    }

    @Test
    public void adminSeesBothOfTheirTeams() {
        ListView list = overview("admin@coworking.example", "admin-pass").findViewById(R.id.team_overview_list);
        Await.until(() -> texts(list).contains("Side Project")); // a list an earlier test left may show first
        List<String> shown = texts(list);
        assertTrue(shown.contains("Admin Co"));
        assertTrue(shown.contains("Side Project"));
    }

    @Test
    public void memberTeamOpensItsPublicProfile() {
        TeamOverviewActivity overview = overview("member@coworking.example", "member-pass");
        ListView list = overview.findViewById(R.id.team_overview_list);
        // The member does not belong to Side Project, so only the admin sees it.
        assertFalse(texts(list).contains("Side Project"));
        int row = -1;
        // Finds the laid-out child row that shows Admin Co; row stays -1 if none matches.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Admin Co")) row = i;
        Shown.press(list, row);
        // The next started intent is the profile's, and its class name is checked below.
        Intent profile = StandIn.next();
        TeamProfileActivity team = Robolectric.buildActivity(TeamProfileActivity.class, profile).setup().get();
        // Polls for the team description as the sign that the profile has loaded.
        Await.until(() -> StandIn.shows(team, "We run the place."));
        assertTrue(StandIn.shows(team, "Admin Co"));
        assertEquals(TeamProfileActivity.class.getName(), profile.getComponent().getClassName());

        // a tap on the member bubbles expands them; once they have slid into place each bubble can be recycled again
        RecyclerView people = team.findViewById(R.id.peopleRecyclerView);
        // Both member bubbles must be bound before the tap.
        Await.until(() -> people.getChildCount() == 2);
        Shown.press(people.getChildAt(0));
        // Advances the main looper two seconds so the expand animation finishes; a holder that is
        // still animating reports itself as not recyclable.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < people.getChildCount(); i++) assertTrue(people.getChildViewHolder(people.getChildAt(i)).isRecyclable());
    }
}
