/*
 * Signs in through StandIn, opens the team directory through OptixNavUtils and builds it from the
 * recorded intent. It then waits until the list's texts include a team name and checks that both
 * "Admin Co" and "Side Project" appear.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** The team directory lists the venue's listed teams from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamDirectoryActivityTest {

    @Test
    public void directoryListsTheVenuesTeams() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamDirectoryList(caller);
        TeamDirectoryActivity directory = Robolectric.buildActivity(TeamDirectoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Seeing "Side Project" is taken as the list having loaded; texts gathers the strings
        // under the list view, and it is read afresh for each check.
        Await.until(() -> texts(directory.findViewById(R.id.team_directory_list)).contains("Side Project"));
        assertTrue(texts(directory.findViewById(R.id.team_directory_list)).contains("Admin Co"));
        assertTrue(texts(directory.findViewById(R.id.team_directory_list)).contains("Side Project"));
    }
}
