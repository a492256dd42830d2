/*
 * Lists the current user's teams, split into teams they administer and teams they only belong to,
 * and opens the matching screen when a row is tapped. newInstance sorts the passed organizations
 * into two argument lists by their admin flag, and onCreateView reads them back. If any admin
 * teams exist, it starts one member request per admin team before building the list. Each
 * successful reply adds a row with that team's member count, and once the replies reach the admin
 * team count, setListAdapter sorts the rows and adds the headers and user teams. Any failure
 * cancels the other requests and offers a retry, and results from the detail screen update or
 * remove rows in place.
 */
package prilatia.net.optixapp.teams.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

/**
 * Acts as the listener for getTeamMember replies, so the success and failure callbacks below run
 * for each per-team request it starts.
 */
public class TeamOverviewFragment extends Fragment implements APITeamService.APITeamService_getTeamMember {

    //region _Views
    APITeamService teamService;
    APIUserService userService;
    /**
     * Opens the team help page; it is shown only when the help-center feature is on, and only
     * after the list has been built.
     */
    TextView moreTeamButton;
    /**
     * Kept hidden until setListAdapter runs, so team creation is offered only once the list is on
     * screen.
     */
    Button createTeamButton;
    //endregion

    //region _Properties
    /**
     * Current user
     */
    private User user;

    /**
     * List of admin organizations
     */
    ArrayList<Organization> adminOrganizations = new ArrayList<>();

    /**
     * List of user organizations
     */
    ArrayList<Organization> userOrganizations = new ArrayList<>();

    /**
     * Main list of all the team for the listview
     */
    private ArrayList<MainOptionItem> mainOptionItemArrayList;
    private ListView mainOrganizationListView;

    /**
     * Request keys of the pending team member requests
     */
    private ArrayList<String> responseKeysArray;
    /**
     * Maps each request key returned by teamService to the admin team it asked about, so the
     * success callback can find the team from its tag.
     */
    private Map<String, Organization> requestToOrganizationMap;
    /**
     * Number of replies that completes a round of member requests; set once in onCreateView from
     * the admin list size.
     */
    private int adminTeamsCount = 0;
    /**
     * Successful member replies counted in the current round; reset to zero when the round
     * completes or any request fails.
     */
    private int adminTeamsIncrement = 0;

    /**
     * Currently selected team
     */
    private Organization selectedTeam;

    private String userResponseKey = "";
    //endregion

    //region _Initialization

