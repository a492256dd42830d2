package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J15: the teams overview, opened as the app opens it, splits teams by admin flag and lists member teams under their header. */
@RunWith(RobolectricTestRunner.class)
public class TeamOverviewTest {

    private static ArrayList<Organization> teams(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        ArrayList<Organization> teams = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) teams.add(new Organization(array.getJSONObject(i)));
        return teams;
    }

    @Test
    public void onlyAdminOneCountsAsAdminTeam() throws Exception {
        Bundle args = TeamOverviewFragment.newInstance(teams("[{\"organization_id\":1,\"name\":\"Zeta\",\"admin\":\"1\"},"
                + "{\"id\":2,\"name\":\"Beta\",\"admin\":\"0\"},{\"organization_id\":3,\"name\":\"Gamma\"}]")).getArguments();

        ArrayList<Organization> admin = args.getParcelableArrayList("admin_organizations");
        ArrayList<Organization> member = args.getParcelableArrayList("user_organizations");
        assertEquals(1, admin.size());
        assertEquals("Zeta", admin.get(0).name);
        assertEquals(2, member.size());
        assertEquals(2, member.get(0).organizationId);
        assertNull(TeamOverviewFragment.newInstance(new ArrayList<Organization>()).getArguments());
    }

    @Test
    public void memberTeamsAreListedUnderTheirHeader() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        TeamOverviewActivity activity = Robolectric.buildActivity(TeamOverviewActivity.class, started).setup().get();

        activity.getSupportFragmentManager().beginTransaction().replace(R.id.team_overview_container,
                TeamOverviewFragment.newInstance(teams("[{\"organization_id\":4,\"name\":\"Delta\"}]"))).commitNow();
        ListView list = activity.findViewById(R.id.team_overview_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.team_overview_next_button).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        MainOptionItem header = (MainOptionItem) list.getAdapter().getItem(0);
        MainOptionItem team = (MainOptionItem) list.getAdapter().getItem(1);
        assertEquals(activity.getString(R.string.TeamOverview_user_team_description), header.title);
        assertEquals(MainOptionItem.MainOptionItemType.UserTeam, team.itemType);
        assertEquals("Delta", team.title);
    }
}
