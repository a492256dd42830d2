/*
 * Holds the plan list, the selected index and any onboarding assets for the plan sale screen.
 * Plans come from the onboarding assets when those exist; otherwise they come from the server
 * filtered to public ones. The selected index and the assets are written to the Bundle and read
 * back, so a recreated screen keeps them. When onboarding assets exist, selecting a plan also
 * records it inside them.
 */
package prilatia.net.optixapp.plans;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The public plans of the venue (privatePlan == 0): taken from the onboarding assets when the
 * screen is part of onboarding, otherwise loaded from the server.
 */
public class PlanSaleSelectionViewModel implements PlanSaleSelectionLifecycle.ViewModel {

    /**
     * Must match PlanSaleSelectionActivity.ON_BOARDING_ASSETS, because initState(Intent) reads the
     * extra that the activity writes.
     */
    private static final String ON_BOARDING_ASSETS = "on_boarding_assets";
    private static final String SELECTED_PLAN_INDEX = "selected_plan_index";

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    private final PlansRepository plansRepository;

    private PlanSaleSelectionLifecycle.View view;
    private final CompositeDisposable disposable = new CompositeDisposable();

    private OnBoardingAssets onBoardingAssets;
    /**
     * Replaced as a whole by showPlans; indices from setSelectedPlan refer to this list.
     */
    private ArrayList<MemberPlan> planList = new ArrayList<>();
    /**
     * -1 means nothing is selected; getSelectedPlan returns null for it.
     */
    private int selectedPlanIndex = -1;

    public PlanSaleSelectionViewModel(PrilatiaApplication app, VenueRepository venueRepository, PlansRepository plansRepository) {
        this.app = app;
        this.venueRepository = venueRepository;
        this.plansRepository = plansRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View view) {
        this.view = (PlanSaleSelectionLifecycle.View) view;
    }

    @Override
    public void onViewDetached() {
        // Stops a running plan load; its callbacks also check view for null.
        disposable.clear();
        view = null;
    }

    @Override
    public OnBoardingAssets getOnBoardingAssets() {
        return onBoardingAssets;
    }

    @Override
    public void initState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey(ON_BOARDING_ASSETS))
            onBoardingAssets = savedInstanceState.getParcelable(ON_BOARDING_ASSETS);
        // Read even when the key is absent, which leaves -1, no selection.
        selectedPlanIndex = savedInstanceState.getInt(SELECTED_PLAN_INDEX, -1);
    }

    @Override
    public void saveState(Bundle outState) {
        // Written only when present, so a restore outside onboarding does not create assets.
        if (onBoardingAssets != null)
            outState.putParcelable(ON_BOARDING_ASSETS, onBoardingAssets);
        outState.putInt(SELECTED_PLAN_INDEX, selectedPlanIndex);
    }

    @Override
    public void initState(Intent intent) {
        if (intent.hasExtra(ON_BOARDING_ASSETS))
            onBoardingAssets = intent.getParcelableExtra(ON_BOARDING_ASSETS);
    }

    @Override
    public void getPublicPlanList() {
        // The onboarding path makes no request and does not show the refresh indicator; the view
        // gets the list right away.
        if (onBoardingAssets != null) {
            showPlans(onBoardingAssets.publicPlans);
            return;
        }

        if (view != null) view.showRefreshing(true, true);
        // flowableWithDefaultThreading sets which threads run the request and receive its results.
        disposable.add(plansRepository.getVenuePlans(venueRepository.getVenueId())
                .compose(RxUtils.<List<MemberPlan>>flowableWithDefaultThreading())
                .subscribe(new Consumer<List<MemberPlan>>() {
                    @Override
                    public void accept(List<MemberPlan> plans) {
                        ArrayList<MemberPlan> publicPlans = new ArrayList<>();
                        for (MemberPlan plan : plans) {
                            // Only plans whose privatePlan equals 0 are listed.
                            if (plan.getPrivatePlan() == 0) publicPlans.add(plan);
                        }
                        // The indicator is hidden before the list is shown.
                        if (view != null) view.showRefreshing(false, true);
                        showPlans(publicPlans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // With no view there is no one to show the error to, so it is dropped.
                        if (view == null) return;
                        view.showRefreshing(false, true);
                        if (throwable instanceof ApiRequestException) {
                            ApiRequestException exception = (ApiRequestException) throwable;
                            view.showError(exception.code, app.getString(R.string.Plans_error), exception.getErrorMessage(), new HashMap<String, String>());
                        } else {
                            // Errors that are not from the API are shown with code 999 and the
                            // throwable's own message.
                            view.showError(999, app.getString(R.string.Plans_error), throwable.getMessage(), new HashMap<String, String>());
                        }
                    }
                }));
    }

    private void showPlans(List<MemberPlan> plans) {
        // A fresh copy, so the view and later selections read a list that no other caller changes.
        planList = new ArrayList<>(plans);
        if (view != null) view.showPlanList(planList);
    }

    @Override
    public MemberPlan getSelectedPlan() {
        // Out-of-range indices give null. For example, index 0 on an empty list fails the check 0
        // >= 0 and returns null.
        if (selectedPlanIndex < 0 || selectedPlanIndex >= planList.size()) return null;
        return planList.get(selectedPlanIndex);
    }

    @Override
    public void setSelectedPlan(int selectedPlanIndex) {
        this.selectedPlanIndex = selectedPlanIndex;
        // Runs after the index is stored. An out-of-range index sets the assets' selectedPlan to
        // null.
        if (onBoardingAssets != null)
            onBoardingAssets.selectedPlan = getSelectedPlan();
    }
}
