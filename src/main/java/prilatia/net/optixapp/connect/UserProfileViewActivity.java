/*
 * Shows a member's profile, first from the User passed in the intent and then from the profile the
 * view model loads. onCreate injects the repositories, builds the view model from the intent, and
 * fills the title, city, name and picture at once from the preloaded data. onResume attaches the
 * view and requests the profile. The result arrives through updateUserDetailListView, which
 * refreshes the header and rebuilds the list with a teams row. The message button opens a chat
 * with the member and is hidden on one's own profile.
 */
package prilatia.net.optixapp.connect;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.GetUserProfileQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.MultiOptionItem;
import prilatia.net.optixapp.adapters.ProfileOptionsAdapter;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.CircleImageView;

/**
 * A member's profile: picture, name, title, city and teams, with a button to start a chat. Started
 * with a Parcelable User under "User".
 */
public class UserProfileViewActivity extends GenericActivity implements UserProfileViewLifeCycle.View,
        ProfileOptionsAdapter.ProfileOptionEvents {

    /**
     * Set by the app component in onCreate, before the view model is built from them.
     */
    @Inject UserRepository userRepository;
    @Inject VenueRepository venueRepository;

    private UserProfileViewLifeCycle.ViewModel viewModel;
    /**
     * The backing list shared with the adapter. It is cleared and refilled in place, so the
     * adapter always holds the same list object.
     */
    private final List<Object> items = new ArrayList<>();
    private ProfileOptionsAdapter adapter;
    private CircleImageView profileImageView;
    private TextView nameTextView;
    private TextView titleTextView;
    private TextView cityTextView;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the view model is built, because the view model takes the
        // injected repositories.
        PrilatiaApplication.appComponent(this).inject(this);
        setContentView(R.layout.activity_user_profile_view);
        // The toolbar gets no title; the name is shown in the header instead.
        setupDefaultToolbar("");

        viewModel = new UserProfileViewViewModel(PrilatiaApplication.instance(this), getIntent(),
                userRepository, venueRepository);

        profileImageView = findViewById(R.id.profileImageView);
        nameTextView = findViewById(R.id.nameTextView);
        titleTextView = findViewById(R.id.titleTextView);
        cityTextView = findViewById(R.id.cityTextView);
        progressBar = findViewById(R.id.progressBar);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProfileOptionsAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // The extra must be present, because formatTitle and the city line read from it without a
        // null check.
        final User preloadedUser = getIntent().getParcelableExtra("User");
        titleTextView.setText(formatTitle(preloadedUser));
        cityTextView.setText(preloadedUser.city);
        // The name and picture come from the view model, not directly from preloadedUser.
        showPersonHeader();

        View messageButton = findViewById(R.id.messageButton);
        // No chat with oneself.
        User me = APIAuthService.getAuthenticatedUser(this);
        // The check compares user ids. When no user is signed in, the button stays visible.
        messageButton.setVisibility(me != null && me.userId == viewModel.getUserId() ? View.GONE : View.VISIBLE);
        messageButton.setOnClickListener(v -> OptixNavUtils.Connect.openChat(this, viewModel.getUserId(),
                viewModel.getUserName(), viewModel.getProfileImage()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
        // The profile is requested on every resume, so returning to the screen reloads it.
        viewModel.loadProfileInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    /**
     * For example, title "Designer" with no company gives "Designer", and company "Studio" with no
     * title gives "Studio". Both together give the title-at-company string, and neither gives the
     * title value as it is.
     */
    private String formatTitle(User user) {
        if (AppUtil.isNull(user.company)) return user.title;
        if (AppUtil.isNull(user.title)) return user.company;
        return getString(R.string.userProfile_title_at_company, user.title, user.company);
    }

    private void showPersonHeader() {
        nameTextView.setText(viewModel.getUserName());
        AppUtil.loadImage(this, profileImageView, viewModel.getProfileImage(), R.drawable.sd_avatar_blue, null, null);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean userTriggered) {
        // A single progress bar serves both user-started and automatic loads.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishWithError(String error) {
        // A null error falls back to the generic load-error text; the screen closes in either
        // case.
        Toast.makeText(this, error != null ? error : getString(R.string.userProfile_load_error), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void updateUserDetailListView(GetUserProfileQuery.UserProfile profile, List<Organization> teams) {
        // Rereads the name and picture from the view model once the load has finished.
        showPersonHeader();
        items.clear();
        // The list gets one teams row only when there are teams; otherwise it stays empty. For
        // example, two teams give one MultiOptionItem holding both names.
        if (teams != null && !teams.isEmpty()) {
            ArrayList<String> teamNames = new ArrayList<>();
            for (Organization team : teams) {
                teamNames.add(team.name);
            }
            items.add(new MultiOptionItem(getString(R.string.userProfile_teams), teamNames, 0));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String message, String detail) {
        new ApiErrorDialogUtil(this, code, message, detail, null, null, null, null, null);
    }

    @Override
    public void onOptionItemClicked(String title, int index) {
        // The profile is read-only.
    }

    @Override
    public void MultiOptionItemChanged(MultiOptionItem multiOptionItem) {
        // The profile is read-only.
    }
}
