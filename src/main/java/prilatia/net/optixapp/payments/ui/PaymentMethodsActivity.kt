/*
 * Edits the stored payment methods of one account, either the member's own or a team's, picked
 * from the launching intent. A single list, paymentMethods, backs the adapter and is refilled by
 * each load. Changes go through PaymentRepository with a loading screen shown while they run. Each
 * request joins one CompositeDisposable that is cleared in onDestroy. The auto-pay switch sends a
 * request only when the user presses it, so the code can set it without starting a save. The
 * result intent is set in onCreate, before any action.
 */
package prilatia.net.optixapp.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The stored payment methods of one account, the member's own or a team's: make one the default,
 * remove one, verify an unverified one, add a new one and switch automatic payment of invoices
 * on or off. Always returns RESULT_OK, with the team (if any) under "team".
 */
class PaymentMethodsActivity : GenericActivity() {

    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()

    /**
     * Kept as it arrived, so the result intent can hand the same team back.
     */
    private var team: Organization? = null
    /**
     * Only one of orgId and memberId is set from the id extra; the other stays -1. The pair is
     * passed as-is to getCard and setAutoPayment.
     */
    private var orgId = -1
    private var memberId = -1

    private lateinit var listView: ListView
    private lateinit var autoPaySwitch: SwitchCompat
    private lateinit var adapter: PaymentMethodsAdapter
    /**
     * The adapter is given this list, and loadPaymentMethods clears and refills it in place rather
     * than replacing it.
     */
    private val paymentMethods = ArrayList<PaymentMethod>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_methods)
        // Must run before anything touches the injected lateinit repositories.
        appComponent.inject(this)

        team = intent.getParcelableExtra(EXTRA_TEAM)
        val id = intent.getIntExtra(EXTRA_ID, -1)
        // The extra is read as nullable; a missing type falls into the else branch and is handled
        // as a team.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as MainOptionItem.MainOptionItemType?
        // A personal account is keyed by the member id, a team by its organization id.
        if (type == MainOptionItem.MainOptionItemType.Personal) {
            memberId = id
        } else {
            orgId = id
        }

        // Team header: the title extra first, then the team's name, then an empty string. Personal
        // accounts always get the fixed string.
        val headerName = if (orgId > -1)
            intent.getStringExtra(EXTRA_TITLE) ?: team?.name ?: ""
        else
            getString(R.string.PaymentMethods_personal_payment_method)
        setupDefaultToolbar(R.string.PaymentMethods_title)

        listView = findViewById(R.id.paymentMethodsListView)
        autoPaySwitch = findViewById(R.id.autoPaySwitch)
        adapter = PaymentMethodsAdapter(this, paymentMethods, headerName, PaymentMethodsAdapter.AdapterType.EditType)
        listView.adapter = adapter
        // Rows that hold a PaymentMethod open the options dialog. The last row, when it is not a
        // method, starts adding one. Any other row does nothing.
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position)
            if (item is PaymentMethod) {
                showPaymentMethodOptions(item)
            } else if (position == adapter.count - 1) {
                addPaymentMethod()
            }
        }
        // isPressed is false when isChecked is set in code, both after a load and when a failed
        // change is undone, so only a real tap reaches setAutoPayment.
        autoPaySwitch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) setAutoPayment(checked)
        }

        // Setting the result here means that leaving by back, without any action, still returns
        // RESULT_OK with the team.
        val result = Intent()
        team?.let { result.putExtra(EXTRA_TEAM, it) }
        setResult(Activity.RESULT_OK, result)

        loadPaymentMethods()
    }

    override fun onDestroy() {
        // Cancels pending requests so their callbacks do not touch the views after destruction.
        disposable.clear()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9: a payment method was added or verified in the card form.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            loadPaymentMethods()
        }
    }

    private fun loadPaymentMethods() {
        showLoadingScreen()
        disposable.add(paymentRepository.getCard(orgId, memberId)
            .subscribe({ info ->
                hideLoadingScreen(false)
                // Clearing and then adding keeps the same list instance that the adapter holds.
                paymentMethods.clear()
                paymentMethods.addAll(info.cards)
                adapter.setPaymentMethods(paymentMethods)
                // Reflects the server's state without sending a request, because the listener
                // ignores changes that were not pressed.
                autoPaySwitch.isChecked = info.autoPayEnabled
            }, { showError(it) }))
    }

    private fun showPaymentMethodOptions(paymentMethod: PaymentMethod) {
        // The options depend on the card. For example, a card that is already the default and
        // verified gets only Remove, so which = 0 falls into the else branch and removes it.
        val options = arrayListOf<String>()
        if (!paymentMethod.defaultCard) options.add(getString(R.string.PaymentMethods_set_default))
        if (!paymentMethod.isVerified) options.add(getString(R.string.PaymentMethods_verify))
        options.add(getString(R.string.PaymentMethods_remove))

        AlertDialog.Builder(this)
            .setTitle(paymentMethod.typeName + " " + paymentMethod.last4)
            .setItems(options.toTypedArray()) { _, which ->
                when (options[which]) {
                    getString(R.string.PaymentMethods_set_default) -> setDefault(paymentMethod)
                    getString(R.string.PaymentMethods_verify) -> verifyPaymentMethod(paymentMethod)
                    else -> removePaymentMethod(paymentMethod)
                }
            }
            .show()
    }

    private fun setDefault(paymentMethod: PaymentMethod) {
        AmplitudeAnalytics.trackEvent(this, "Payment Methods - Set default")
        showLoadingScreen()
        disposable.add(paymentRepository.setDefaultCard(paymentMethod.paymentId, paymentMethod.processorId)
            .subscribe({
                hideLoadingScreen(false)
                // indexOf relies on PaymentMethod equality to find the card inside the list that
                // the adapter shows.
                adapter.setSelectedPaymentMethodIndex(paymentMethods.indexOf(paymentMethod))
            }, { showError(it) }))
    }

    private fun removePaymentMethod(paymentMethod: PaymentMethod) {
        AmplitudeAnalytics.trackEvent(this, "Payment Methods - Remove")
        showLoadingScreen()
        disposable.add(paymentRepository.removeCard(paymentMethod.paymentId, paymentMethod.processorId)
            .subscribe({
                hideLoadingScreen(false)
                adapter.removePaymentMethod(paymentMethod)
            }, { showError(it) }))
    }

    private fun setAutoPayment(autoPayment: Boolean) {
        AmplitudeAnalytics.trackEvent(this, "Payment Methods - Auto payment changed")
        showLoadingScreen()
        disposable.add(paymentRepository.setAutoPayment(orgId, memberId, autoPayment)
            .subscribe({
                hideLoadingScreen(false)
            }, {
                // Puts the switch back to where it was before the tap, because the server kept the
                // old setting. The listener skips this change because the button is not pressed.
                autoPaySwitch.isChecked = !autoPayment
                showError(it)
            }))
    }

    private fun addPaymentMethod() {
        AmplitudeAnalytics.trackEvent(this, "Payment Methods - Add tapped")
        OptixNavUtils.Payments.showSpreedlyWebview(this, memberId, orgId, venueRepository.venueId, tokenHost())
    }

    private fun verifyPaymentMethod(paymentMethod: PaymentMethod) {
        // Opens the same form as addPaymentMethod, but with this method's paymentId.
        OptixNavUtils.Payments.showSpreedlyWebview(this, memberId, orgId, venueRepository.venueId, tokenHost(), paymentMethod.paymentId)
    }

    /**
     * The card form is served from the venue's own web address.
     */
    private fun tokenHost(): String = APIVenueService.venue?.membership?.subdomainUrl ?: ""

    private fun showError(throwable: Throwable) {
        // Every failure path comes through here, so the loading screen never stays up after an
        // error.
        hideLoadingScreen(false)
        showErrorMessage(throwable, getString(R.string.PaymentMethods_error))
    }

    companion object {
        const val EXTRA_TEAM = "team"
        const val EXTRA_ID = "id"
        const val EXTRA_TYPE = "type"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_TITLE = "title"

        /**
         * id is the member id for a Personal row and the organization id for a team; source is 0
         * from the payment methods overview and -1 from the team screen.
         */
        fun getStartingIntent(context: Context, team: Organization?, id: Int, type: MainOptionItem.MainOptionItemType,
                              source: Int, title: String?): Intent {
            // The team may be null for a personal account; a null title falls back to the team's
            // name in onCreate.
            val intent = Intent(context, PaymentMethodsActivity::class.java)
            intent.putExtra(EXTRA_TEAM, team)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_TITLE, title)
            return intent
        }
    }
}
