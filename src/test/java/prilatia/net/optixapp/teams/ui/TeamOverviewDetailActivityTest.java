package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J16: the team admin screen shows the team it is started with, saves each edited field, and refuses to delete a team on a plan
 * (a plan-less team's delete: TeamAdminTest). */
@RunWith(RobolectricTestRunner.class)
public class TeamOverviewDetailActivityTest {

    private TeamOverviewDetailActivity activity;

    @Before
    public void startAsTheAppDoes() throws Exception {
        // the screen needs the current venue, which the venue cache keeps in APIVenueService.venue
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        Organization team = new Organization(new JSONObject("{\"organization_id\":7,\"name\":\"Acme\",\"admin\":\"1\","
                + "\"website\":\"acme.example\",\"specialties\":[\"Design\",\"\",\"Print\"]}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamOverviewDetail(caller, team);
        Intent started = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(TeamOverviewDetailActivity.class, started).setup().get();
    }

    @After
    public void forgetVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void showsTheTeamFromTheIntent() {
        TextView name = activity.findViewById(R.id.team_detail_profile).findViewById(R.id.titleTextView);
        TextView website = activity.findViewById(R.id.team_detail_details_website).findViewById(R.id.subtitleTextView);
        assertEquals("Acme", name.getText().toString());
        assertEquals("acme.example", website.getText().toString());
        // empty specialties get no chip
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flexboxLayout)).getChildCount());
    }

    @Test
    public void eachEditGoesIntoItsOwnField() {
        TeamOverviewDetailViewModel viewModel = new TeamOverviewDetailViewModel(
                PrilatiaApplication.instance(activity), activity.teamRepository, activity.paymentRepository);
        viewModel.initState(activity.getIntent());
        Organization team = viewModel.getTeam();

        viewModel.updateProfileDetail("New name", TeamOverviewDetailActivity.CHANGE_TEAM_NAME);
        viewModel.updateProfileDetail("new.example", TeamOverviewDetailActivity.CHANGE_TEAM_WEBSITE);
        viewModel.updateProfileDetail("@acme", TeamOverviewDetailActivity.CHANGE_TEAM_TWITTER);
        viewModel.updateProfileDetail("We print", TeamOverviewDetailActivity.CHANGE_TEAM_ABOUT);
        viewModel.updateProfileDetail("Printing", TeamOverviewDetailActivity.CHANGE_TEAM_INDUSTRY);
        viewModel.updateProfileDetail("Oslo", TeamOverviewDetailActivity.CHANGE_TEAM_HEADQUARTER);
        viewModel.updateProfileDetail("ignored", 99);

        assertEquals("New name", team.name);
        assertEquals("new.example", team.website);
        assertEquals("@acme", team.twitter);
        assertEquals("We print", team.profile);
        assertEquals("Printing", team.industry);
        assertEquals("Oslo", team.headquarter);
    }

    @Test
    public void deleteIsRefusedForATeamOnAPlan() throws Exception {
        Shown.press(activity.findViewById(R.id.delete_team_button));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ArrayList<MemberPlan> plans = new ArrayList<>();
        plans.add(new MemberPlan(new JSONObject("{\"plan_id\":1,\"name\":\"Desk\",\"price\":50,\"period\":\"month\"}")));
        activity.setTeamPlans(plans);
        Shown.press(activity.findViewById(R.id.delete_team_button));
        assertEquals("Cannot delete team", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
