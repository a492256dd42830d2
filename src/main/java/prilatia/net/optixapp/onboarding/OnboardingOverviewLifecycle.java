/*
 * Declares the contract between the onboarding overview screen and its view model. The view model
 * downloads onboarding assets, exposes the resulting page data, records the chosen plan, and saves
 * or restores state. The view shows the option list, section status, loading state, errors and
 * forced-update alerts, and starts card entry for a chosen payout gateway.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.payments.model.PayoutGateway;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface OnboardingOverviewLifecycle {

    interface ViewModel extends Lifecycle.ViewModel {
        void downloadOnBoardingAssets();

        void finishOnboarding(Context context);

        ArrayList<OnBoardingPageData> getOnBoardingPageData();

        OnBoardingAssets getOnBoardingAssets();

        /**
         * saveState takes a Bundle to write into, and initState takes an Intent to read arguments
         * from.
         */
        void saveState(final Bundle outState);

        void initState(final Intent arguments);

        void setSelectedPlan(MemberPlan selectedPlan);

        boolean getActiveOnBoarding();
    }

    interface View extends Lifecycle.View {
        void refreshListView(ArrayList<OnBoardingOptionItem> onBoardingOptionItems);

        void updateSectionsStatus();

        void showRefreshing(final boolean refreshing, final boolean showLoadingView);

        /**
         * Besides a numeric code, title and message, an error carries errorActions as a map from
         * strings to strings.
         */
        void showError(final int errorCode, final String errorTitle, final String errorMessage, final HashMap<String, String> errorActions);

        void showUpdateRequired(AlertWebview alert);

        void addCardPressed(PayoutGateway selectedGateway);
    }
}
