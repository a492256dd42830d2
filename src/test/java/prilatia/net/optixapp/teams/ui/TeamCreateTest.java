/*
 * Runs team creation end to end against the Store that StandIn.signIn yields: the overview, then
 * name entry, then the profile form, each built from the intent StandIn.next returns. Between
 * steps it reads the Store directly. It expects an organizations row named after the team with
 * user 2 as a member, then industry, city and profile written onto that row. Last, it expects a
 * HomeActivity start and a TeamOverviewDetailActivity that shows the name, city and profile.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** A member creates a team from the overview and fills its profile form; the team's admin screen follows. */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateTest {

    @Test
    public void createdTeamIsStoredWithItsProfile() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        TeamOverviewActivity overview = Robolectric.buildActivity(TeamOverviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Shown.press(overview.findViewById(R.id.team_overview_next_button));
        // StandIn.next supplies the intent the overview started, so the create screen receives
        // whatever extras the overview put on it.
        TeamCreateDetailActivity create = Robolectric.buildActivity(TeamCreateDetailActivity.class, StandIn.next()).setup().get();
        ((EditText) create.findViewById(R.id.team_name_edit_text)).setText("Print Shop");
        Shown.press(create.findViewById(R.id.team_create_button));

        TeamProfileFormActivity form = Robolectric.buildActivity(TeamProfileFormActivity.class, StandIn.next()).setup().get();
        Map<String, Object> team = store.find("organizations", "name", "Print Shop");
        assertNotNull(team);
        // The member id is compared through Store.same rather than equals, since values read from
        // the Store come back as longs elsewhere (other tests expect 2L); 2 is the signed-in
        // member's user id.
        assertTrue(Store.same(store.where("organization_members", "organization_id", team.get("organization_id")).get(0).get("user_id"), 2));
        ((EditText) form.findViewById(R.id.industryAboutTextField)).setText("Printing");
        ((EditText) form.findViewById(R.id.cityAboutTextField)).setText("Braga");
        ((EditText) form.findViewById(R.id.profileAboutTextField)).setText("Posters and zines.");
        // done_button is a container, so the press goes to the primaryActionButton inside it.
        Shown.press(form.findViewById(R.id.done_button).findViewById(R.id.primaryActionButton));
        // Waits until the saved industry appears on the team row; after that, city and profile are
        // checked without waiting.
        Await.until(() -> "Printing".equals(team.get("industry")));
        assertEquals("Braga", team.get("hq_city"));
        assertEquals("Posters and zines.", team.get("profile"));

        // the home screen is started first, then the team's admin screen over it (the last started is the next one)
        TeamOverviewDetailActivity detail = Robolectric.buildActivity(TeamOverviewDetailActivity.class, StandIn.next()).setup().get();
        assertEquals(HomeActivity.class.getName(), StandIn.next().getComponent().getClassName());
        // The wait covers loading of the team detail; once the profile text shows, the name and
        // city are checked directly.
        Await.until(() -> StandIn.shows(detail, "Posters and zines."));
        assertTrue(StandIn.shows(detail, "Print Shop"));
        assertTrue(StandIn.shows(detail, "Braga"));
    }
}
