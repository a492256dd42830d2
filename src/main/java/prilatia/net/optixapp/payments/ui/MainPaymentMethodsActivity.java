/*
 * Lists the signed-in user's payment methods as a personal section followed by one section per
 * team, and opens the detail screen for a tapped row. Data arrives through a chain of view-model
 * callbacks: onResume clears the list and asks for the user's cards, showUserPaymentMethods adds
 * the personal rows and requests the teams, showTeam either requests each team's cards or, with no
 * teams, jumps straight to the personal detail screen, and showTeamPaymentMethods appends the team
 * rows and hides the loading screen. The adapter, the click listener and the title lookup all read
 * rows from mainOptionItemArrayList by position.
 */
package prilatia.net.optixapp.payments.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.adapters.MainPaymentMethodsAdapter;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.bookings.active.SimpleActiveBookingActivity;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.payments.model.TeamPaymentMethod;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;

public class MainPaymentMethodsActivity extends SimpleActiveBookingActivity implements MainPaymentMethodsLifecycle.View {

    private ListView mainPaymentsListView;

    private MainPaymentMethodsViewModel viewModel;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    TeamRepository teamRepository;

    /**
     * Rows in display order, each section being a Header row followed by one selectable row;
     * positions must match the adapter's, since the click listener indexes into this list.
     */
    private ArrayList<MainOptionItem> mainOptionItemArrayList;

    /**
     * Request code for the PaymentMethodsActivity launch, checked again in onActivityResult.
     */
    private int RESULT_CODE_PAYMENT_METHOD = 5;

    /**
     * Only showTeam changes it, setting it to false when the team list is empty; after that, a
     * RESULT_OK from the detail screen finishes this activity too.
     */
    private boolean haveOrganizations = true; //true only if user part of at least 1 org

    private User user;

    public static Intent getStartingIntent(Context context) {
        Intent intent = new Intent(context, MainPaymentMethodsActivity.class);

        return intent;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_payment_methods);

        // Injection must come before the view model is built, because its constructor receives the
        // injected paymentRepository and teamRepository fields, which are null until then.
        PrilatiaApplication.appComponent(this).inject(this);

        viewModel = new MainPaymentMethodsViewModel(
                PrilatiaApplication.instance(this), this.paymentRepository,this.teamRepository);

        viewModel.onViewAttached(this);

        getIntent();

        // Read once per creation; every onResume uses its memberId for the load, and the personal
        // row uses its imagePath.
        user = APIAuthService.getAuthenticatedUser(this);



        setupDefaultToolbar(R.string.PaymentMethods_title);
        mainPaymentsListView = findViewById(R.id.mainPaymentMethodsListView);

        getBottomSheetDelegate().setSheetOffsetForScrollableElement(mainPaymentsListView);

        mainOptionItemArrayList = new ArrayList<>();

        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
        mainPaymentsListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MainOptionItem item = mainOptionItemArrayList.get(position);

                        // Header rows and any other row type ignore taps; only the personal and
                        // team rows open the detail screen.
                        if (item.itemType == MainOptionItem.MainOptionItemType.Personal || item.itemType == MainOptionItem.MainOptionItemType.AdminTeam) {
                            pushPaymentMethodsActivity(item, true);
                        }
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();

        viewModel.onViewAttached(this);



