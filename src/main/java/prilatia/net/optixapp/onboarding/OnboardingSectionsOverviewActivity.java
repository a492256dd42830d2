/*
 * Lists the onboarding sections as rows that open their pages. State lives in
 * OnboardingOverviewViewModel, built in onCreate from the injected repositories and seeded from
 * the Intent. The view model saves its state into the bundle and calls back through the
 * OnboardingOverviewLifecycle.View methods: rows, loading, errors, upgrade prompt and card adding.
 * pagesFor splits the view model's page data into sections by position and type. openSection
 * starts the container for one section, and onActivityResult keeps a plan it returns before asking
 * for new assets. updateSectionsStatus rebuilds the rows and sets whether Finish is enabled.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem;
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOverviewListAdapter;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PayoutGateway;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.user.model.AlertWebview;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The onboarding sections still to go through: public profile, private profile, plan and payment
 * method, each marked done or not. A section opens its pages in OnboardingContainerActivity; the
 * assets are downloaded again when it returns. "Finish" is enabled once every required section is
 * done.
 */
public class OnboardingSectionsOverviewActivity extends GenericActivity implements OnboardingOverviewLifecycle.View {

    public static final String ON_BOARDING_ASSETS = "on_boarding_assets";
    /**
     * Marks results coming back from the section container; onActivityResult ignores any other
     * request code.
     */
    private static final int SECTION_REQUEST = 7001;

    @Inject
    VenueRepository venueRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PlansRepository plansRepository;

    /**
     * Created in onCreate and detached in onDestroy; all section and asset reads go through it.
     */
    private OnboardingOverviewViewModel viewModel;
    /**
     * Shared with the adapter: it is cleared and refilled in place, then the adapter is notified,
     * so the adapter always sees this same list.
     */
    private final ArrayList<OnBoardingOptionItem> optionItems = new ArrayList<>();
    private OnBoardingOverviewListAdapter adapter;
    private Button finishButton;

    public static Intent getStartingIntent(Context context, OnBoardingAssets onBoardingAssets) {
        Intent intent = new Intent(context, OnboardingSectionsOverviewActivity.class);
        intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_sections_overview);
        getAppComponent().inject(this);
        setAllowTermsAndConditionsCheck(false);

        // Each onCreate builds a new view model and seeds it from the Intent.
        viewModel = new OnboardingOverviewViewModel(PrilatiaApplication.instance(this), venueRepository,
                paymentRepository, userRepository, plansRepository);
        viewModel.initState(getIntent());
        // Attached here and detached in onDestroy, so view callbacks reach this activity only in
        // between.
        viewModel.onViewAttached(this);

        setupDefaultToolbar(R.string.OnboardingOverview_title);

