/*
 * Defines the contract between the plan sale selection screen and its view model. The View shows
 * errors, a refreshing state and a list of MemberPlan items. The ViewModel loads the public plans,
 * saves and restores its state through a Bundle or an Intent, and tracks the chosen plan.
 */
package prilatia.net.optixapp.plans;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface PlanSaleSelectionLifecycle {
    interface View extends Lifecycle.View {

        void showError(final int titleId, final String title, final String desc, final HashMap<String, String> params);

        void showRefreshing(final boolean refreshing, final boolean showIndicator);


        void showPlanList(ArrayList<MemberPlan> planList);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        OnBoardingAssets getOnBoardingAssets();

        void getPublicPlanList();

        void initState(final Bundle savedInstanceState);

        void saveState(final Bundle outState);

        void initState(final Intent intent);

        MemberPlan getSelectedPlan();

        /**
         * Takes a list position, while getSelectedPlan returns the plan itself.
         */
        void setSelectedPlan(int selectedPlanIndex);
    }

}
