package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** J16, J20: the team admin edits the team's about text on its admin screen, then makes a member admin and removes them. */
@RunWith(RobolectricTestRunner.class)
public class TeamAdminTest {

    private static View row(ListView list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void adminEditsTheTeamAndItsPeople() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        TeamOverviewActivity overview = Robolectric.buildActivity(TeamOverviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView teams = overview.findViewById(R.id.team_overview_list);
        Await.until(() -> row(teams, "Admin Co") != null);
        int position = teams.indexOfChild(row(teams, "Admin Co"));
        teams.performItemClick(teams.getChildAt(position), position, position);
        TeamOverviewDetailActivity detail = Robolectric.buildActivity(TeamOverviewDetailActivity.class, StandIn.next()).setup().get();

        detail.findViewById(R.id.team_detail_details_about).performClick();
        Await.until(() -> detail.getFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = detail.getFragmentManager().findFragmentByTag("dialog").getView();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("We host teams.");
        dialog.findViewById(R.id.dialogOKButton).performClick();
        Await.until(() -> "We host teams.".equals(store.find("organizations", "organization_id", 501).get("profile")));
        assertEquals("We host teams.", store.find("organizations", "organization_id", 501).get("profile"));
        assertTrue(StandIn.shows(detail, "We host teams."));

        ViewGroup avatars = detail.findViewById(R.id.team_detail_user_list).findViewById(R.id.contentLayout);
        Await.until(() -> avatars.getChildCount() > 0);
        detail.findViewById(R.id.team_detail_user_list).performClick();
        TeamAddUserActivity people = Robolectric.buildActivity(TeamAddUserActivity.class, StandIn.next()).setup().get();
        ListView members = people.findViewById(R.id.team_member_list);
        Await.until(() -> row(members, "Mia Member") != null);
        row(members, "Mia Member").findViewById(R.id.team_member_admin_button).performClick();
        Await.until(() -> Store.same(store.find("organization_members", "people_id", 2).get("admin"), 1));
        assertTrue(Store.same(store.find("organization_members", "people_id", 2).get("admin"), 1));

        row(members, "Mia Member").findViewById(R.id.team_member_remove_button).performClick();
        Await.until(() -> row(members, "Mia Member") == null);
        assertNull(store.find("organization_members", "people_id", 2));
        assertFalse(texts(members).contains("Mia Member"));
        assertTrue(texts(members).contains("Ada Admin"));
    }
}
