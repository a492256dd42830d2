/*
 * Reads the invoice, member and team ids from the intent and loads the billed account's payment
 * methods into a list. Paying is allowed once a verified method is selected. A successful return
 * from the card form reloads the list. The pay button sends either an invoice payment or a draft
 * payment, chosen by the pending flag. Every request goes into one CompositeDisposable that
 * onDestroy clears, so no callback runs on a destroyed activity.
 */
package prilatia.net.optixapp.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.model.PaymentMethodInfo;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Pays one invoice (or a pending draft) with a stored payment method of the account it is billed
 * to: the team's methods for a team invoice, the member's own otherwise. The default method is
 * chosen at first. Returns RESULT_OK once paid.
 */
public class ConfirmPaymentActivity extends GenericActivity {

    /**
     * The three ids default to -1 when absent from the intent, and a team id above -1 marks a team
     * invoice throughout the class.
     */
    public static final String EXTRA_INVOICE_ID = "extra:invoice:id";
    public static final String EXTRA_MEMBER_ID = "extra:invoice:memberId";
    public static final String EXTRA_TEAM_ID = "extra:invoice:teamId";
    public static final String EXTRA_AMOUNT = "extra:invoice:amount";
    public static final String EXTRA_CURRENCY_SYMBOL = "extra:invoice:currencySymbol";
    public static final String EXTRA_IS_PENDING = "extra:invoice:isPending";

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    VenueRepository venueRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();

    private int invoiceId;
    private int memberId;
    private int teamId;
    private boolean isPending;

    /**
     * Replaced by a new copy on each load; selectedPaymentMethod indexes this list with the
     * adapter's selection index, so both must refer to the same list.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    private PaymentMethodsAdapter adapter;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        // Injection comes before loadPaymentMethods below, which needs paymentRepository.
        getAppComponent().inject(this);

        invoiceId = getIntent().getIntExtra(EXTRA_INVOICE_ID, -1);
        memberId = getIntent().getIntExtra(EXTRA_MEMBER_ID, -1);
        teamId = getIntent().getIntExtra(EXTRA_TEAM_ID, -1);
        isPending = getIntent().getBooleanExtra(EXTRA_IS_PENDING, false);
        // The amount is put as a nullable Double, so it may be absent.
        double amount = getIntent().getDoubleExtra(EXTRA_AMOUNT, 0);
        String currencySymbol = getIntent().getStringExtra(EXTRA_CURRENCY_SYMBOL);

        setupDefaultToolbar(R.string.ConfirmPayment_title);

        ListView listView = findViewById(R.id.paymentMethodsListView);
        // the adapter describes the member's own methods under the personal header, a team's under any other
        adapter = new PaymentMethodsAdapter(this, paymentMethods, getString(teamId > -1 ? R.string.ConfirmPayment_pay_with
                : R.string.PaymentMethods_personal_payment_method), PaymentMethodsAdapter.AdapterType.ConfirmType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                if (item instanceof PaymentMethod) {
                    // indexOf maps the tapped item back to its place in paymentMethods, because
                    // the adapter also has rows that are not payment methods.
                    adapter.setSelectedPaymentMethodIndex(paymentMethods.indexOf(item));
                    updatePayButton();
                } else if (position == adapter.getCount() - 1) {
                    // The add row: the new method is for the same account as the invoice.
                    OptixNavUtils.Payments.showSpreedlyWebview(ConfirmPaymentActivity.this,
                            teamId > -1 ? -1 : memberId, teamId, venueRepository.getVenueId(), tokenHost());
                }
            }
        });

        payButton = findViewById(R.id.payButton);
        // An amount missing from the intent reads as 0, and it is cast to float for formatting
        // with the currency symbol.
        payButton.setText(getString(R.string.ConfirmPayment_pay_amount, AppUtil.formatCurrencyTwoDecimal(currencySymbol, (float) amount)));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        // Runs after the adapter and pay button exist, because its success callback updates both.
        loadPaymentMethods();
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9: a payment method was added in the card form.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            // The reload makes the newly added method appear in the list and rechecks whether the
            // pay button is enabled.
            loadPaymentMethods();
        }
    }

    private String tokenHost() {
        // Returns an empty string while the venue or its membership is not loaded.
        if (APIVenueService.venue == null || APIVenueService.venue.membership == null)
            return "";
        return APIVenueService.venue.membership.subdomainUrl;
    }

    private void loadPaymentMethods() {
        showLoadingScreen();
        // A team invoice is paid with the team's methods, a personal one with the member's.
        disposable.add(paymentRepository.getCard(teamId > -1 ? teamId : -1, memberId)
                .subscribe(new Consumer<PaymentMethodInfo>() {
                    @Override
                    public void accept(PaymentMethodInfo paymentMethodInfo) {
                        hideLoadingScreen(false);
                        // The list is copied and handed to the adapter before updatePayButton, so
                        // the button matches the new selection; after an error the previous list
                        // stays.
                        paymentMethods = new ArrayList<>(paymentMethodInfo.getCards());
                        adapter.setPaymentMethods(paymentMethods);
                        updatePayButton();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingScreen(false);
                        showErrorMessage(throwable, getString(R.string.PaymentMethods_error));
                    }
                }));
    }

    /**
     * Paying needs a chosen method that is verified.
     */
    private void updatePayButton() {
        PaymentMethod selected = selectedPaymentMethod();
        // A selected method whose isVerified is false keeps the button disabled, and so does
        // having no selection at all.
        payButton.setEnabled(selected != null && selected.isVerified);
    }

    private PaymentMethod selectedPaymentMethod() {
        int index = adapter.getSelectedPaymentMethodIndex();
        // An index of -1 means nothing is selected; any other index must lie within
        // paymentMethods.
        return index > -1 ? paymentMethods.get(index) : null;
    }

    private void pay() {
        PaymentMethod selected = selectedPaymentMethod();
        // Nothing is sent when no method is selected.
        if (selected == null) return;

        AmplitudeAnalytics.trackEvent(this, "Confirm Payment - Pay tapped");
        showLoadingScreen();
        // A pending invoice has no number yet: the account's draft is paid instead.
        Single<Integer> request = isPending
                ? paymentRepository.payDraftInvoice(teamId, memberId, selected.paymentId)
                : paymentRepository.payInvoice(invoiceId, selected.paymentId);

        // The request runs on the io scheduler and its result arrives on the main thread, so the
        // toast, setResult and finish run there.
        disposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer paidInvoiceId) {
                        hideLoadingScreen(false);
                        AmplitudeAnalytics.trackEvent(ConfirmPaymentActivity.this, "Confirm Payment - Paid");
                        Toast.makeText(ConfirmPaymentActivity.this, R.string.ConfirmPayment_paid, Toast.LENGTH_LONG).show();
                        // RESULT_OK is how the caller learns that the payment went through.
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingScreen(false);
                        // On failure the activity stays open with the same selection, so the user
                        // can try again.
                        showErrorMessage(throwable, getString(R.string.ConfirmPayment_failed));
                    }
                }));
    }
}
