/*
 * Shows the details of one MemberPlan passed in the intent by start, and optionally a button that
 * opens PlanPaymentConfirmationActivity for that plan. Each optional value either hides its row or
 * falls back to fixed text when it is absent. start is the way in: it puts the plan and the
 * purchasable flag under this class's private extra keys, then picks startActivity or
 * startActivityForResult.
 */
package prilatia.net.optixapp.activities.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository

/**
 * One plan: name, price, setup fee, deposit, start and end. A plan on sale shows a button that
 * goes on to the payment confirmation.
 */
class PlanDetailActivity : GenericActivity() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_detail)
        appComponent.inject(this)

        setupDefaultToolbar(R.string.PlanDetail_title)

        // The plan is required. start always puts it, and a missing extra throws here.
        val plan: MemberPlan = intent.getParcelableExtra(EXTRA_PLAN)!!
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: ""

        findViewById<TextView>(R.id.planNameTextView).text = plan.getPlanName()
        val price = plan.getActualPriceFormatted(currencySymbol)
        findViewById<TextView>(R.id.planPriceTextView).text =
            if (plan.isOneOffPlan()) "$price one-time charge" else price + "/" + plan.getPeriod()

        // For example, a setup fee of 0 hides the whole setup fee row, while 25.5 is shown with
        // two decimals.
        showAmount(R.id.planSetupFeeLayout, R.id.planSetupFeeTextView, currencySymbol, plan.setupFee)
        showAmount(R.id.planDepositLayout, R.id.planDepositTextView, currencySymbol, plan.deposit)

        // A date of 0 or less counts as unset: the start stays blank and the end reads as having
        // no end.
        findViewById<TextView>(R.id.planStartTextView).text =
            if (plan.effectiveDate > 0) AppUtil.dateStringYYYYMMDD(this, plan.effectiveDate) else ""
        findViewById<TextView>(R.id.planEndTextView).text =
            if (plan.expiryDate > 0) AppUtil.dateStringYYYYMMDD(this, plan.expiryDate) else getString(R.string.PlanDetail_no_end)

        val buyButton = findViewById<Button>(R.id.buyPlanButton)
        // Defaults to false, so a caller that does not pass the flag gets no buy button.
        if (intent.getBooleanExtra(EXTRA_PURCHASABLE, false)) {
            buyButton.visibility = View.VISIBLE
            buyButton.setOnClickListener {
                startActivity(PlanPaymentConfirmationActivity.getStartingIntent(this, plan))
            }
        } else {
            buyButton.visibility = View.GONE
        }
    }

    private fun showAmount(layoutId: Int, textViewId: Int, currencySymbol: String, amount: Float) {
        // Zero and negative amounts hide the row's whole layout, not just its text.
        if (amount > 0) {
            findViewById<TextView>(textViewId).text = AppUtil.formatCurrencyTwoDecimal(currencySymbol, amount)
        } else {
            findViewById<View>(layoutId).visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_PLAN = "plan"
        private const val EXTRA_PURCHASABLE = "purchasable"

        /**
         * Request code the team screen reloads its plans on.
         */
        const val PLAN_DETAIL_REQUEST = 5761

        /**
         * purchasable shows the button that buys the plan; forResult starts the screen for a
         * result under PLAN_DETAIL_REQUEST.
         */
        fun start(activity: Activity, plan: MemberPlan, purchasable: Boolean, forResult: Boolean) {
            val intent = Intent(activity, PlanDetailActivity::class.java)
            intent.putExtra(EXTRA_PLAN, plan)
            intent.putExtra(EXTRA_PURCHASABLE, purchasable)
            // PlanActivity passes false here. With true, the caller gets the result under
            // PLAN_DETAIL_REQUEST.
            if (forResult)
                activity.startActivityForResult(intent, PLAN_DETAIL_REQUEST)
            else
                activity.startActivity(intent)
        }
    }
}
