/*
 * Backs the payment methods overview and loads its data in three separate requests: the member's
 * own methods, the teams the member administers, and the payment methods of a given list of teams.
 * Each request goes into one CompositeDisposable, so detaching the view cancels every pending load
 * at once. Each result and error is passed to the attached view only if it is still there. Every
 * failure goes through handleError, which resolves a code and message, turns the refresh indicator
 * off and shows the error.
 */
package prilatia.net.optixapp.payments.ui;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

/**
 * Loads the user's payment methods, the teams the user administers and each of those teams'
 * payment methods, one step at a time as the view asks for them.
 */
public class MainPaymentMethodsViewModel implements MainPaymentMethodsLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final PaymentRepository paymentRepository;
    private final TeamRepository teamRepository;

    /**
     * Set by onViewAttached and cleared by onViewDetached; every callback checks it for null,
     * because a request can finish after the screen has gone.
     */
    private MainPaymentMethodsLifecycle.View view;
    /**
     * clear() rather than dispose() on detach, so the same container accepts new requests if a
     * view attaches again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    public MainPaymentMethodsViewModel(PrilatiaApplication app, PaymentRepository paymentRepository, TeamRepository teamRepository) {
        this.app = app;
        this.paymentRepository = paymentRepository;
        this.teamRepository = teamRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View view) {
        this.view = (MainPaymentMethodsLifecycle.View) view;
    }

    @Override
    public void onViewDetached() {
        disposable.clear();
        view = null;
    }

    @Override
    public void getUserPaymentMethods(int memberId) {
        // The indicator is switched off only in handleError; a successful load leaves it for the
        // view to handle.
        if (view != null) view.showRefreshing(true, true);

        // -1 takes the organization slot, which is how the personal account is asked for;
        // PaymentMethodsActivity also leaves orgId at -1 for a Personal row.
        disposable.add(paymentRepository.getCard(-1, memberId)
                .subscribe(new Consumer<PaymentMethodInfo>() {
                    @Override
                    public void accept(PaymentMethodInfo paymentMethodInfo) {
                        if (view != null) view.showUserPaymentMethods(paymentMethodInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError("getPaymentMethods", throwable);
                    }
                }));
    }

    /**
     * Only the teams the user administers, since only their admins manage the team's cards.
     */
    @Override
    public void getTeam() {
        disposable.add(teamRepository.getUserOrganizations(true)
                .subscribe(new Consumer<List<Organization>>() {
                    @Override
                    public void accept(List<Organization> organizations) {
                        if (view != null) view.showTeam(organizations);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError("getUserOrganizations", throwable);
                    }
                }));
    }

    /**
     * One request per team; the list reaches the view once every team has answered, in the
     * teams' order.
     */
    @Override
    public void getTeamPaymentMethods(List<? extends Organization> teamList) {
        // concatMap subscribes to one team's request only after the previous one completes, so
        // results keep the teams' order. Any single failure ends the whole chain, and handleError
        // runs instead of showing a partial list. An empty teamList completes at once, and toList
        // then hands the view an empty list.
        disposable.add(Flowable.fromIterable(teamList)
                .concatMap(new Function<Organization, Flowable<TeamPaymentMethod>>() {
                    @Override
                    public Flowable<TeamPaymentMethod> apply(Organization team) {
                        // A team's Flowable may emit several methods, and toList gathers all of
                        // them into one flat list.
                        return paymentRepository.getCardsWithTeamInfo(team);
                    }
                })
                .toList()
                .subscribe(new Consumer<List<TeamPaymentMethod>>() {
                    @Override
                    public void accept(List<TeamPaymentMethod> teamPaymentMethods) {
                        if (view != null) view.showTeamPaymentMethods(teamPaymentMethods);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleError("getPaymentMethods", throwable);
                    }
                }));
    }

    /**
     * The code stays -1 and the message comes from the throwable unless the error is an
     * ApiRequestException. Only those API errors are sent to analytics.
     */
    private void handleError(String apiCallName, Throwable throwable) {
        int code = -1;
        String message = throwable.getMessage();
        if (throwable instanceof ApiRequestException) {
            ApiRequestException exception = (ApiRequestException) throwable;
            code = exception.code;
            message = exception.getErrorMessage();
            AmplitudeAnalytics.trackError(app, "Payment Methods - Load Failed", exception.code, exception.getErrorMessage(), exception.detail);
        }

        if (view != null) {
            // Turns off the indicator that getUserPaymentMethods switched on, whichever call
            // failed.
            view.showRefreshing(false, true);
            view.showError(code, apiCallName, message, new HashMap<String, String>());
        }
    }
}
