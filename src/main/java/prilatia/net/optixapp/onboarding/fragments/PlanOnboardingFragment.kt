/*
 * Lists the venue's public plans as a single-choice list and keeps the choice in the onboarding
 * assets' selectedPlan. Each pick goes through selectPlan, which stores the plan and swaps a
 * PlanDetailOnboardingFragment for it into the detail container. A plan chosen earlier is checked
 * again when the view is rebuilt. savePage blocks going on while a required plan is missing.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page to choose one of the venue's public plans; the chosen plan's detail shows below the list.
 * A required plan must be chosen before going on.
 */
class PlanOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository

    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_plan, container, false)
        view.findViewById<TextView>(R.id.onboardingPageTitle).text = getString(R.string.Onboarding_plan_title)
        listView = view.findViewById(R.id.selectionListView)
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        val assets = onBoardingAssets
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice,
            assets.publicPlans.map { plan ->
                val price = plan.getActualPriceFormatted(currencySymbol)
                // Each row reads name, two spaces, then the price, with /period added only for
                // recurring plans.
                plan.getPlanName() + "  " + if (plan.isOneOffPlan()) price else price + "/" + plan.getPeriod()
            })
        listView.setOnItemClickListener { _, _, position, _ -> selectPlan(position) }

        assets.selectedPlan?.let { selected ->
            val index = assets.publicPlans.indexOfFirst { it.getPlanId() == selected.getPlanId() }
            if (index >= 0) {
                listView.setItemChecked(index, true)
                // After a configuration change the child fragment manager restores the detail
                // fragment, so only the row is checked; a fresh view also shows the detail.
                if (savedInstanceState == null) selectPlan(index)
            }
        }
        return view
    }

    private fun selectPlan(position: Int) {
        // position comes from the list built over publicPlans, so it indexes the same list.
        val plan = onBoardingAssets.publicPlans[position]
        onBoardingAssets.selectedPlan = plan
        // replace leaves a single detail fragment in the container, the one for the latest pick.
        childFragmentManager.beginTransaction()
            .replace(R.id.planDetailContainer, PlanDetailOnboardingFragment.newInstance(plan))
            .commit()
    }

    override fun savePage(onSaved: () -> Unit) {
        // Only when the requirement applies and nothing is chosen does a toast show and onSaved
        // stay uncalled; otherwise the page passes without any request.
        if (OnBoardingAssets.checkPlanRequirements(onBoardingAssets) && onBoardingAssets.selectedPlan == null) {
            Toast.makeText(requireContext(), R.string.Onboarding_plan_required, Toast.LENGTH_LONG).show()
            return
        }
        onSaved()
    }
}
