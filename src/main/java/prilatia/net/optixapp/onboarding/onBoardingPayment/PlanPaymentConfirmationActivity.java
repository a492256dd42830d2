/*
 * Shows a confirmation screen for subscribing a member to a plan. The screen lists the plan, any
 * setup fee and deposit, tax and totals, and the chosen payment method, and has a button that
 * subscribes. The activity is the passive half of a view/view-model pair: it builds the view model
 * in onCreate and forwards intent data and user actions to it, and the view model calls back
 * through the View interface to build, price-fill and navigate. The view model is detached in
 * onPause and reattached in onResume and onActivityResult, so its callbacks reach a live screen.
 * Prices arrive later through updatePaymentListLayout, after buildPaymentListLayout asks for them
 * via getPlanPrice.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class PlanPaymentConfirmationActivity extends GenericActivity implements PlanPaymentConfirmationLifecycle.View {

    /**
     * Created in onCreate, and every lifecycle, click and dialog path goes through it, so nothing
     * may touch it before onCreate has run.
     */
    private PlanPaymentConfirmationLifecycle.ViewModel viewModel;
    /**
     * Intent extra keys read back by the view model's initState; each starting intent carries at
     * most one of them.
     */
    public final static String ON_BOARDING_ASSETS = "on_boarding_assets";
    public final static String SELECTED_PLAN = "selected_plan";

    /**
     * Starting intent for the onboarding flow; with these assets set, nextOnBoarding moves on to
     * the next onboarding page. A null value is simply left out of the extras.
     */
    public static Intent getStartingIntent(Context context, OnBoardingAssets assets) {
        Intent intent = new Intent(context, PlanPaymentConfirmationActivity.class);
        if (assets != null)
            intent.putExtra(ON_BOARDING_ASSETS, assets);

        return intent;
    }

    /**
     * Starting intent for a single plan without onboarding assets, so nextOnBoarding returns to
     * the plans list instead of an onboarding page.
     */
    public static Intent getStartingIntent(Context context, MemberPlan plan) {
        Intent intent = new Intent(context, PlanPaymentConfirmationActivity.class);
        if (plan != null)
            intent.putExtra(SELECTED_PLAN, plan);

        return intent;
    }

    /**
     * Filled by the generated members injector; all four are handed to the view model, so
     * injection must happen before it is built.
     */
    @Inject
    VenueRepository venueRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PlansRepository plansRepository;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout comes first, then injection, then the view model, because the view model
        // constructor needs the injected repositories. onViewAttached comes before initState so
        // any callback made while reading the intent reaches this view.
        setContentView(R.layout.activity_plan_payment_confirmation);
        getAppComponent().inject(this);

        setAllowTermsAndConditionsCheck(false);

        viewModel = new PlanPaymentConfirmationViewModel(PrilatiaApplication.instance(this), venueRepository,
                userRepository, paymentRepository, plansRepository);
        viewModel.onViewAttached(this);

        viewModel.initState(getIntent());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(R.string.OnBoardingPlanPaymentConfirmation_toolbar);
        }

        // Venue data is requested last, after the toolbar is set up; buildInitialLayout later
        // reads the venue's billingDate.
        viewModel.getVenueData();
    }

    /**
     * Called back by the view model with the user, the plan and an optional payment method. The
     * effective and expiry calendars are built once here and shared by the list and payment-method
     * builders.
     */
    public void buildInitialLayout(final int userId, final MemberPlan selectedPlan, PaymentMethod paymentMethod){

            final Calendar effectiveDate = AppUtil.getCalendarInstance(this, viewModel.getSelectedPlan().getEffectiveDate(), 0);
            final Calendar expiryDate = AppUtil.getCalendarInstance(this, viewModel.getSelectedPlan().getExpiryDate(), 0);

        TextView descriptionTextView = findViewById(R.id.descriptionTextView);

        // No venue, or a billingDate of -1, hides the description. Otherwise one-off and yearly
        // plans get fixed text, and every other plan gets the monthly text with the billing day
        // passed through AppUtil.ordinal.
        if (viewModel.getVenue() != null && viewModel.getVenue().billingDate != -1) {
            if (viewModel.getSelectedPlan().isOneOffPlan()) {
                descriptionTextView.setText(getString(R.string.plan_payment_confirmation_one_off_plan));

            } else if (viewModel.getSelectedPlan().isYearlyPlan()){
                descriptionTextView.setText(getString(R.string.plan_payment_confirmation_yearly_plan));

            } else {
                descriptionTextView.setText(String.format(getString(R.string.plan_payment_confirmation_monthly_plan),
                        AppUtil.ordinal(viewModel.getVenue().billingDate)));
            }
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        buildPaymentListLayout(userId, selectedPlan, effectiveDate, expiryDate);
        buildPaymentMethodLayout(paymentMethod, selectedPlan, effectiveDate, expiryDate);

        final DoneButtonLayout doneButton = findViewById(R.id.doneButton);
        doneButton.showBlackLine(false);

        // A zero price, or a payment method whose typeId is 2, selects the alternative button
        // label; a null payment method with a nonzero price keeps the default.
        if (selectedPlan.getPrice() == 0 || (paymentMethod != null && paymentMethod.typeId == 2)) {
            doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2));
        } else {
            doneButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button));
        }

        // The button only starts the subscription; confirmPayment rebuilds its dates from the view
        // model instead of reusing the calendars above.
        doneButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPayment(userId, selectedPlan);
            }
        });
    }

    /**
     * Adds a placeholder plan row with an empty subtitle and amount and hides the amount and
     * footer parts of the totals block. It then asks the view model for a price, and
     * updatePaymentListLayout later replaces that row.
     */
    private void buildPaymentListLayout(final int userId, MemberPlan plan, final Calendar effectiveDate, final Calendar expiryDate) {
        if (plan == null)
            return;

        LinearLayout txtTitle = (LinearLayout) findViewById(R.id.payment_list_title);
        TextView txtTitleTextView = (TextView) txtTitle.findViewById(R.id.titleTextView);
        txtTitleTextView.setText(getString(R.string.OnBoardingPlanPaymentConfirmation_summary_title));

        // plan
        LinearLayout paymentList = (LinearLayout) findViewById(R.id.payment_list);
        paymentList.addView(CreatePaymentItemView(R.drawable.ic_plan, plan.getPlanName(), "", ""));

        // subtotal total
        LinearLayout total = (LinearLayout) findViewById(R.id.plan_payment_total);
        total.findViewById(R.id.footerTextAreaLayout).setVisibility(View.GONE);
        total.findViewById(R.id.amountTextView).setVisibility(View.GONE);
        total.findViewById(R.id.amountTitleTextView).setVisibility(View.GONE);

        // Calendar millis are divided by 1000 because AppUtil's date helpers take epoch seconds as
        // an int. Expiry is sent as null unless it is after the effective date, so equal effective
        // and expiry timestamps give no expiry string.
        String effectiveDateString = AppUtil.dateStringYYYYMMDD(this, (int)(effectiveDate.getTimeInMillis()/1000));
        String expiryDateString = viewModel.getSelectedPlan().getExpiryDate() > viewModel.getSelectedPlan().getEffectiveDate() ?
                AppUtil.dateStringYYYYMMDD(this, (int)(expiryDate.getTimeInMillis()/1000)) : null;

        viewModel.getPlanPrice(userId, plan.getPlanId(), effectiveDateString, expiryDateString);
    }

    /**
     * Runs when the invoice arrives; a null invoice leaves the placeholder row from
     * buildPaymentListLayout in place.
     */
    public void updatePaymentListLayout(MemberPlan plan, Invoice invoice) {
        if (invoice == null)
            return;

        LinearLayout paymentList = (LinearLayout) findViewById(R.id.payment_list);
        // Clearing first drops the placeholder, so the plan appears once, now with the invoice
        // description and subtotal.
        paymentList.removeAllViews();
        paymentList.addView(CreatePaymentItemView(R.drawable.ic_plan, plan.getPlanName(),
                invoice.description, AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.subtotal)));

        // The setup fee and deposit are listed only when positive and are summed here, so the
        // shown subtotal and total include them on top of the invoice's own subtotal and total.
        float totalAdditionalFees = 0.0f;

        if (invoice.setupFee > 0) {
            totalAdditionalFees += invoice.setupFee;

            String setupFeeText = "Setup fee";
            String setupFeeSubtitleText = "non-refundable";

            String setupFeeAmount = AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.setupFee);

            paymentList.addView(CreatePaymentItemView(0, setupFeeText, setupFeeSubtitleText, setupFeeAmount));
        }

        if (invoice.deposit > 0) {
            totalAdditionalFees += invoice.deposit;

            String depositText = "Deposit";
            String depositSubtitleText = "refundable at admin's discretion";

            String depositAmount = AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.deposit);

            paymentList.addView(CreatePaymentItemView(0, depositText, depositSubtitleText, depositAmount));
        }

        LinearLayout total = (LinearLayout) findViewById(R.id.plan_payment_total);

        float additionalTax = buildTaxLayout(invoice, totalAdditionalFees);

        // With fees, the subtotal is invoice.subtotal plus the fees, and the total also adds the
        // tax on those fees. For example, subtotal 100, total 110, setup fee 20 and deposit 30
        // show a subtotal of 150 and a total of 160 plus the extra tax from buildTaxLayout.
        // Without fees the invoice figures are shown unchanged.
        if (totalAdditionalFees > 0) {
            ((TextView) total.findViewById(R.id.subtotalTextView)).setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.subtotal + totalAdditionalFees));
            ((TextView) total.findViewById(R.id.totalTextView)).setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.total + totalAdditionalFees + additionalTax));
        } else {
            ((TextView) total.findViewById(R.id.subtotalTextView)).setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.subtotal));
            ((TextView) total.findViewById(R.id.totalTextView)).setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.total));
        }
    }

    /**
     * Inflates one tax row and titles it with the rate when the rate is positive. It returns the
     * tax charged on the extra fees so the caller can add it to the total, and each call appends a
     * new row to taxTitleLayout.
     */
    private float buildTaxLayout(Invoice invoice, float totalAdditionalFees) {
        float additionalTax = 0;

        LinearLayout taxTitleLayout = findViewById(R.id.taxTitleLayout);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, taxTitleLayout, false);

        TextView taxTitleTextView = view.findViewById(R.id.taxTitleTextView);
        String taxTitleText = getString(R.string.plan_payment_confirmation_tax_title);

        if (invoice.taxRate > 0)
            taxTitleText += " (" + invoice.taxRate + "%)";

        taxTitleTextView.setText(taxTitleText);

        TextView taxTextView = view.findViewById(R.id.taxTextView);

        if (totalAdditionalFees > 0) {
            // The extra tax is the fees times the rate read as a percentage, added to the
            // invoice's own tax for display. With no fees the extra tax stays 0 and the invoice
            // tax is shown as it is.
            additionalTax = totalAdditionalFees * (invoice.taxRate / 100);
            float totalTax = invoice.tax + additionalTax;

            taxTextView.setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, totalTax));

        } else {
            taxTextView.setText(AppUtil.formatCurrencyTwoDecimal(invoice.currencySymbol, invoice.tax));
        }

        taxTitleLayout.addView(view);
        
        return additionalTax;
    }

    /**
     * Hides the payment-method block when there is no method; otherwise fills in the card image,
     * type name and last four digits and makes the block visible.
     */
    private void buildPaymentMethodLayout(final PaymentMethod paymentMethod, final MemberPlan selectedPlan, final Calendar startDate, final Calendar endDate) {
        LinearLayout paymentMethodLayout = findViewById(R.id.selected_payment_method);
        if (paymentMethod == null) {
            paymentMethodLayout.setVisibility(View.GONE);
            return;
        }

        ImageView paymentImageView = paymentMethodLayout.findViewById(R.id.paymentImageView);
        paymentImageView.setImageResource(AppUtil.getCardImageResource(paymentMethod));

        TextView paymentNameTextView = paymentMethodLayout.findViewById(R.id.paymentNameTextView);
        paymentNameTextView.setText(paymentMethod.typeName);

        TextView paymentIdTextView = paymentMethodLayout.findViewById(R.id.paymentIdTextView);
        paymentIdTextView.setText(paymentMethod.last4);

        paymentMethodLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one list row from an icon, title, subtitle and amount, in that order. An icon of 0
     * clears the background, which is how the fee rows show no icon.
     */
    private View CreatePaymentItemView(int resIcon, String text1, String text2, String text3) {
        View item = this.getLayoutInflater().inflate(R.layout.list_item_w_icon_title_subtitle_amount, null);

        ImageView iconImageView = item.findViewById(R.id.iconImageView);
        iconImageView.setBackgroundResource(resIcon);

        TextView title_txtView = item.findViewById(R.id.titleTextView);
        title_txtView.setText(text1);

        TextView subtitle_txtView = item.findViewById(R.id.subtitleTextView);
        subtitle_txtView.setText(text2);

        TextView amount_txtView = item.findViewById(R.id.amountTextView);
        amount_txtView.setText(text3);

        return item;
    }

    /**
     * Recomputes the dates from the view model's selected plan, marks whether the effective date
     * is today, and asks the view model to subscribe. Expiry follows the same null rule as the
     * price request, so both calls describe the same period.
     */
    private void confirmPayment(final int userId, final MemberPlan selectedPlan) {

        final Calendar effectiveDate = AppUtil.getCalendarInstance(this, viewModel.getSelectedPlan().getEffectiveDate(), 0);
        final Calendar expiryDate = AppUtil.getCalendarInstance(this, viewModel.getSelectedPlan().getExpiryDate(), 0);

        boolean today = AppUtil.isToday(this.getApplicationContext(), (int)(effectiveDate.getTimeInMillis()/1000));
        String effectiveDateString = AppUtil.dateStringYYYYMMDD(this.getApplicationContext(), (int)(effectiveDate.getTimeInMillis()/1000));
        String expiryDateString = viewModel.getSelectedPlan().getExpiryDate() > viewModel.getSelectedPlan().getEffectiveDate() ?
                AppUtil.dateStringYYYYMMDD(this.getApplicationContext(), (int)(expiryDate.getTimeInMillis()/1000)) : null;

        viewModel.subscribeToPlan(userId, selectedPlan.getPlanId(), effectiveDateString, expiryDateString, today);
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches after onPause detached the view model, so its callbacks reach this screen
        // again.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // View-model state is written before super, so it lands in the same bundle the framework
        // saves.
        viewModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showRefreshing(final boolean shouldShow, final boolean cancellable) {
        if (shouldShow) {
            showLoadingScreen(cancellable);
        } else {
            hideLoadingScreen(cancellable);
        }
    }

    @Override
    public void showError(final int errorCode, final String message, final String nessage, final HashMap<String, String> headers) {
        // On a general error, pressing OK finishes the activity.
        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
                close();
            }
        });

        new ApiErrorDialogUtil(this, errorCode, message, nessage, getString(R.string.OnBoardingPlanPaymentConfirmation_fail),
                okButton, null, null, headers);
    }

    @Override
    public void showPaymentError(final int errorCode, final String message, final String nessage, final HashMap<String, String> headers) {
        // A payment error keeps the screen open: OK only dismisses the dialog, and Retry repeats
        // confirmPayment for the signed-in member, using -1 when no authenticated user is found.
        ApiErrorDialogButton okButton = new ApiErrorDialogButton(getString(R.string.apiError_OK), new Runnable() {
            @Override
            public void run() {
                // do nothing
            }
        });

        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                User usr = APIAuthService.getAuthenticatedUser(PlanPaymentConfirmationActivity.this);
                confirmPayment(usr != null ? usr.memberId : -1, viewModel.getSelectedPlan());
            }
        });

        new ApiErrorDialogUtil(this, errorCode, message, nessage, null,
                okButton, null, retryButton, headers);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void nextOnBoarding() {
        // Without onboarding assets, as with the plan-only starting intent, the screen goes to the
        // plans list; otherwise it passes 3 and the same assets to nextOnBoardingPage.
        if (viewModel.getOnBoardingAssets() == null) {
            OptixNavUtils.Organizations.showPlans(this);
            return;
        }

        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, viewModel.getOnBoardingAssets());
    }

    public void close() {
        finish();
    }

    @Override
    protected void loadingScreenAnimationCompleted() {
        // When the loading screen's closing animation completes, the flow moves on through
        // nextOnBoarding.
        super.loadingScreenAnimationCompleted(true);
        nextOnBoarding();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // onActivityResult runs before onResume, while the view model is still detached from
        // onPause, so it is reattached first to let confirmPayment's callbacks reach this view.
        viewModel.onViewAttached(this);
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode)
        {
            // An OK result for request code 9 starts the subscription again for the signed-in
            // member, or for -1 if there is none.
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    User usr = APIAuthService.getAuthenticatedUser(this);
                    confirmPayment(usr != null ? usr.memberId : -1, viewModel.getSelectedPlan());
                }
                break;
        }
    }
}
