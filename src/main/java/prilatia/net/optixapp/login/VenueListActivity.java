/*
 * Lists the signed-in user's venues. onCreate builds VenueSelectorViewModel and calls loadVenues
 * at once, and the view model holds the result until onResume attaches this view. showVenues
 * splits the list into member rows and requested rows. A tap on a member row stores the
 * membership's member id and asks the view model to load the venue and the user's status;
 * showNextActivity then hands that status to the shared login flow. The loading screen, errors and
 * onboarding assets come back through the other view callbacks.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

/**
 * The venues of the signed-in user; picking one continues the login with that venue. Venues the
 * user only asked to join are listed under their own title and cannot be picked yet.
 */
public class VenueListActivity extends LoginFlowActivity implements VenueSelectorLifecycle.View {

    @Inject
    PrilatiaApplication app;
    @Inject
    VenueRepository venueRepository;
    @Inject
    UserRepository userRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    PlansRepository plansRepository;
    @Inject
    AuthManager authManager;

    private VenueSelectorLifecycle.ViewModel viewModel;
    private RecyclerView recyclerView;
    private WarningMessageLayout messageLayout;

    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            VenueListItem venue = ((VenueListAdapter) recyclerView.getAdapter()).getItemFromPosition(position);
            // Title rows are headings, not venues, so taps on them do nothing.
            if (venue == null || venue.isTitle) {
                return;
            }
            // A positive request time marks a venue the user asked to join; tapping it only shows
            // the pending notice.
            if (venue.requestedTimestamp > 0) {
                Toast.makeText(VenueListActivity.this, R.string.venueListActivity_request_pending, Toast.LENGTH_LONG).show();
                return;
            }
            if (venue.membership != null) {
                // The member id is stored before openNextActivity starts loading the venue.
                // Without a membership the stored id is left unchanged.
                APIAuthService.setMemberId(VenueListActivity.this, venue.membership.memberId);
            }
            viewModel.openNextActivity(venue.venueId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getAppComponent().inject(this);

        setContentView(R.layout.activity_venue_list);
        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar(R.string.venueListActivity_title);

        // The payment and plans repositories are passed on for the view model's onboarding
        // requests.
        viewModel = new VenueSelectorViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, authManager);
        viewModel.initState(getIntent());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VenueListAdapter(this, itemClickListener));

        messageLayout = findViewById(R.id.warningMessageLayout);
        // The no-city message stays hidden until showVenues receives an empty list.
        messageLayout.setMessageType(WarningMessageLayout.MessageType.NO_CITY);
        messageLayout.setVisibility(View.GONE);

        // Starts before onResume attaches the view, so no spinner is shown; the view model keeps
        // the list until attach.
        viewModel.loadVenues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Member venues first, then the requested ones under the title row.
     */
    @Override
    public void showVenues(List<VenueListItem> venues) {
        List<VenueListItem> members = new ArrayList<>();
        List<VenueListItem> requested = new ArrayList<>();
        for (VenueListItem venue : venues) {
            // Uses the same test as the click listener. Both groups keep their incoming order.
            if (venue.requestedTimestamp > 0) {
                requested.add(venue);
            } else {
                members.add(venue);
            }
        }
        List<VenueListItem> rows = new ArrayList<>(members);
        if (!requested.isEmpty()) {
            // The title row is added only when there is at least one requested venue. For example,
            // 3 member and 2 requested venues give 6 rows, while 3 and 0 give 3.
            rows.add(new VenueListItem(true));
            rows.addAll(requested);
        }
        ((VenueListAdapter) recyclerView.getAdapter()).setVenues(rows);
        // The message is shown only when there are no rows at all.
        messageLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNextActivity(LoginUserStatus loginUserStatus) {
        // Hands the status from the view model to the shared login flow, together with the cached
        // login email and the current login state.
        showNextLoginFlow(loginUserStatus, APIAuthService.getCachedEmailAddress(this), null,
                authManager.isLoggedIn(), true);
    }

    @Override
    public void loginWithSocial() {
        viewModel.loginWithSocial();
    }

    @Override
    public void getOnBoardingExtraAssets() {
        viewModel.getOnBoardingExtraAssets();
    }

    @Override
    public void showOnBoardingResult(OnBoardingAssets onBoardingAssets) {
        showFullRefreshing(false, false);
        // Resets the switching venue id to -1 before the first onboarding page (index 0) opens.
        PersistenceUtil.setSwitchingVenueId(this, -1);
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
    }

    @Override
    public void showRefreshing(boolean isLoading) {
        // Plain refreshing reuses the full loading screen without the completion message.
        showFullRefreshing(isLoading, false);
    }

    @Override
    public void showFullRefreshing(boolean showLoadingScreen, boolean showCompleteMessage) {
        if (showLoadingScreen) {
            showLoadingScreen(showCompleteMessage);
        } else {
            hideLoadingScreen(showCompleteMessage);
        }
    }

    @Override
    public void showError(int code, String msg, String details) {
        showFullRefreshing(false, false);
        // The loading screen is hidden even while paused, but the toast appears only while the
        // activity is resumed. A network failure, for example, reads "Network error. Error while
        // obtaining the venue list."
        if (!isActivityResumed()) {
            return;
        }
        Toast.makeText(this, msg + ". " + details, Toast.LENGTH_LONG).show();
    }
}
