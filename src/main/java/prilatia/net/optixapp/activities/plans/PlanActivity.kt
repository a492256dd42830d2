/*
 * Lists the plans of the signed-in member and of each team the member administers, grouped in
 * titled sections. loadPlans runs on each resume: it fetches the member, builds one stream per
 * section, waits for all of them, and hands the ordered list to showPlans, which rebuilds the
 * layout from scratch. The CompositeDisposable holds each load and is cleared when the activity is
 * destroyed. Tapping a plan opens PlanDetailActivity without the buy button. The separate buy
 * button is shown only when the plans feature is on.
 */
package prilatia.net.optixapp.activities.plans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The member's plans and the plans of the teams the member administers, one section each;
 * declined plans are left out. A plan opens its detail; "Buy a plan" (feature.plans) opens the
 * plans on sale.
 */
class PlanActivity : GenericActivity() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var teamRepository: TeamRepository

    private val disposable = CompositeDisposable()
    private lateinit var plansLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plans)
        // Fills the @Inject repositories; they must not be read before this call.
        appComponent.inject(this)

        setupDefaultToolbar(R.string.Plans_title)
        plansLayout = findViewById(R.id.plansLayout)

        val buyPlanButton = findViewById<Button>(R.id.buyPlanButton)
        if (Features.with(this).hasFeature("feature.plans")) {
            buyPlanButton.visibility = View.VISIBLE
            buyPlanButton.setOnClickListener {
                startActivity(PlanSaleSelectionActivity.getStartingIntent(this, null))
            }
        } else {
            buyPlanButton.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reloads the list.
        loadPlans()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun loadPlans() {
        showLoadingScreen()
        val memberId = APIAuthService.getMemberId(this)
        disposable.add(userRepository.getMember(memberId, true)
            .flatMap { member ->
                // Sections: the member's own plans, then one per administered team.
                val sections = arrayListOf<Flowable<Pair<String, List<MemberPlan>>>>(
                    Flowable.just(Pair(getString(R.string.Plans_my_plans), member.memberPlanArrayList ?: arrayListOf())))
                // Only teams whose admin flag is the string "1" get a section. A team without a
                // name gets an empty string as its title.
                member.organizationArrayList?.filter { it.admin == "1" }?.forEach { team ->
                    sections.add(teamRepository.getTeamPlans(team.organizationId).map { Pair(team.name ?: "", it) })
                }
                // concat subscribes to the sections one after another and keeps their order, so
                // the member's own plans come first. toList emits once, after every section has
                // completed.
                Flowable.concat(sections).toList().toFlowable()
            }
            .withDefaultThreading()
            .subscribe({ sections ->
                hideLoadingScreen(false)
                showPlans(sections)
            }, {
                hideLoadingScreen(false)
                showErrorMessage(it, getString(R.string.Plans_error))
            }))
    }

    private fun showPlans(sections: List<Pair<String, List<MemberPlan>>>) {
        plansLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        // With no venue loaded, the symbol is empty and the price text is built without one.
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""
        var anyPlan = false

        for ((title, plans) in sections) {
            // Declined plans are dropped, and a section left with none is skipped without a
            // header.
            val shownPlans = plans.filter { it.getStatus() != MemberPlan.MEMBERPLAN_DECLINED }
            if (shownPlans.isEmpty()) continue
            anyPlan = true

            val section = inflater.inflate(R.layout.list_section_w_title, plansLayout, false)
            section.findViewById<TextView>(R.id.titleTextView).text = title
            plansLayout.addView(section)

            for (plan in shownPlans) {
                val row = inflater.inflate(R.layout.list_item_w_icon_title_subtitle, plansLayout, false)
                row.findViewById<ImageView>(R.id.iconImageView).setBackgroundResource(R.drawable.ic_plan)
                row.findViewById<TextView>(R.id.titleTextView).text = plan.getPlanName()
                // As on the team screen: price per subscriber count for individual usage, then
                // "one-time charge" or "/period".
                var rate = if (plan.getIndividualUsage() == 1)
                    // With individual usage, the price is computed for the current subscriber
                    // count; a plan with 3 subscribers passes 3.
                    plan.getActualPriceFormatted(currencySymbol, plan.getSubscriberArrayList().size)
                else
                    plan.getActualPriceFormatted(currencySymbol)
                // For example, with a price text of "$20" and getPeriod() returning "month", a
                // recurring plan shows "$20/month" and a one-off plan shows "$20 one-time charge".
                rate = if (plan.isOneOffPlan()) "$rate one-time charge" else rate + "/" + plan.getPeriod()
                row.findViewById<TextView>(R.id.subtitleTextView).text = rate
                // Opened without the buy button and not for a result. Nothing here reacts to the
                // detail closing; the list refreshes through onResume instead.
                row.setOnClickListener { PlanDetailActivity.start(this, plan, false, false) }
                plansLayout.addView(row)
            }
        }

        // True only when every section was empty or filtered out, which includes a member with no
        // plans who administers no teams.
        if (!anyPlan) {
            val empty = inflater.inflate(R.layout.list_item_w_subtitle, plansLayout, false)
            empty.findViewById<TextView>(R.id.subtitleTextView).text = getString(R.string.Plans_empty)
            plansLayout.addView(empty)
        }
    }

    companion object {
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, PlanActivity::class.java)
        }
    }
}
