/*
 * Lets the user pick a venue from a searchable list during the login flow, then hands control to
 * the next login step. onCreate builds a VenueSelectorViewModel from the injected repositories,
 * asks it to load venues, and sets up a RecyclerView. A tap on a row either opens that venue's
 * custom terms or moves on at once. The view model reaches the activity through the
 * VenueSelectorLifecycle.View callbacks: showVenues fills the adapter and turns on filtering,
 * showNextActivity and showOnBoardingResult move on, and showError reports failures. The view
 * model is attached in onResume and onActivityResult and detached in onPause, and selectedVenue
 * carries a venue across the custom terms screen.
 */
package prilatia.net.optixapp.login;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class SearchVenueActivity extends LoginFlowActivity implements VenueSelectorLifecycle.View {
    /**
     * Stays false until showVenues has run. Until then, search text does not filter the empty
     * adapter or show the no-results message.
     */
    boolean venueLoaded = false;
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
    private WarningMessageLayout messageLayout;
    private RecyclerView recyclerView;
    /**
     * The venue whose custom terms screen was opened. onActivityResult continues with this venue
     * when the terms come back accepted.
     */
    private VenueListItem selectedVenue = null;
    private final View.OnClickListener itemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the tapped row back to its adapter position and ignores a null item. A
                    // venue with non-empty customTerms is stored and its terms screen is opened.
                    // An empty customTerms string is treated the same as null, so the flow moves
                    // on directly.
                    int position = recyclerView.getChildAdapterPosition(v);
                    VenueListItem venue = ((VenueListAdapter) recyclerView.getAdapter()).getItemFromPosition(position);
                    if (venue != null) {
                        if (venue.customTerms != null && !venue.customTerms.isEmpty()) {
                            selectedVenue = venue;
                            OptixNavUtils.Misc.openCustomTerms(SearchVenueActivity.this,selectedVenue.venueId);
                        } else {
                            openNextActivity(venue);
                        }
                    }
                }
            };

    /**
     * @param savedInstanceState If the activity is being re-initialized after previously being
     *                           shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before the view model is built below, because the view model
        // takes the injected app and repositories.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_search_venue);
        setAllowTermsAndConditionsCheck(false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setSupportActionBar has just been given the toolbar, so getSupportActionBar returns
            // it here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        viewModel = new VenueSelectorViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, authManager);
        // The view model reads the launching Intent before it is asked to load venues. It is
        // attached to this view only in onResume, which runs after the list and message layout
        // below exist.
        viewModel.initState(getIntent());
        viewModel.searchVenues();


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Kept in a field because the click listener, the search filter and showVenues all reach
        // the adapter through it.
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        VenueListAdapter adapter = new VenueListAdapter(this, itemClickListener);
        recyclerView.setAdapter(adapter);
        messageLayout = findViewById(R.id.warningMessageLayout);
        // The no-results message starts hidden. showVenues and the search filter show it when they
        // end with zero items.
        messageLayout.setMessageType(WarningMessageLayout.MessageType.NO_CITY);
        messageLayout.setVisibility(View.GONE);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu_venue_list, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        setupSearchView(searchItem, searchView);
        return true;
    }

    private void setupSearchView(MenuItem searchItem, SearchView searchView) {
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView);
        searchView.setQueryHint(getString(R.string.SearchVenueActivity_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering waits for the first venue load. filter returns the number of matches,
                // and 0 shows the message: for example, text that matches none of 5 venues returns
                // 0 and the message appears.
                if ((newText != null) && (venueLoaded)) {
                    int result = ((VenueListAdapter) recyclerView.getAdapter()).filter(newText);

                    messageLayout.setVisibility(result==0?View.VISIBLE:View.GONE);
                }
                // Returning false from both query callbacks leaves the SearchView's default
                // handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search field leaves the screen through onBackPressed. Returning
                // false suppresses the collapse itself, while true from the expand callback lets
                // the field open.
                onBackPressed();
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        searchView.setSearchableInfo(((SearchManager) getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
        // The search field opens as soon as the menu is built. It starts with an empty,
        // unsubmitted query and without focus.
        searchItem.expandActionView();
        searchView.setQuery("", false);
        searchView.clearFocus();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The view model has this activity as its view only between onResume and onPause.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewModel.onViewDetached();
    }

    @Override
    public void showVenues(List<VenueListItem> venues) {
        // From here on, search text filters the list. An empty venue list shows the no-results
        // message at once.
        this.venueLoaded = true;
        VenueListAdapter adapter = (VenueListAdapter) recyclerView.getAdapter();
        adapter.setVenues(venues);
        messageLayout.setVisibility(venues.isEmpty()?View.VISIBLE:View.GONE);
    }

    /**
     * A member of a venue picked from the network goes on as that venue's member, as
     * VenueListActivity sets it; a build with no network keeps its own venue and member id.
     */
    private void openNextActivity(VenueListItem venue) {
        if (venue.membership != null && venueRepository.isNetwork()) {
            APIAuthService.setMemberId(this, venue.membership.memberId);
        }
        viewModel.openNextActivity(venue.venueId);
    }

    @Override
    public void showNextActivity(final LoginUserStatus loginUserStatus) {
        // Passes control to LoginFlowActivity with the cached email address and whether
        // AuthManager reports a logged-in user.
        super.showNextLoginFlow(loginUserStatus,
                APIAuthService.getCachedEmailAddress(this),
                null,
                authManager.isLoggedIn(),
                true);
    }

    @Override
    public void getOnBoardingExtraAssets() {
        viewModel.getOnBoardingExtraAssets();
    }

    @Override
    public void loginWithSocial() {
        viewModel.loginWithSocial();

    }

    @Override
    public void showOnBoardingResult(final OnBoardingAssets onBoardingAssets) {
        // Hides the loading screen and writes -1 as the switching venue id, then opens the first
        // onboarding page (index 0) with the fetched assets.
        showFullRefreshing(false, false);
        PersistenceUtil.setSwitchingVenueId(this, -1);

        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
    }

    @Override
    public void showRefreshing(boolean isLoading) {
        // A partial refresh uses the same full loading screen, always without the completion
        // message.
        showFullRefreshing(isLoading, false);
    }

    @Override
    public void showFullRefreshing(boolean showLoadingScreen, final boolean showCompleteMessage) {
        // showCompleteMessage goes to whichever of showLoadingScreen or hideLoadingScreen is
        // chosen.
        if (showLoadingScreen) {
            showLoadingScreen(showCompleteMessage);
        } else {
            hideLoadingScreen(showCompleteMessage);
        }
    }

    @Override
    public void showError(final int code, final String msg, final String details) {
        // The loading screen is hidden even when the activity is not resumed; only the toast is
        // skipped then. The toast joins msg and details with ". ": for example, "Login failed" and
        // "Timeout" give "Login failed. Timeout", and a null part prints as "null".
        showFullRefreshing(false, false);

        if (!isActivityResumed()) {
            return;
        }
        Toast.makeText(this, msg + ". " + details, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Android delivers activity results before onResume, so the view model is attached here
        // before openNextActivity calls into it.
        viewModel.onViewAttached(this);
        // Only an accepted CUSTOM_TERMS_RESULT continues the flow, and only when a venue was
        // stored from a tap.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == CustomTermsActivity.CUSTOM_TERMS_RESULT) ) {
            if (selectedVenue!=null) openNextActivity(selectedVenue);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