        ListView listView = findViewById(R.id.onboardingSectionsListView);
        adapter = new OnBoardingOverviewListAdapter(this, optionItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map to sections through itemType, so a click follows the row order in
                // optionItems.
                openSection(optionItems.get(position).itemType);
            }
        });

        finishButton = findViewById(R.id.onboardingFinishButton);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.finishOnboarding(OnboardingSectionsOverviewActivity.this);
            }
        });

        // Fills the rows from the assets the view model holds now, before any download.
        updateSectionsStatus();
    }

    @Override
    protected void onDestroy() {
        viewModel.onViewDetached();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        viewModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode isn't checked. A container left with Back, possibly after some pages saved,
        // still leads to the download below.
        if (requestCode == SECTION_REQUEST) {
            // A plan picked in the container is kept through the refresh below.
            if (data != null && data.hasExtra(OnboardingContainerActivity.EXTRA_SELECTED_PLAN)) {
                MemberPlan plan = data.getParcelableExtra(OnboardingContainerActivity.EXTRA_SELECTED_PLAN);
                if (plan != null) viewModel.setSelectedPlan(plan);
            }
            viewModel.downloadOnBoardingAssets();
        }
    }

    /**
     * The pages of one section, in the order the page data lists them: public pages come before
     * the private description page, private ones from it on, then plan, then payment.
     */
    private ArrayList<OnBoardingPageData> pagesFor(OnBoardingOptionItem.OnBoardingOptionItemType type) {
        // Walks the list once. For example, [text, skills, private description, multiline, plan,
        // payment] gives Public [text, skills], Private [private description, multiline], Plan
        // [plan] and Payment [payment]. With no private description page, Private is empty, and
        // plan and payment pages count wherever they stand.
        ArrayList<OnBoardingPageData> pages = new ArrayList<>();
        boolean inPrivate = false;
        for (OnBoardingPageData page : viewModel.getOnBoardingPageData()) {
            // The flag is set before matching, so the description page itself falls in the private
            // section.
            if (page.getPageType() == OnBoardingPageData.TYPE_PRIVATE_DESCRIPTION_SCREEN) inPrivate = true;
            boolean matches;
            if (page.getPageType() == OnBoardingPageData.TYPE_PLAN_SELECTION) {
                matches = type == OnBoardingOptionItem.OnBoardingOptionItemType.Plan;
            } else if (page.getPageType() == OnBoardingPageData.TYPE_PAYMENT_SELECTION) {
                matches = type == OnBoardingOptionItem.OnBoardingOptionItemType.PaymentMethod;
            } else if (inPrivate) {
                matches = type == OnBoardingOptionItem.OnBoardingOptionItemType.PrivateUserDetail;
            } else {
                matches = type == OnBoardingOptionItem.OnBoardingOptionItemType.PublicUserDetail;
            }
            if (matches) pages.add(page);
        }
        return pages;
    }

    private void openSection(OnBoardingOptionItem.OnBoardingOptionItemType type) {
        ArrayList<OnBoardingPageData> pages = pagesFor(type);
        // A section with no pages opens nothing. This matters for addCardPressed, which asks for
        // the payment section whether or not it has a row.
        if (pages.isEmpty()) return;
        // Always starts at the section's first page; the result comes back under SECTION_REQUEST.
        OptixNavUtils.OnBoarding.openOnBoardingContainer(this, SECTION_REQUEST, viewModel.getOnBoardingAssets(), pages, 0);
    }

    /**
     * Rebuilds the rows from the current assets: a row for each section that has pages.
     */
    @Override
    public void updateSectionsStatus() {
        OnBoardingAssets assets = viewModel.getOnBoardingAssets();
        int memberStatus = assets.memberStatus;
        // Rows are rebuilt from scratch in a fixed order: public, private, plan, payment. A
        // section gets a row only when pagesFor finds pages for it.
        optionItems.clear();

        if (!pagesFor(OnBoardingOptionItem.OnBoardingOptionItemType.PublicUserDetail).isEmpty()) {
            // Done needs both checks to pass. The private row below calls the same helpers with
            // the third argument false.
            boolean done = OnBoardingAssets.isUserDetailSet(this, assets, true, true, memberStatus)
                    && OnBoardingAssets.arePublicCustomPropertyGroupsReady(assets, true);
            optionItems.add(new OnBoardingOptionItem(getString(R.string.OnboardingOverview_public_title),
                    getString(R.string.OnboardingOverview_public_subtitle), getString(R.string.OnboardingOverview_edit),
                    done, OnBoardingOptionItem.OnBoardingOptionItemType.PublicUserDetail));
        }
        if (!pagesFor(OnBoardingOptionItem.OnBoardingOptionItemType.PrivateUserDetail).isEmpty()) {
            boolean done = OnBoardingAssets.isUserDetailSet(this, assets, false, true, memberStatus)
                    && OnBoardingAssets.arePrivateCustomPropertyGroupsReady(assets, true);
            optionItems.add(new OnBoardingOptionItem(getString(R.string.OnboardingOverview_private_title),
                    getString(R.string.OnboardingOverview_private_subtitle), getString(R.string.OnboardingOverview_edit),
                    done, OnBoardingOptionItem.OnBoardingOptionItemType.PrivateUserDetail));
        }
        if (!pagesFor(OnBoardingOptionItem.OnBoardingOptionItemType.Plan).isEmpty()) {
            // A plan picked in this session takes precedence over the one in the assets. The row
            // counts as done when either exists, and it shows that plan's name.
            MemberPlan plan = viewModel.getTempSelectedPlan() != null ? viewModel.getTempSelectedPlan() : assets.selectedPlan;
            optionItems.add(new OnBoardingOptionItem(getString(R.string.OnboardingOverview_plan_title),
                    plan != null ? plan.getPlanName() : getString(R.string.OnboardingOverview_plan_subtitle),
                    getString(R.string.OnboardingOverview_edit), plan != null,
                    OnBoardingOptionItem.OnBoardingOptionItemType.Plan));
        }
        if (!pagesFor(OnBoardingOptionItem.OnBoardingOptionItemType.PaymentMethod).isEmpty()) {
            boolean done = OnBoardingAssets.isPaymentMethodSet(assets);
            // defaultPaymentMethod is read only when isPaymentMethodSet holds. The subtitle is
            // typeName, a space, then last4.
            String subtitle = done ? assets.defaultPaymentMethod.typeName + " " + assets.defaultPaymentMethod.last4
                    : getString(R.string.OnboardingOverview_payment_subtitle);
            optionItems.add(new OnBoardingOptionItem(getString(R.string.OnboardingOverview_payment_title),
                    subtitle, getString(R.string.OnboardingOverview_edit), done,
                    OnBoardingOptionItem.OnBoardingOptionItemType.PaymentMethod));
        }
        adapter.notifyDataSetChanged();

        // A plan picked but not yet in the assets still counts for finishing.
        if (viewModel.getTempSelectedPlan() != null) assets.selectedPlan = viewModel.getTempSelectedPlan();
        // Finish is enabled exactly when checkAllRequirements returns false.
        finishButton.setEnabled(!OnBoardingAssets.checkAllRequirements(this, assets, true));
    }

    @Override
    public void refreshListView(ArrayList<OnBoardingOptionItem> onBoardingOptionItems) {
        // Replaces the rows with the view model's list. updateSectionsStatus builds them here
        // instead, so whichever runs last decides what is shown.
        optionItems.clear();
        optionItems.addAll(onBoardingOptionItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean showLoadingView) {
        // The second flag only matters while refreshing; hiding always passes false.
        if (refreshing) {
            showLoadingScreen(showLoadingView);
        } else {
            hideLoadingScreen(false);
        }
    }

    @Override
    public void showError(int errorCode, String errorTitle, String errorMessage, HashMap<String, String> errorActions) {
        // OK runs an empty action.
        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
            }
        });
        new ApiErrorDialogUtil(this, errorCode, errorTitle, errorMessage, null, okButton, errorActions);
    }

    @Override
    public void showUpdateRequired(AlertWebview alert) {
        // The alert's content isn't used; only the upgrade screen is opened.
        OptixNavUtils.Misc.openUpgradeRequiredScreen(this);
    }

    @Override
    public void addCardPressed(PayoutGateway selectedGateway) {
        // Adding a card opens the payment section's pages; selectedGateway isn't used.
        openSection(OnBoardingOptionItem.OnBoardingOptionItemType.PaymentMethod);
    }
}
