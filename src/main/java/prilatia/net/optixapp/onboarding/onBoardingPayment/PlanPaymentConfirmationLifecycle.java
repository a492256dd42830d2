/*
 * Defines the contract between the plan payment confirmation screen and its view model. The view
 * forwards the intent, saved state and user actions to the ViewModel. The ViewModel answers
 * through View callbacks that show loading, errors, the built layout, prices and the next
 * onboarding step.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface PlanPaymentConfirmationLifecycle {

    /**
     * The getters return state loaded by initState and the venue fetch; getPlanPrice and
     * subscribeToPlan take date strings from AppUtil.dateStringYYYYMMDD, with a null expiry
     * meaning none.
     */
    interface ViewModel extends Lifecycle.ViewModel {
        void initState(final Intent intent);
        void saveState(final Bundle outState);

        void getVenueData();
        OnBoardingAssets getOnBoardingAssets();

        void getPlanPrice(final int userId, final int planId, final String effectiveDate, final String expiryDate);
        void subscribeToPlan(final int userId, final int planId, final String effectiveDate, final String expiryDate, final boolean today);

        MemberPlan getSelectedPlan();
        PaymentMethod getPaymentMethod();
        Venue getVenue();
    }

    /**
     * Callbacks driven by the view model; buildInitialLayout runs before updatePaymentListLayout,
     * which fills in prices for the rows it created.
     */
    interface View extends Lifecycle.View {
        void showRefreshing(final boolean shouldShow, final boolean cancellable);
        void showError(final int errorCode, final String message, final String nessage, final HashMap<String, String> headers);
        void showPaymentError(final int errorCode, final String message, final String nessage, final HashMap<String, String> headers);

        void showToast(String text);

        void nextOnBoarding();

        void buildInitialLayout(final int userId, final MemberPlan plan, PaymentMethod paymentMethod);
        void updatePaymentListLayout(MemberPlan plan, Invoice invoice);
    }
}
