/*
 * Shows the venue's public plans as simple text rows and sends the chosen plan on to the next
 * screen. The view model owns the plan list, the selection and any onboarding assets. This
 * activity only turns plans into rows and starts the next screen. State survives recreation
 * through saveState and the two initState calls. Whether the flow is onboarding depends only on
 * whether the view model holds assets.
 */
package prilatia.net.optixapp.plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Lists the plans on sale at the venue. Picking one goes on to its payment confirmation during
 * onboarding, and to its detail (with a buy button) otherwise.
 */
public class PlanSaleSelectionActivity extends GenericActivity implements PlanSaleSelectionLifecycle.View {

    /**
     * Must equal the view model's private key of the same value, because the view model reads the
     * assets back from the intent under that name.
     */
    public static final String ON_BOARDING_ASSETS = "on_boarding_assets";

    @Inject
    VenueRepository venueRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PlansRepository plansRepository;

    /**
     * Made by hand in each onCreate and not kept across recreation. Selection and assets come back
     * through the saved Bundle instead.
     */
    private PlanSaleSelectionLifecycle.ViewModel viewModel;
    /**
     * Backs the adapter and is refilled in place by showPlanList. Row positions line up with the
     * view model's plan indices.
     */
    private final ArrayList<String> planRows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * assets may be null outside onboarding.
     */
    public static Intent getStartingIntent(Context context, OnBoardingAssets assets) {
        Intent intent = new Intent(context, PlanSaleSelectionActivity.class);
        // Left out when null, so the view model's hasExtra check stays false and the screen works
        // outside onboarding.
        if (assets != null)
            intent.putExtra(ON_BOARDING_ASSETS, assets);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_sale_selection);
        getAppComponent().inject(this);

        viewModel = new PlanSaleSelectionViewModel(PrilatiaApplication.instance(this), venueRepository, plansRepository);
        // The view is attached before any data is requested, because the onboarding path calls
        // showPlanList at once.
        viewModel.onViewAttached(this);
        viewModel.initState(getIntent());
        // Runs after the intent so that restored assets, which may hold a selected plan, replace
        // the copy from the intent. On a first launch the Bundle is null and nothing changes.
        viewModel.initState(savedInstanceState);

        setupDefaultToolbar(R.string.PlanSaleSelection_title);

        ListView listView = findViewById(R.id.plansListView);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, planRows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored first. During onboarding it is also written into the
                // assets that are handed to the next screen.
                viewModel.setSelectedPlan(position);
                MemberPlan plan = viewModel.getSelectedPlan();
                // Tapping the placeholder row sets index 0 while planList is empty, so this
                // returns null and nothing opens.
                if (plan == null) return;
                if (viewModel.getOnBoardingAssets() != null) {
                    startActivity(PlanPaymentConfirmationActivity.getStartingIntent(PlanSaleSelectionActivity.this, viewModel.getOnBoardingAssets()));
                } else {
                    PlanDetailActivity.Companion.start(PlanSaleSelectionActivity.this, plan, true, false);
                }
            }
        });

        // Must come after the adapter is created, because during onboarding the list arrives at
        // once and showPlanList calls notifyDataSetChanged on it.
        viewModel.getPublicPlanList();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending plan request and drops the view before the activity goes.
        viewModel.onViewDetached();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        viewModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showError(int titleId, String title, String desc, HashMap<String, String> params) {
        // The button's Runnable does nothing, so OK only closes the dialog.
        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
            }
        });
        new ApiErrorDialogUtil(this, titleId, title, desc, null, okButton, params);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean showIndicator) {
        if (refreshing) {
            showLoadingScreen(showIndicator);
        } else {
            hideLoadingScreen(false);
        }
    }

    @Override
    public void showPlanList(ArrayList<MemberPlan> planList) {
        // No venue loaded gives prices with no symbol.
        String currencySymbol = APIVenueService.venue != null ? APIVenueService.venue.currencySymbol : "";
        planRows.clear();
        for (MemberPlan plan : planList) {
            String price = plan.getActualPriceFormatted(currencySymbol);
            // A one-off plan whose formatted price is P reads "P one-time charge". Any other plan
            // reads "P/" followed by its period.
            price = plan.isOneOffPlan() ? price + " one-time charge" : price + "/" + plan.getPeriod();
            planRows.add(plan.getPlanName() + "\n" + price);
        }
        // The placeholder stays clickable, and onItemClick handles it through the null selection.
        if (planRows.isEmpty())
            planRows.add(getString(R.string.PlanSaleSelection_empty));
        adapter.notifyDataSetChanged();
    }
}
