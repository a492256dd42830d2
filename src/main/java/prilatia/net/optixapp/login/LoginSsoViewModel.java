/*
 * After a successful SSO login, loads venue locations and then either fetches onboarding assets
 * or, once onboarding is done, navigates home, reporting progress and errors to the attached view.
 * onViewAttached creates the CompositeDisposable, and the request methods need it. onViewDetached
 * disposes of pending subscriptions and drops the view, so most callbacks check view for null
 * before using it. saveState stores nothing.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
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

public class LoginSsoViewModel implements LoginSsoLifecycle.ViewModel{


    private final VenueRepository venueRepository;
    private final OnBoardingRequestManager onBoardingRequestManager;


    private LoginSsoLifecycle.View view;

    private CompositeDisposable disposable;
    private final PrilatiaApplication app;

    /**
     * The other repositories are used only to build this view model's own
     * OnBoardingRequestManager.
     */
    public LoginSsoViewModel(final PrilatiaApplication app, VenueRepository venueRepository, UserRepository userRepository, PaymentRepository paymentRepository, PlansRepository plansRepository) {

        this.app = app;
        this.onBoardingRequestManager = new OnBoardingRequestManager(this.app, venueRepository, userRepository, paymentRepository, plansRepository);
        this.venueRepository = venueRepository;

    }

    @Override
    public void onViewAttached(final Lifecycle.View callback) {

        // The callback must implement LoginSsoLifecycle.View, otherwise the cast throws
        // ClassCastException.
        view = (LoginSsoLifecycle.View) callback;
        disposable = new CompositeDisposable();

    }

    @Override
    public void onViewDetached() {

        // clear disposes of every pending subscription but leaves the container usable, so adding
        // later does not fail. Calling this before onViewAttached throws, because disposable is
        // still null.
        disposable.clear();

        view = null;

    }

    @Override
    public void saveState(final Bundle outState) {


    }

    @Override
    public void getOnBoardingExtraAssets() {


        disposable.add(onBoardingRequestManager.getOnBoardingAssets(true)
                .subscribeWith(new OnBoardingExtraSubscriber())
        );

    }

    /**
     * Locations are fetched only when a venue is selected. Each list that arrives, whatever it
     * contains, moves on to continueToApp.
     */
    @Override
    public void prepareAppAssets() {
        //download all necessary assets for the app to start working
        //location data
        if (view != null) {
            view.showRefreshing(true, true);
        }

        if (venueRepository.isVenueSelected()) {
            disposable.add(venueRepository.getLocations(false)
                    .subscribeWith(new ResourceSubscriber<List<VenueLocation>>() {

                        @Override
                        public void onNext(List<VenueLocation> venueLocations) {
                                continueToApp();
                        }

                        @Override
                        public void onError(Throwable t) {

                            // An ApiRequestException passes its own code, message and detail to
                            // the view; any other failure is reported with code 999 and fixed
                            // text.
                            if (t instanceof ApiRequestException) {
                                ApiRequestException exception = (ApiRequestException) t;
                                view.showError(exception.code, exception.message, exception.detail);
                                return;
                            }
                            view.showError(999, "Network error", "Error while obtaining Location information.");

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * If onboarding is not yet marked done, onboarding assets are requested and the view later
     * gets nextActivity. Otherwise the loading screen is hidden and the app goes home with its
     * back stack cleared.
     */
    private void continueToApp() {
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets();
        } else {

                if (view != null) {
                    view.showRefreshing(false, false);
                }

            OptixNavUtils.navigateToHomeAndClearStack(app);

            }
        }

    /**
     * Every outcome hides the loading screen first. onNext passes the assets to nextActivity, and
     * onError reports them in the same way as the location request.
     */
    private final class OnBoardingExtraSubscriber extends ResourceSubscriber<OnBoardingAssets> {

        @Override
        public void onNext(final OnBoardingAssets onBoardingAssets) {

            if (view != null) {
                view.showRefreshing(false, false);
                view.nextActivity(onBoardingAssets);

            }

        }

        @Override
        public void onError(final Throwable e) {

            if (view != null) {
                view.showRefreshing(false, false);
            }

            if (e instanceof ApiRequestException) {
                ApiRequestException exception = (ApiRequestException) e;
                if (view != null) {
                    view.showError(exception.code, exception.message, exception.detail);

                }
                return;
            }
            if (view != null) {
                view.showError(999, "Network error", "Error while obtaining onboarding information.");
            }

        }

        @Override
        public void onComplete() {

            if (view != null) {
                view.showRefreshing(false, false);
            }

        }

    }

}
