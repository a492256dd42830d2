package prilatia.net.optixapp.payments.ui;

import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the payment methods overview and its view model. Loading runs in steps: the
 * user's methods, then the teams, then the teams' methods.
 */
public interface MainPaymentMethodsLifecycle {

    interface View extends Lifecycle.View {
        void showUserPaymentMethods(PaymentMethodInfo paymentMethodInfo);

        void showTeamPaymentMethods(List<TeamPaymentMethod> teamPaymentMethodList);

        void showTeam(List<? extends Organization> teamList);

        /**
         * Non-API failures arrive with errorCode -1 and the throwable's own message, which can be
         * null.
         */
        void showError(int errorCode, String apiCallName, String errorMessage, HashMap<String, String> parameters);

        /**
         * mode true shows the loading state and false hides it; the view model passes true for
         * doNotDisableEvents in every call.
         */
        void showRefreshing(boolean mode, boolean doNotDisableEvents);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void getUserPaymentMethods(int memberId);

        /**
         * Answers through showTeam, whose list is what getTeamPaymentMethods takes.
         */
        void getTeam();

        void getTeamPaymentMethods(List<? extends Organization> teamList);
    }
}
