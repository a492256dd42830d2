/*
 * Backs the venue pickers. searchVenues, loadVenues and loadVenueNetwork fetch lists from
 * VenueRepository and deliver them through VenuesConsumer. openNextActivity selects a venue, loads
 * it fully and builds a LoginUserStatus for the view. Lists that arrive while no view is attached
 * wait in pendingVenues until the next attach, but other results and errors arriving then are
 * dropped. All subscriptions share one CompositeDisposable that detaching does not clear, so loads
 * keep running across a pause; initState must run before searchVenues, since it sets the
 * coordinates.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork;

public class VenueSelectorViewModel implements VenueSelectorLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    private final UserRepository userRepository;
    private final AuthManager authManager;
    private final OnBoardingRequestManager onBoardingRequestManager;

    private VenueSelectorLifecycle.View view;
    /**
     * Replaced only once disposed; onViewDetached leaves it alone, so work started before a pause
     * still completes.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private double longitude;
    private double latitude;
    /**
     * True from the start of openNextActivity until the full venue arrives or the chain fails.
     */
    private boolean loadingFullVenue = false;

    /**
     * Results that arrive before the view attaches wait here (a search is started in onCreate).
     */
    private List<VenueListItem> pendingVenues;

    public VenueSelectorViewModel(final PrilatiaApplication app, VenueRepository venueRepository, UserRepository userRepository,
                                  PaymentRepository paymentRepository, PlansRepository plansRepository, AuthManager authManager) {
        this.app = app;
        this.venueRepository = venueRepository;
        this.userRepository = userRepository;
        this.authManager = authManager;
        // Built here from the repositories; the payment and plans repositories are used only by
        // this manager.
        this.onBoardingRequestManager = new OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository);
    }

    @Override
    public void onViewAttached(final Lifecycle.View callback) {
        view = (VenueSelectorLifecycle.View) callback;
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        // Delivered once and then dropped, so a later attach doesn't show the same list again.
        if (pendingVenues != null) {
            view.showVenues(pendingVenues);
            pendingVenues = null;
        }
    }

    @Override
    public void onViewDetached() {
        // Subscriptions keep running; their lists go to pendingVenues and other results are
        // dropped.
        view = null;
    }

    @Override
    public void initState(final Intent intent) {
        // Missing extras give 0 for both coordinates.
        longitude = intent.getDoubleExtra("longitude", 0);
        latitude = intent.getDoubleExtra("latitude", 0);
    }

    /**
     * Venues near the coordinates the screen was started with.
     */
    @Override
    public void searchVenues() {
        // The spinner shows only if a view is attached; during the activity's onCreate none is
        // attached yet.
        showRefreshing(true);
        disposable.add(venueRepository.getVenueList(longitude, latitude)
                .subscribe(new VenuesConsumer(), new ErrorConsumer("Error while searching venues.")));
    }

    /**
     * The venues of the signed-in user (the email they logged in with).
     */
    @Override
    public void loadVenues() {
        showRefreshing(true);
        disposable.add(venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app))
                .subscribe(new VenuesConsumer(), new ErrorConsumer("Error while obtaining the venue list.")));
    }

    /**
     * The venues of the network the current venue belongs to.
     */
    @Override
    public void loadVenueNetwork(final boolean showSpinner) {
        // With showSpinner false the list is replaced without showing the loading screen.
        if (showSpinner) {
            showRefreshing(true);
        }
        disposable.add(venueRepository.getVenueNetwork()
                .subscribe(new Consumer<VenueNetwork>() {
                    @Override
                    public void accept(VenueNetwork venueNetwork) throws Exception {
                        // Reuses VenuesConsumer so that a network's venues get the same pending or
                        // visible handling as the other lists.
                        new VenuesConsumer().accept(venueNetwork.getVenues());
                    }
                }, new ErrorConsumer("Error while obtaining the venue network.")));
    }

    @Override
    public boolean isLoadingFullVenue() {
        return loadingFullVenue;
    }

    /**
     * Selects the venue, loads it in full, then finds out what the user is to the venue the app now
     * uses (a build with no network keeps its own) so the view can pick the next login step.
     */
    @Override
    public void openNextActivity(final int insideVenueID) {
        // Set before anything else so that isLoadingFullVenue reports true for the whole load.
        loadingFullVenue = true;
        // The id is stored first; the member check later reads the venue id back from the
        // repository.
        venueRepository.setVenueId(insideVenueID);
        if (view != null) {
            view.showFullRefreshing(true, true);
        }
        // Read once up front so every step of the chain uses the same email.
        final String email = APIAuthService.getCachedEmailAddress(app);
        // take(1) uses only the first emission, so later updates of the venue info don't start the
        // user lookups again.
        disposable.add(venueRepository.getFullVenueInfo(true)
                .take(1)
                .flatMap(new Function<List<VenueLocation>, Flowable<LoginUserStatus>>() {
                    @Override
                    public Flowable<LoginUserStatus> apply(List<VenueLocation> venueLocations) {
                        // Cleared as soon as the venue arrives, before the user lookups.
                        loadingFullVenue = false;
                        // With no cached email the view gets an empty status and no user requests
                        // are made.
                        if (email == null || email.isEmpty()) {
                            return Flowable.just(new LoginUserStatus());
                        }
                        // Three steps fill one status object in turn: the account status by email,
                        // then the user record, then membership in the current venue.
                        return userRepository.getUserStatusByEmail(new LoginUserStatus(), email)
                                .flatMap(new Function<LoginUserStatus, Flowable<LoginUserStatus>>() {
                                    @Override
                                    public Flowable<LoginUserStatus> apply(LoginUserStatus status) {
                                        return userRepository.getUserByEmail(status, email);
                                    }
                                })
                                .flatMap(new Function<LoginUserStatus, Flowable<LoginUserStatus>>() {
                                    @Override
                                    public Flowable<LoginUserStatus> apply(final LoginUserStatus status) {
                                        // Without a user record the membership check is skipped
                                        // and the status goes on unchanged.
                                        if (status.getUser() == null) {
                                            return Flowable.just(status);
                                        }
                                        return userRepository.getMemberExistsByEmail(venueRepository.getVenueId(), email)
                                                .map(new Function<Boolean, LoginUserStatus>() {
                                                    @Override
                                                    public LoginUserStatus apply(Boolean exists) {
                                                        // For example, a user who has an account but doesn't
                                                        // belong to this venue gets setMember(false).
                                                        status.setMember(exists);
                                                        return status;
                                                    }
                                                });
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<LoginUserStatus>() {
                    @Override
                    public void accept(LoginUserStatus status) {
                        // With no view attached the status is lost, though loadingFullVenue is
                        // already false.
                        if (view != null) {
                            view.showFullRefreshing(false, false);
                            view.showNextActivity(status);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Cleared here too, so a failure before the venue arrives doesn't leave
                        // the flag stuck at true.
                        loadingFullVenue = false;
                        new ErrorConsumer("Error while obtaining venue information.").accept(throwable);
                    }
                }));
    }

    /**
     * Logs in with the social account kept by the email screen; this screen has none, so the user
     * enters the email again.
     */
    @Override
    public void loginWithSocial() {
        // Sends an empty status straight to the view; nothing is requested.
        if (view != null) {
            view.showNextActivity(new LoginUserStatus());
        }
    }

    @Override
    public void getOnBoardingExtraAssets() {
        if (view != null) {
            // Passing true, true shows the loading screen with the completion message, the same
            // call openNextActivity makes.
            view.showFullRefreshing(true, true);
        }
        disposable.add(onBoardingRequestManager.getOnBoardingAssets(true)
                .subscribeWith(new ResourceSubscriber<OnBoardingAssets>() {
                    @Override
                    public void onNext(OnBoardingAssets onBoardingAssets) {
                        // The view's showOnBoardingResult hides the loading screen.
                        if (view != null) {
                            view.showOnBoardingResult(onBoardingAssets);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        new ErrorConsumer("Error while obtaining onboarding information.").accept(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void showRefreshing(boolean refreshing) {
        if (view != null) {
            view.showRefreshing(refreshing);
        }
    }

    private final class VenuesConsumer implements Consumer<List<VenueListItem>> {
        @Override
        public void accept(List<VenueListItem> venues) {
            // A fresh copy, so the list kept in pendingVenues or shown is separate from the one
            // the repository emitted.
            List<VenueListItem> items = new ArrayList<>(venues);
            if (view != null) {
                view.showRefreshing(false);
                view.showVenues(items);
            } else {
                // A newer list replaces an older pending one, so only the latest is shown on
                // attach.
                pendingVenues = items;
            }
        }
    }

    private final class ErrorConsumer implements Consumer<Throwable> {

        /**
         * The detail text used when the failure isn't an ApiRequestException.
         */
        private final String fallbackDetail;

        ErrorConsumer(String fallbackDetail) {
            this.fallbackDetail = fallbackDetail;
        }

        @Override
        public void accept(Throwable throwable) {
            // Errors with no view attached are dropped, not kept like pending lists.
            if (view == null) {
                return;
            }
            view.showRefreshing(false);
            // Server errors keep their own code, message and detail; any other failure becomes
            // code 999 with "Network error" and the fallback text.
            if (throwable instanceof ApiRequestException) {
                ApiRequestException exception = (ApiRequestException) throwable;
                view.showError(exception.code, exception.message, exception.detail);
            } else {
                view.showError(999, "Network error", fallbackDetail);
            }
        }
    }
}
