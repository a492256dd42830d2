/*
 * Does the server work behind the password screen: after login it loads the user's venues, finds
 * the member id for the current venue, or loads venue locations and onboarding assets. It reports
 * progress, results and errors to the attached view. Each request is added to one
 * CompositeDisposable, and each callback checks the view for null, because the view can detach
 * while a request is still running. Errors of every request end in ErrorConsumer, which hides the
 * loading screen and shows either the server's error or a generic network error.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class LoginPasswordViewModel implements LoginPasswordLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    /**
     * Created in the constructor rather than injected, from the same app and repositories the
     * screen passed in.
     */
    private final OnBoardingRequestManager onBoardingRequestManager;

    private LoginPasswordLifecycle.View view;
    /**
     * Holds every running request; onViewAttached replaces it once it has been disposed.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public LoginPasswordViewModel(final PrilatiaApplication app, VenueRepository venueRepository, UserRepository userRepository,
                                  PaymentRepository paymentRepository, PlansRepository plansRepository) {
        this.app = app;
        this.venueRepository = venueRepository;
        this.onBoardingRequestManager = new OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository);
    }

    /**
     * The screen attaches in onCreate and again in every onResume; a request started in between
     * keeps running, only the view is replaced.
     */
    @Override
    public void onViewAttached(final Lifecycle.View callback) {
        view = (LoginPasswordLifecycle.View) callback;
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made before new work can start.
        if (disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
    }

    @Override
    public void onViewDetached() {
        // Results that arrive while no view is set are dropped, loading-state updates included.
        view = null;
    }

    @Override
    public void saveState(final Bundle outState) {
    }

    /**
     * Container app: the signed-in user picks one of their venues next.
     */
    @Override
    public void loadUserVenueList(final String email) {
        showRefreshing(true, true);
        // The loading screen stays until the list arrives or ErrorConsumer hides it.
        disposable.add(venueRepository.getUserVenueList(email)
                .subscribe(new Consumer<List<VenueListItem>>() {
                    @Override
                    public void accept(List<VenueListItem> venues) {
                        showRefreshing(false, false);
                        if (view != null) {
                            view.showUserVenueList(venues, email);
                        }
                    }
                }, new ErrorConsumer("Error while obtaining the venue list.")));
    }

    /**
     * Venue build: finds the user's membership in this venue, keeps its member id and goes on
     * with the venue's assets. Without a membership the user looks for a venue.
     */
    @Override
    public void getUserMemberId(final String email) {
        showRefreshing(true, true);
        disposable.add(venueRepository.getUserVenueList(email)
                .subscribe(new Consumer<List<VenueListItem>>() {
                    @Override
                    public void accept(List<VenueListItem> venues) {
                        for (VenueListItem venue : venues) {
                            // The first venue whose id equals the current venue's and that has a
                            // membership wins: with venues 3 and 7 and a current venue of 7 with a
                            // membership, the member id of 7 is stored and assets load; if 7 has
                            // no membership, the list is shown instead.
                            if (venue.venueId == venueRepository.getVenueId() && venue.membership != null) {
                                APIAuthService.setMemberId(app, venue.membership.memberId);
                                // The loading screen is not hidden here; prepareAppAssets shows it
                                // again and keeps it until it moves on.
                                prepareAppAssets(true);
                                return;
                            }
                        }
                        showRefreshing(false, false);
                        if (view != null) {
                            view.showUserVenueList(venues, email);
                        }
                    }
                }, new ErrorConsumer("Error while obtaining membership information.")));
    }

    @Override
    public void getOnBoardingExtraAssets() {
        // Each set of assets the manager emits sends the view to the next onboarding page; this
        // path does not hide the loading screen.
        disposable.add(onBoardingRequestManager.getOnBoardingAssets(true)
                .subscribeWith(new OnBoardingExtraSubscriber()));
    }

    /**
     * Loads the venue locations, then onboarding (until it is done) or home.
     */
    @Override
    public void prepareAppAssets(final boolean refreshNotFullscreen) {
        showRefreshing(true, refreshNotFullscreen);
        // take(1) lets only the first list of locations trigger navigation; the list itself is not
        // read, only its arrival matters.
        disposable.add(venueRepository.getLocations(false)
                .take(1)
                .subscribe(new Consumer<List<VenueLocation>>() {
                    @Override
                    public void accept(List<VenueLocation> venueLocations) {
                        // Until onboarding is marked done the user goes through its pages;
                        // afterwards home opens with the back stack cleared, started from the
                        // application context.
                        if (!PersistenceUtil.isOnBoardingDone(app)) {
                            getOnBoardingExtraAssets();
                        } else {
                            showRefreshing(false, false);
                            OptixNavUtils.navigateToHomeAndClearStack(app);
                        }
                    }
                }, new ErrorConsumer("Error while obtaining location information.")));
    }

    /**
     * Every progress update goes through here, so it is dropped when no view is attached.
     */
    private void showRefreshing(boolean refreshing, boolean refreshNotFullscreen) {
        if (view != null) {
            view.showRefreshing(refreshing, refreshNotFullscreen);
        }
    }

    /**
     * One instance per request, each with its own fallback text, so a non-API failure says which
     * step failed.
     */
    private final class ErrorConsumer implements Consumer<Throwable> {

        private final String fallbackDetail;

        ErrorConsumer(String fallbackDetail) {
            this.fallbackDetail = fallbackDetail;
        }

        @Override
        public void accept(Throwable throwable) {
            // Hiding the loading screen comes before the view check; showRefreshing itself skips a
            // missing view.
            showRefreshing(false, false);
            if (view == null) {
                return;
            }
            if (throwable instanceof ApiRequestException) {
                ApiRequestException exception = (ApiRequestException) throwable;
                view.showError(exception.code, exception.message, exception.detail, exception.extraInfo);
            } else {
                // Any throwable that is not an ApiRequestException becomes code 999 with "Network
                // error" and the fallback text of the step.
                view.showError(999, "Network error", fallbackDetail, new HashMap<String, String>());
            }
        }
    }

    /**
     * A ResourceSubscriber is itself disposable, so subscribeWith can return it for the
     * CompositeDisposable.
     */
    private final class OnBoardingExtraSubscriber extends ResourceSubscriber<OnBoardingAssets> {

        @Override
        public void onNext(final OnBoardingAssets onBoardingAssets) {
            if (view != null) {
                view.nextActivity(onBoardingAssets);
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Errors reuse ErrorConsumer with an onboarding-specific fallback text.
            new ErrorConsumer("Error while obtaining onboarding information.").accept(e);
        }

        @Override
        public void onComplete() {
        }
    }
}