        retrieveSelectedPaymentMethodForUser();

    }

    @Override
    protected void onPause() {
        super.onPause();

        viewModel.onViewDetached();
    }

    /**
     * Walks backwards from the item to the nearest Header row and returns that row's title, or
     * null when the item is absent or no header comes before it. Example: for [Header "Personal",
     * Personal row, Header "Team A", AdminTeam row], the AdminTeam row at index 3 steps back to
     * index 2 and yields "Team A". indexOf uses equals and stops at the first match.
     */
    private String getTitleForMainOptionItem(MainOptionItem mainOptionItem) {
        if (mainOptionItemArrayList != null && mainOptionItemArrayList.size() > 0 && mainOptionItemArrayList.contains(mainOptionItem)) {
            int index = mainOptionItemArrayList.indexOf(mainOptionItem);

            for (int i = index; i >= 0; i--) {
                MainOptionItem item = mainOptionItemArrayList.get(i);
                if (item.itemType == MainOptionItem.MainOptionItemType.Header) {
                    return item.title;
                }
            }
        }

        return null;
    }

    /**
     * Pushes in the PaymentMethodsActivity
     */

    private void pushPaymentMethodsActivity(MainOptionItem mainOptionItem, boolean withAnimation) {
        // Passes the row's id and type along with its section header title; showTeam passes
        // withAnimation false when it redirects on its own, and taps pass true.
        Intent intent = PaymentMethodsActivity.Companion.getStartingIntent(this, null, mainOptionItem.id, mainOptionItem.itemType, 0, getTitleForMainOptionItem(mainOptionItem));

        if (!withAnimation)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivityForResult(intent, RESULT_CODE_PAYMENT_METHOD);
    }

    private void refreshListView() {
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        mainPaymentsListView.refreshDrawableState();
    }


    private void retrieveSelectedPaymentMethodForUser() {
        // Clearing first keeps repeated resumes from stacking duplicate sections, and the empty
        // adapter hides the old rows while the new load runs.
        mainOptionItemArrayList.clear();

        refreshListView();

        viewModel.getUserPaymentMethods(user.memberId);
    }

    @Override
    public void showUserPaymentMethods(PaymentMethodInfo paymentMethodInfo) {
        // The personal section is added before the team request goes out, so it sits at the top of
        // the list and showTeam can find its row.
        addPersonalOptionItem(user, new ArrayList<>(paymentMethodInfo.getCards()));
        viewModel.getTeam();

    }

    @Override
    public void showTeamPaymentMethods(List<TeamPaymentMethod> teamPaymentMethodList) {
        for (TeamPaymentMethod teamPaymentMethod : teamPaymentMethodList) {
            addOrganizationOptionItem(teamPaymentMethod.getTeam(), new ArrayList<>(teamPaymentMethod.getCards()));
        }

        /// Repopulate listview
        mainPaymentsListView.setAdapter(new MainPaymentMethodsAdapter(this, mainOptionItemArrayList));
        refreshListView();

        hideLoadingScreen(false);
    }

    @Override
    public void showTeam(List<? extends Organization> teamList) {
        // With teams, the chain continues in showTeamPaymentMethods, which hides the loading
        // screen; with none, the user is sent straight to the personal detail screen.
        if(teamList.size() > 0) {
            viewModel.getTeamPaymentMethods(teamList);
        } else { //if no teams retrieved, redirect to user payment methods activity
            haveOrganizations = false;
            // The personal row added in showUserPaymentMethods is normally found here; the refresh
            // and hide below run only if the list holds no personal row.
            for (MainOptionItem item : mainOptionItemArrayList) {
                if(item.itemType == MainOptionItem.MainOptionItemType.Personal) {
                    hideLoadingScreen(false);
                    pushPaymentMethodsActivity(item, false);
                    return;
                }
            }

            refreshListView();
            hideLoadingScreen(false);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes only when the detail screen returns RESULT_OK for this request code and the
        // user has no teams, so this single-section list is skipped on the way back.
        if (resultCode == RESULT_OK) {
            if (requestCode == RESULT_CODE_PAYMENT_METHOD) {
                if (!haveOrganizations)
                    finish();

            }
        }
    }

    private void addOrganizationOptionItem(Organization organization, ArrayList<PaymentMethod> paymentMethodArrayList) {
        // The header row carries the organization name and logo with id -1, since header rows are
        // never opened.
        mainOptionItemArrayList.add(new MainOptionItem(organization.name, "", organization.logo, MainOptionItem.MainOptionItemType.Header, -1));

        // Starts true, so an empty card list counts as all verified and the row gets no unverified
        // flag.
        Boolean allVerified = Boolean.TRUE;

        PaymentMethod selectedPaymentMethod = null;
        for (PaymentMethod paymentMethod : paymentMethodArrayList) {
            // If several cards are marked default, the last one in the list wins.
            if (paymentMethod.defaultCard)
                selectedPaymentMethod = paymentMethod;

            if (!paymentMethod.isVerified)
                allVerified = Boolean.FALSE;
        }

        if (selectedPaymentMethod == null) {
            // The last constructor argument is true when any card is unverified. Example: cards
            // [Visa 4242 default and verified, another card unverified] give the subtitle "Visa
            // ending 4242" and the flag true; with no default card the subtitle stays empty.
            mainOptionItemArrayList.add(new MainOptionItem("Team payment method", "", organization.logo, MainOptionItem.MainOptionItemType.AdminTeam, Integer.valueOf(organization.organizationId), !allVerified));
        } else {
            mainOptionItemArrayList.add(new MainOptionItem("Team payment method", selectedPaymentMethod.typeName + " ending " + selectedPaymentMethod.last4, organization.logo, MainOptionItem.MainOptionItemType.AdminTeam, Integer.valueOf(organization.organizationId), !allVerified));

        }
    }

    private void addPersonalOptionItem(User user, ArrayList<PaymentMethod> paymentMethodArrayList) {
        mainOptionItemArrayList.add(new MainOptionItem("Personal", "", -1, MainOptionItem.MainOptionItemType.Header, -1));
        Boolean allVerified = Boolean.TRUE;

        PaymentMethod selectedPaymentMethod = null;
        for (PaymentMethod paymentMethod : paymentMethodArrayList) {
            if (paymentMethod.defaultCard)
                selectedPaymentMethod = paymentMethod;

            if (!paymentMethod.isVerified)
                allVerified = Boolean.FALSE;
        }

        if (selectedPaymentMethod == null) {
            // Same rules as the team row: an empty subtitle without a default card and a flag that
            // is true if any card is unverified; the row id is the user's member id.
            mainOptionItemArrayList.add(new MainOptionItem("Personal payment method", "", user.imagePath, MainOptionItem.MainOptionItemType.Personal, user.memberId, !allVerified));
        } else {
            mainOptionItemArrayList.add(new MainOptionItem("Personal payment method", selectedPaymentMethod.typeName + " ending " + selectedPaymentMethod.last4, user.imagePath, MainOptionItem.MainOptionItemType.Personal, user.memberId, !allVerified));
        }
    }

    @Override
    public void showError(int errorCode, String apiCallName, String errorMessage, HashMap<String, String> parameters) {

        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
                // Nothing
            }
        });

        // The dialog helper is constructed for its effect and not kept; the same do-nothing OK
        // button fills two of its button slots.
        new ApiErrorDialogUtil(this, errorCode, apiCallName, errorMessage, null, okButton, null, null, okButton, parameters);
    }

    @Override
    public void showRefreshing(boolean mode, boolean donotDissableEvents) {
        if (mode) {
            showLoadingScreen(donotDissableEvents);
        } else {
            hideLoadingScreen(donotDissableEvents);
        }
    }
}
