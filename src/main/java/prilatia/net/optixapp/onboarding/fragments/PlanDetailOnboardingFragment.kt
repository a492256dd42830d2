/*
 * Shows one plan's name, price, setup fee and deposit from the parcel it was created with. It then
 * asks the plans repository for the member's price and fills in the first-invoice line when the
 * answer arrives. newInstance puts the plan into the arguments that onCreateView reads, and the
 * request is held in a disposable that onDestroyView clears. PlanOnboardingFragment hosts one of
 * these for the selected plan.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * One plan during onboarding: price, setup fee, deposit and what the first invoice comes to, as
 * the server prices it for this member.
 */
class PlanDetailOnboardingFragment : Fragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_plan_detail, container, false)
        // The plan must have been set by newInstance; without it the non-null assertion throws.
        val plan: MemberPlan = requireArguments().getParcelable(ARG_PLAN)!!
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""

        view.findViewById<TextView>(R.id.planNameTextView).text = plan.getPlanName()
        val price = plan.getActualPriceFormatted(currencySymbol)
        view.findViewById<TextView>(R.id.planPriceTextView).text =
            if (plan.isOneOffPlan()) "$price one-time charge" else price + "/" + plan.getPeriod()
        view.findViewById<TextView>(R.id.planSetupFeeTextView).text =
            getString(R.string.PlanDetail_setup_fee, AppUtil.formatCurrencyTwoDecimal(currencySymbol, plan.setupFee))
        view.findViewById<TextView>(R.id.planDepositTextView).text =
            getString(R.string.PlanDetail_deposit, AppUtil.formatCurrencyTwoDecimal(currencySymbol, plan.deposit))

        val totalTextView = view.findViewById<TextView>(R.id.planFirstInvoiceTextView)
        val memberId = onBoardingAssets.memberId
        // The plan starts on its effective date, or today when it has none.
        val start = if (plan.effectiveDate > 0) plan.effectiveDate else (System.currentTimeMillis() / 1000).toInt()
        // An expiry of zero, or one not after the start, sends no end date at all; the start date
        // is always sent.
        val end = if (plan.expiryDate > start) AppUtil.dateStringYYYYMMDD(requireContext(), plan.expiryDate) else null
        disposable.add(plansRepository.getMemberPlanPrice(memberId, plan.getPlanId(), AppUtil.dateStringYYYYMMDD(requireContext(), start), end)
            .withDefaultThreading()
            .subscribe({ invoice ->
                // The setup fee and deposit are billed with the plan, taxed at its rate.
                val fees = invoice.setupFee + invoice.deposit
                // With total 100, setup fee 20, deposit 30 and a tax rate of 0 the line shows 150;
                // any other rate adds that percentage of the 50 in fees.
                totalTextView.text = getString(R.string.PlanDetail_first_invoice,
                    AppUtil.formatCurrencyTwoDecimal(currencySymbol, invoice.total + fees + fees * (invoice.taxRate / 100)))
            }, {
                // If pricing fails the line is left blank and no error is shown.
                totalTextView.text = ""
            }))
        return view
    }

    override fun onDestroyView() {
        // Clearing here, not in onDestroy, drops a pending price request once its TextView is
        // gone, so the callback never writes to a discarded view.
        disposable.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PLAN = "plan"

        fun newInstance(plan: MemberPlan): PlanDetailOnboardingFragment {
            val fragment = PlanDetailOnboardingFragment()
            val arguments = Bundle()
            arguments.putParcelable(ARG_PLAN, plan)
            fragment.arguments = arguments
            return fragment
        }
    }
}
