/*
 * Runs the email step of login. It checks an email with the server, lists a container-app user's
 * venues, loads a selected venue's locations before moving on to onboarding assets or home, and
 * builds the user record for sign-up. Each request is an RxJava chain added to one
 * CompositeDisposable, and results reach the screen through the attached view, which is null after
 * detach. onViewAttached must run before any request method, because all of them add to the
 * composite it creates. checkMembership reads the email field and loginWithSocial reads the social
 * info, so setEmail and setSocialUserInfo go first.
 */
package prilatia.net.optixapp.login;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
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
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class LoginEmailViewModel implements LoginEmailLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    private final UserRepository userRepository;
    private final AuthManager authManager;
    private final OnBoardingRequestManager onBoardingRequestManager;

    /**
     * Set on attach and cleared on detach. Each use of it in a callback is null-checked, so late
     * results are dropped.
     */
    private LoginEmailLifecycle.View view;
    /**
     * Replaced by a new composite on each attach. Clearing it on detach disposes the running
     * requests.
     */
    private CompositeDisposable disposable;

    private String email;
    private SocialLoginUserInfo socialUserInfo;
    /**
     * Result of the last successful checkMembership. While it is null, getNewUserInfoContainer
     * treats the email as not invited.
     */
    private LoginUserStatus loginUserStatus;
    /**
     * True from the start of the full venue load until its first result or its error; read through
     * isLoadingFullVenue.
     */
    private boolean loadingFullVenue = false;

    public LoginEmailViewModel(final PrilatiaApplication app, VenueRepository venueRepository, UserRepository userRepository,
                               PaymentRepository paymentRepository, PlansRepository plansRepository, AuthManager authManager) {
        this.app = app;
        this.venueRepository = venueRepository;
        this.userRepository = userRepository;
        this.authManager = authManager;
        // Built from the same app and repositories this view model receives; the payment and plans
        // repositories are only passed on to it.
        this.onBoardingRequestManager = new OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository);
    }

    @Override
    public void onViewAttached(final Lifecycle.View callback) {
        // The attached callback must be a LoginEmailLifecycle.View; any other type throws
        // ClassCastException here.
        view = (LoginEmailLifecycle.View) callback;
        disposable = new CompositeDisposable();
    }

    @Override
    public void onViewDetached() {
        if (disposable != null) {
            // clear disposes every running request but, unlike dispose, leaves the composite
            // usable.
            disposable.clear();
        }
        view = null;
    }

    /**
     * Asks the server about the email: its status, the account for it and, with a venue selected,
     * whether that account is a member there. The view then picks the next step.
     */
    @Override
    public void checkMembership() {
        if (view != null) {
            view.showFullRefreshing(true, false);
        }
        // Captured once so the whole chain uses the email as it was when the check began, even if
        // setEmail runs meanwhile.
        final String email = this.email;
        // One status object is filled step by step: first the email's status, then the account
        // found for it, then, where possible, the member flag.
        disposable.add(userRepository.getUserStatusByEmail(new LoginUserStatus(), email)
                .flatMap(new Function<LoginUserStatus, Flowable<LoginUserStatus>>() {
                    @Override
                    public Flowable<LoginUserStatus> apply(LoginUserStatus status) {
                        return userRepository.getUserByEmail(status, email);
                    }
                })
                .flatMap(new Function<LoginUserStatus, Flowable<LoginUserStatus>>() {
                    @Override
                    public Flowable<LoginUserStatus> apply(final LoginUserStatus status) {
                        // Without an account or a selected venue, the member lookup is skipped and
                        // the member flag is not set here.
                        if (status.getUser() == null || !venueRepository.isVenueSelected()) {
                            return Flowable.just(status);
                        }
                        return userRepository.getMemberExistsByEmail(venueRepository.getVenueId(), email)
                                .map(new Function<Boolean, LoginUserStatus>() {
                                    @Override
                                    public LoginUserStatus apply(Boolean exists) {
                                        status.setMember(exists);
                                        return status;
                                    }
                                });
                    }
                })
                .subscribe(new Consumer<LoginUserStatus>() {
                    @Override
                    public void accept(LoginUserStatus status) {
                        loginUserStatus = status;
                        if (view != null) {
                            view.showFullRefreshing(false, false);
                            view.showNextActivity(status);
                        }
                    }
                }, new ErrorConsumer("Error while checking the email address.")));
    }

    /**
     * Loads the venues the user belongs to (container app) and hands them to the view.
     */
    @Override
    public void loadUserVenueList(final String email) {
        if (view != null) {
            view.showRefreshing(true);
        }
        // Uses the email passed in, not the email field.
        disposable.add(venueRepository.getUserVenueList(email)
                .subscribe(new Consumer<List<VenueListItem>>() {
                    @Override
                    public void accept(List<VenueListItem> venueListItems) {
                        if (view != null) {
                            view.showRefreshing(false);
                            view.loadVenueList(venueListItems, email);
                        }
                    }
                }, new ErrorConsumer("Error while obtaining the venue list.")));
    }

    @Override
    public void getOnBoardingExtraAssets() {
        // ResourceSubscriber is itself a Disposable, so subscribeWith lets the composite cancel
        // the onboarding request too.
        disposable.add(onBoardingRequestManager.getOnBoardingAssets(true)
                .subscribeWith(new OnBoardingExtraSubscriber()));
    }

    /**
     * Continues after a login: the container app lists the user's venues, a venue build loads its
     * locations, then onboarding or home follows.
     */
    @Override
    public void openNextActivity(int activityType) {
        // A container app, or a build with no venue chosen yet, goes to the venue list instead of
        // loading a venue.
        if (venueRepository.isOptixContainer() || !venueRepository.isVenueSelected()) {
            loadUserVenueList(email);
            return;
        }

        loadingFullVenue = true;
        if (view != null) {
            view.showFullRefreshing(true, true);
        }
        // take(1) acts on the first location list and then ends the subscription, so a later
        // emission cannot start onboarding or navigation a second time.
        disposable.add(venueRepository.getFullVenueInfo(false)
                .take(1)
                .subscribe(new Consumer<List<VenueLocation>>() {
                    @Override
                    public void accept(List<VenueLocation> venueLocations) {
                        loadingFullVenue = false;
                        // If onboarding is not done, the onboarding assets are fetched next;
                        // otherwise the spinner is hidden and home opens with the back stack
                        // cleared.
                        if (!PersistenceUtil.isOnBoardingDone(app)) {
                            getOnBoardingExtraAssets();
                        } else {
                            if (view != null) {
                                view.showFullRefreshing(false, false);
                            }
                            OptixNavUtils.navigateToHomeAndClearStack(app);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reset before reporting, so isLoadingFullVenue is false however the load
                        // ends.
                        loadingFullVenue = false;
                        new ErrorConsumer("Error while obtaining venue information.").accept(throwable);
                    }
                }));
    }

    @Override
    public void setSocialUserInfo(SocialLoginUserInfo socialLoginUserInfo) {
        this.socialUserInfo = socialLoginUserInfo;
    }

    @Override
    public SocialLoginUserInfo getSocialUserInfo() {
        return socialUserInfo;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public boolean isLoadingFullVenue() {
        return loadingFullVenue;
    }

    /**
     * Hands the view the user to create: the invited account found for the email, or a new user
     * known only by the email.
     */
    @Override
    public void getNewUserInfoContainer() {
        User user;
        // Only an invited status reuses the server's account. No status, or one that is not
        // invited, gives a new User holding just the email.
        if (loginUserStatus != null && loginUserStatus.isInvited()) {
            user = loginUserStatus.getUser();
        } else {
            user = new User(email);
        }
        // Names from the social account overwrite those of either user.
        if (socialUserInfo != null) {
            user.firstname = socialUserInfo.getFirstname();
            user.lastname = socialUserInfo.getLastname();
        }
        if (view != null) {
            view.openNewUserCreate(user);
        }
    }

    /**
     * Logs in on the server with the social account; the logged-in user then goes on like after a
     * password login.
     */
    @Override
    public void loginWithSocial() {
        if (view != null) {
            view.showFullRefreshing(true, false);
        }
        disposable.add(userRepository.loginWithSocial(socialUserInfo)
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) {
                        // The email is taken from the returned account, so the venue-list branch
                        // of openNextActivity uses the social account's address.
                        email = user.email;
                        openNextActivity(0);
                    }
                }, new ErrorConsumer("Error while logging in.")));
    }

    /**
     * An inner class, so it reads the view field at the moment the error arrives; nothing is shown
     * once the view is detached.
     */
    private final class ErrorConsumer implements Consumer<Throwable> {

        private final String fallbackDetail;

        ErrorConsumer(String fallbackDetail) {
            this.fallbackDetail = fallbackDetail;
        }

        @Override
        public void accept(Throwable throwable) {
            if (view == null) {
                return;
            }
            // An ApiRequestException is shown with its own code, message and detail. Any other
            // failure is shown as code 999 with "Network error" and the detail given at
            // construction.
            if (throwable instanceof ApiRequestException) {
                ApiRequestException exception = (ApiRequestException) throwable;
                view.showError(exception.code, exception.message, exception.detail);
            } else {
                view.showError(999, "Network error", fallbackDetail);
            }
        }
    }

    /**
     * Shows each asset result and hides the refreshing indicator on completion; errors go through
     * ErrorConsumer.
     */
    private final class OnBoardingExtraSubscriber extends ResourceSubscriber<OnBoardingAssets> {

        @Override
        public void onNext(final OnBoardingAssets onBoardingAssets) {
            if (view != null) {
                view.showOnBoardingResult(onBoardingAssets);
            }
        }

        @Override
        public void onError(final Throwable e) {
            new ErrorConsumer("Error while obtaining onboarding information.").accept(e);
        }

        @Override
        public void onComplete() {
            if (view != null) {
                view.showRefreshing(false);
            }
        }
    }
}
