/*
 * Lists the member's payment methods, lets a tap make one the default and opens an embedded card
 * form to add another. loadPaymentMethods fetches the cards into the paymentMethods list shared
 * with the adapter and copies the list and its default into the onboarding assets. setDefault and
 * paymentMethodAdded keep those assets current as the user acts. The card form runs as a child
 * fragment in spreedlyContainer and is removed by closeCardForm. savePage lets the user go on only
 * when the venue's payment requirement, checked against the assets, is met.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.PaymentMethodsAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.SpreedlyWebViewActivity
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page to choose the member's default payment method, or add one in the card form shown in
 * place. A required payment method must be set before going on.
 */
class PaymentMethodOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()
    /**
     * Same list instance the adapter is built with; loadPaymentMethods refills it in place rather
     * than replacing it.
     */
    private val paymentMethods = ArrayList<PaymentMethod>()
    private lateinit var adapter: PaymentMethodsAdapter
    private lateinit var spreedlyContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_payment_method, container, false)
        spreedlyContainer = view.findViewById(R.id.spreedlyContainer)

        val listView = view.findViewById<ListView>(R.id.paymentMethodsListView)
        adapter = PaymentMethodsAdapter(requireContext(), paymentMethods,
            getString(R.string.PaymentMethods_personal_payment_method), PaymentMethodsAdapter.AdapterType.ConfirmType)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val item = adapter.getItem(position)
            // Rows holding a PaymentMethod set the default; a non-method row at the last position
            // opens the card form, and any other row does nothing.
            if (item is PaymentMethod) {
                setDefault(item)
            } else if (position == adapter.count - 1) {
                showCardForm()
            }
        }

        // Loading starts with every new view, so returning to the page refreshes the list from the
        // server.
        loadPaymentMethods()
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun loadPaymentMethods() {
        disposable.add(paymentRepository.getCard(-1, onBoardingAssets.memberId)
            .subscribe({ info ->
                paymentMethods.clear()
                paymentMethods.addAll(info.cards)
                adapter.setPaymentMethods(paymentMethods)
                onBoardingAssets.paymentMethodList = paymentMethods
                // The default becomes the first card flagged defaultCard, or null when no card is
                // flagged.
                onBoardingAssets.defaultPaymentMethod = paymentMethods.firstOrNull { it.defaultCard }
            }, { showSaveError(it) }))
    }

    private fun setDefault(paymentMethod: PaymentMethod) {
        disposable.add(paymentRepository.setDefaultCard(paymentMethod.paymentId, paymentMethod.processorId)
            .subscribe({
                // The adapter selection and the assets' default change only after the server
                // accepts the new default; on error both stay as they were.
                adapter.setSelectedPaymentMethodIndex(paymentMethods.indexOf(paymentMethod))
                onBoardingAssets.defaultPaymentMethod = paymentMethod
            }, { showSaveError(it) }))
    }

    /**
     * The venue's card form, for the member's own account.
     */
    private fun showCardForm() {
        val url = SpreedlyWebViewActivity.formUrl(onBoardingAssets.memberId, -1,
            venueRepository.venueId, APIVenueService.venue?.membership?.subdomainUrl ?: "", -1)
        // The container is shown before the form fragment is put into it; closeCardForm undoes
        // both.
        spreedlyContainer.visibility = View.VISIBLE
        childFragmentManager.beginTransaction()
            .replace(R.id.spreedlyContainer, SpreedlyWebViewOnboardingFragment.newInstance(url))
            .commit()
    }

    /**
     * Called by the card form once a method was added.
     */
    fun paymentMethodAdded() {
        closeCardForm()
        // The form is closed first, then the cards are fetched again so the new method appears and
        // the default is recomputed.
        loadPaymentMethods()
    }

    fun closeCardForm() {
        childFragmentManager.findFragmentById(R.id.spreedlyContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        spreedlyContainer.visibility = View.GONE
    }

    override fun savePage(onSaved: () -> Unit) {
        // When the requirement applies and no method is set, a toast explains it and onSaved is
        // not called, so the page does not report itself saved.
        if (OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets) && !OnBoardingAssets.isPaymentMethodSet(onBoardingAssets)) {
            Toast.makeText(requireContext(), R.string.Onboarding_payment_required, Toast.LENGTH_LONG).show()
            return
        }
        onSaved()
    }
}