    public static TeamOverviewFragment newInstance(ArrayList<Organization> organizationArrayList) {
        // Example: three organizations with admin flags "1", "0", "1" give two entries under
        // admin_organizations and one under user_organizations.
        TeamOverviewFragment teamOverviewFragment = new TeamOverviewFragment();
        // With a null or empty list no arguments are set at all, and onCreateView then falls back
        // to two empty lists.
        if (organizationArrayList != null && organizationArrayList.size() != 0) {
            ArrayList<Organization> adminArray = new ArrayList<>();
            ArrayList<Organization> userArray = new ArrayList<>();
            for (int i = 0; i < organizationArrayList.size(); i++) {
                // Only the exact string "1" counts as admin; any other value puts the team in the
                // user list.
                if (organizationArrayList.get(i).admin.equals("1")) {
                    adminArray.add(organizationArrayList.get(i));
                } else {
                    userArray.add(organizationArrayList.get(i));
                }
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("admin_organizations", adminArray);
            bundle.putParcelableArrayList("user_organizations", userArray);
            teamOverviewFragment.setArguments(bundle);
        }
        return teamOverviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_overview, container, false);

        // no arguments are set when the fragment is created without organizations
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getParcelableArrayList("admin_organizations") != null) {
                adminOrganizations = arguments.getParcelableArrayList("admin_organizations");
            }
            if (arguments.getParcelableArrayList("user_organizations") != null) {
                userOrganizations = arguments.getParcelableArrayList("user_organizations");
            }
        }
        // Makes sure both lists are non-null before the size() calls and loops that follow.
        if (adminOrganizations == null) {adminOrganizations = new ArrayList<>();}
        if (userOrganizations  == null) {userOrganizations = new ArrayList<>();}
        // The success callback treats a round as finished once this many replies have arrived.
        adminTeamsCount = adminOrganizations.size();

        teamService = new APITeamService(getContext());

        mainOrganizationListView = (ListView) view.findViewById(R.id.team_overview_list);
        // Starts out empty; rows are added by the success callback and by setListAdapter.
        mainOptionItemArrayList = new ArrayList<>();
        mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
        mainOrganizationListView.refreshDrawableState();
        mainOrganizationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MainOptionItem mainOptionItem = mainOptionItemArrayList.get(position);
                // Header rows match neither branch, so tapping a section title does nothing.
                if (mainOptionItem.itemType == MainOptionItem.MainOptionItemType.Personal ||
                        mainOptionItem.itemType == MainOptionItem.MainOptionItemType.AdminTeam) {
                    pushTeamOverviewDetailActivity(mainOptionItem);
                    if (getContext() != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("teamId", "" + mainOptionItem.id);
                        AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - Admin Team Clicked",
                                params);
                    }
                } else if (mainOptionItem.itemType == MainOptionItem.MainOptionItemType.UserTeam) {
                    // An id of zero or below, such as the -1 used for headers, opens no profile,
                    // but the click is still logged.
                    if (mainOptionItem.id > 0) {
                        OptixNavUtils.Organizations.showTeamProfilePage(getContext(), mainOptionItem.id);
                    }
                    if (getContext() != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("teamId", "" + mainOptionItem.id);
                        AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - User Team Clicked",
                                params);
                    }
                }
            }
        });

        createTeamButton = (Button) view.findViewById(R.id.team_overview_next_button);
        // INVISIBLE keeps the button's space in the layout while the list is loading.
        createTeamButton.setVisibility(View.INVISIBLE);
        createTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushTeamCreateDetailActivity();
                if (getContext() != null) {
                    AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - Create Team Clicked");
                }
            }
        });

        moreTeamButton = (TextView) view.findViewById(R.id.team_overview_more_button);
        // With the help-center feature on, the button is only INVISIBLE until setListAdapter shows
        // it; with the feature off it is GONE and is never shown.
        if (Features.with(getContext()).hasFeature("feature.enable_app_help_center")) {
            moreTeamButton.setVisibility(View.INVISIBLE);
        } else {
            moreTeamButton.setVisibility(View.GONE);
        }
        moreTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptixNavUtils.Misc.openCustomExtensions(getContext(), "https://help-center.example/for-users/teams/what-are-teams", "Team FAQ");
                if (getContext() != null) {
                    AmplitudeAnalytics.trackEvent(getContext(), "Teams Overview - FAQ Clicked");
                }
            }
        });

        // With admin teams, the list is built only after every member count has arrived; with
        // none, it is built at once from the user teams.
        if (adminOrganizations.size() > 0) {
            showRefreshing(true);
            getTeamMembers();
        } else {
            setListAdapter();
        }

        ActiveOnBoardingCheckService.start(getContext());

        return view;
    }
    //endregion

    //region _APITeam Network Calls

    /**
     * Request number of members in each admin team
     */
    public void getTeamMembers() {
        // A fresh key list and map are used for each round, so tags from an earlier round are not
        // matched.
        if (responseKeysArray != null) {
            responseKeysArray.clear();
        }
        responseKeysArray = new ArrayList<>();

        if (requestToOrganizationMap != null) {requestToOrganizationMap = null;}
        requestToOrganizationMap = new HashMap<>();

        if (adminOrganizations != null && adminOrganizations.size() > 0) {
            for (int i = 0; i < adminOrganizations.size(); i++) {
                retrieveNumberOfMembersForTeam(adminOrganizations.get(i));
            }
            // If the number of recorded keys differs from adminTeamsCount, the round is handled as
            // a failure with code 999, which also cancels the requests just started.
            if (adminTeamsCount != responseKeysArray.size()) {
                apiTeamService_getTeamMemberFailed(null, 999, "Team error", "Error while getting team members.");
            }
        }
    }

    private void retrieveNumberOfMembersForTeam(Organization organization) {
        // The returned key is used as the tag for cancelRequestTag, and it is looked up in the map
        // when a reply arrives.
        String requestKey = teamService.getTeamMember(organization.organizationId, this);
        requestToOrganizationMap.put(requestKey, organization);
        responseKeysArray.add(requestKey);
    }

    @Override
    public void apiTeamService_getTeamMemberSuccess(String tag, ArrayList<User> users) {
        adminTeamsIncrement += 1;
        String title = " User";
        // Only counts above one take the plural: 0 or 1 users give "1 User", and 5 users give "5
        // Users".
        if (users.size() > 1) {
            title = " Users";
        }
        this.mainOptionItemArrayList.add(new MainOptionItem(this.requestToOrganizationMap.get(tag).name, users.size() + title,
                requestToOrganizationMap.get(tag).logo, MainOptionItem.MainOptionItemType.AdminTeam,
                requestToOrganizationMap.get(tag).organizationId));
        // Stores the count on the matching admin team, so it travels with the team into the detail
        // screen.
        for (int i = 0; i < adminOrganizations.size(); i++) {
            if (adminOrganizations.get(i).organizationId == requestToOrganizationMap.get(tag).organizationId) {
                adminOrganizations.get(i).memberSize = users.size();
            }
        }

        // Example: with three admin teams, the third success hides loading, resets the counter and
        // builds the list from the three rows.
        if (adminTeamsCount <= adminTeamsIncrement) {
            showRefreshing(false);
            adminTeamsIncrement = 0;
            setListAdapter();
        }
    }

    /**
     * If there are error from the 'team member' network call
     */
    @Override
    public void apiTeamService_getTeamMemberFailed(String tag, int code, String description, String serverMessage) {
        // Cancels every tracked request and drops rows already added, so a retry starts from an
        // empty list.
        cancelAllRequests();
        adminTeamsIncrement = 0;
        mainOptionItemArrayList.clear();
        showRefreshing(false);
        // With no attached activity there is nowhere to show the dialog, so the method stops after
        // resetting state.
        if (getActivity() == null) { return; }
        // Retry shows the loading screen and starts a new round through getTeamMembers.
        ApiErrorDialogButton button = new ApiErrorDialogButton(getString(R.string.apiError_Retry),
                new Runnable() {
                    @Override
                    public void run() {
                        showRefreshing(true);
                        getTeamMembers();
                    }
                });
        String title = getString(R.string.TeamOverview_member_getTeamMemberFailed);
        // Casts the host to GenericActivity, so this fragment must be hosted by one.
        new ApiErrorDialogUtil(((GenericActivity) getActivity()),
                code,
                description,
                serverMessage,
                title,
                null,
                null,
                button,
                new HashMap<String, String>()
        );
    }

    /**
     * Cancel all pending network requests
     */
    private void cancelAllRequests() {
        // The keys are cleared after cancelling, so a later call does not cancel them again.
        if (responseKeysArray != null && responseKeysArray.size() > 0 && teamService != null) {
            for (String responseKey : responseKeysArray) {
                teamService.cancelRequestTag(responseKey);
            }
            responseKeysArray.clear();
        }
    }

    //endregion

    //region _Business Logic

    /**
     * Set up the listview adapter with adminOrganizations and userOrganizations
     */
    public void setListAdapter() {
        // Skips building the list when the fragment is detached, since getString below needs an
        // attached fragment.
        if (getActivity() == null) { return;}
        // Only admin rows exist at this point, so the sort orders the admin teams by title,
        // ignoring case; the headers and user rows are added afterwards.
        Collections.sort(mainOptionItemArrayList, new Comparator<MainOptionItem>() {
            @Override
            public int compare(MainOptionItem o1, MainOptionItem o2) {
                return o1.title.compareToIgnoreCase(o2.title);
            }
        });
        if (adminOrganizations.size() > 0) {
            // The admin header goes first, the user header follows the admin rows, and the user
            // teams come after it in their given order without sorting.
            mainOptionItemArrayList.add(0, new MainOptionItem(getString(R.string.TeamOverview_admin_team_description), "", -1, MainOptionItem.MainOptionItemType.Header, -1));
        }
        if (userOrganizations.size() > 0) {
            mainOptionItemArrayList.add(new MainOptionItem(getString(R.string.TeamOverview_user_team_description), "", -1, MainOptionItem.MainOptionItemType.Header, -1));
        }


        for (int i = 0; i < userOrganizations.size(); i++) {
            mainOptionItemArrayList.add(new MainOptionItem(userOrganizations.get(i).name, "", userOrganizations.get(i).logo, MainOptionItem.MainOptionItemType.UserTeam, userOrganizations.get(i).organizationId));
        }

        mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
        mainOrganizationListView.refreshDrawableState();
        // Both buttons become usable only here, once the list is complete.
        createTeamButton.setVisibility(View.VISIBLE);
        if (Features.with(getContext()).hasFeature("feature.enable_app_help_center")) {
            moreTeamButton.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Activity result for the TeamOverviewDetailActivity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //after Team Overview Detail closes
        if (requestCode == 40281 && data != null) {
            // data is null when the detail screen returns with no result Intent, so such returns
            // are skipped.
            if (data.hasExtra("team")) {
                // Every row and admin entry whose id matches the returned team is updated.
                Organization team = data.getParcelableExtra("team");
                for (int i = 0; i < mainOptionItemArrayList.size(); i++) {
                    if (mainOptionItemArrayList.get(i).id == team.organizationId) {
                        // Uses the same label rule as the success callback: memberSize 1 gives "1
                        // User" and 2 gives "2 Users".
                        String userHint = " User";
                        if (team.memberSize > 1) {
                            userHint = " Users";
                        }
                        mainOptionItemArrayList.get(i).imageUrl = team.logo;
                        mainOptionItemArrayList.get(i).title = team.name;
                        mainOptionItemArrayList.get(i).subtitle = team.memberSize + userHint;
                    }
                }
                for (int i = 0; i < adminOrganizations.size(); i++) {
                    if (adminOrganizations.get(i).organizationId == team.organizationId) {
                        // Replacing the admin entry means the next tap on this team passes the
                        // edited copy to the detail screen.
                        adminOrganizations.set(i, team);
                    }
                }
            } else if (data.hasExtra("deleted_team")) {
                Organization deletedOrganization = data.getParcelableExtra("deleted_team");
                // Removes items from the end, so each removal does not shift the indices still to
                // be visited.
                for (int i = mainOptionItemArrayList.size() - 1; i >= 0; i -=1) {
                    if (mainOptionItemArrayList.get(i).id == deletedOrganization.organizationId) {
                        mainOptionItemArrayList.remove(i);
                    }
                }
                for (int i = adminOrganizations.size() - 1; i >= 0; i -=1) {
                    if (adminOrganizations.get(i).organizationId == deletedOrganization.organizationId) {
                        adminOrganizations.remove(i);
                    }
                }
                // Once no admin teams remain, the admin header row is removed by matching its
                // title text.
                if (adminOrganizations.size() <= 0) {
                    for (int i = mainOptionItemArrayList.size() - 1; i >= 0; i--) {
                        if (mainOptionItemArrayList.get(i).title.contains(getString(R.string.TeamOverview_admin_team_description))) {
                            mainOptionItemArrayList.remove(i);
                        }
                    }
                }
            }
            // Sets the adapter again so the changed list is redrawn.
            mainOrganizationListView.setAdapter(new MainPaymentMethodsAdapter(getContext(), mainOptionItemArrayList));
            mainOrganizationListView.refreshDrawableState();
        }
    }


    /**
     * Go to another page to view team details
     */
    private void pushTeamOverviewDetailActivity(MainOptionItem team) {
        // Only an id that matches an admin team starts the detail screen, using request code
        // 40281, which onActivityResult checks for.
        if (team.id > 0) {
            //pulls out selected team
            for (int i = 0; i < adminOrganizations.size(); i++) {
                if (adminOrganizations.get(i).organizationId == team.id) {
                    selectedTeam = adminOrganizations.get(i);
                    Intent teamIntent = new Intent(getContext(), TeamOverviewDetailActivity.class);
                    teamIntent.putExtra("user", user);
                    teamIntent.putExtra("team", adminOrganizations.get(i));
                    startActivityForResult(teamIntent, 40281);
                }
            }
        }
    }

    /**
     * Started without asking for a result, so onActivityResult receives nothing back from the
     * create screen.
     */
    private void pushTeamCreateDetailActivity() {
        Intent newTeam = new Intent(getContext(), TeamCreateDetailActivity.class);
        newTeam.putExtra("user", user);
        startActivity(newTeam);
    }

    /**
     * ProgressBarHandling
     */
    public void showRefreshing(boolean shouldShowRefreshing) {
        // Does nothing when detached; otherwise it shows or hides the host GenericActivity's
        // loading screen.
        if (getActivity() == null) { return; }
        if (shouldShowRefreshing) {
            ((GenericActivity)getActivity()).showLoadingScreen();
        } else {
            ((GenericActivity)getActivity()).hideLoadingScreen(false);
        }
    }

    //endregion

}
