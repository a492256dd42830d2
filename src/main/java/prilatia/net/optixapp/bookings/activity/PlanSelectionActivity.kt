/*
 * Lets the user pick one plan (an Allowance) for a booking and hands it back to the calling
 * activity as a result. Callers launch it through start with a booking spec id and an optional
 * preselected plan. The view model is built lazily from the launching intent and the two injected
 * repositories, and it reports back through showMemberPlans, showRefreshing and showError. Tapping
 * a selectable row returns the plan, plus an invoice type string for some row types, with
 * RESULT_OK and closes the screen. Callers read the two values with getSelectedPlan and
 * getSelectedInvoiceType.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ListView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.PlansAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class PlanSelectionActivity : GenericActivity(), BookingPlanSelectionLifecycle.View {
    @Inject
    lateinit var teamRepository: TeamRepository

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * The plan shown as chosen in the list. It is seeded from the intent and replaced when a row
     * is clicked.
     */
    private var selectedPlan: Allowance? = null
    /**
     * Lazy, so it is built on first access in onCreate, after inject has filled both lateinit
     * repositories; touching them earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: BookingPlanSelectionLifecycle.ViewModel by lazy {
        BookingPlanSelectionViewModel(intent, teamRepository, bookingsRepository)
    }
    private lateinit var plansAdapter: PlansAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is already in place while the base class runs its own
        // onCreate.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_selection)
        appComponent.inject(this)

        // start() may pass a null preselectedPlan; then no plan is marked selected.
        intent?.getParcelableExtra<Allowance>("selectedPlan")?.let {
            selectedPlan = it
        }

        // The adapter gets the preselected plan up front, so it can mark it once the plan list
        // arrives.
        plansAdapter = PlansAdapter(this, selectedPlan)

        setupDefaultToolbar(R.string.activityPlanSelection_title)

        findViewById<ListView>(R.id.selectionListView).apply {
            adapter = plansAdapter
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                onItemCellClicked(position)
            }
        }
        // Constructs the lazy view model and registers this activity as its view.
        viewModel.onViewAttached(this)
        AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plans")
    }


    override fun onDestroy() {
        super.onDestroy()
        // The view model is detached so it stops calling back into a destroyed activity.
        viewModel.onViewDetached()
    }

    companion object {

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, preselectedPlan: Allowance? = null) {
            val intent = Intent(activity, PlanSelectionActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            intent.putExtra("selectedPlan", preselectedPlan)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun getSelectedPlan(resultIntent: Intent?): Allowance? {
            // Returns null for a null intent, such as a cancelled result, or when the extra is
            // absent.
            return resultIntent?.getParcelableExtra("plan_selection")
        }

        @JvmStatic
        fun getSelectedInvoiceType(resultIntent: Intent?): Invoice.Type? {
            // Returns null when the intent or the extra is missing; otherwise the stored string is
            // mapped back through ofStringValue.
            return resultIntent?.getStringExtra("invoice_type")?.let { Invoice.Type.ofStringValue(it) }
        }
    }

    override fun showMemberPlans(plans: List<Allowance>) {
        AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plans Success")

        // The current selection is passed again so the highlight survives the list being replaced.
        plansAdapter.updatePlanList(ArrayList(plans), selectedPlan)
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            showLoadingScreen(instant)
        } else {
            hideLoadingScreen(instant)
        }
    }

    override fun showError(error: Throwable) {
        hideLoadingScreen(false)
        // Cancel closes the screen, while Retry shows the loader at once and asks the view model
        // to load the plans again.
        val cancel = ApiErrorDialogButton(getString(R.string.apiError_Cancel), Runnable {
            finish()
        })
        val retry = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable {
            showLoadingScreen(true)
            viewModel.loadMemberPlans()
        })
        // Only ApiRequestException opens the dialog with its code, message and detail; any other
        // throwable is only logged to analytics.
        if (error is ApiRequestException) {
            AmplitudeAnalytics.trackError(this, "Plan Selection Load Plan Failed", error.code, error.errorMessage, error.detail)
            ApiErrorDialogUtil(this, error.code, error.errorMessage, error.detail, getString(R.string.errorPlanSelectionLoad),
                    null, cancel, retry, error.extraInfo)
        } else {
            AmplitudeAnalytics.trackEvent(this, "Plan Selection Load Plan Failed",
                mapOf(Pair("response_error", "Unknown error")))
        }
    }

    /**
     * Handles OnClick events for List view cells
     *
     * @param position of cell that was clicked
     */
    private fun onItemCellClicked(position: Int) {
        // Rows come from the adapter by the clicked position.
        val cell = plansAdapter.getItem(position)

        // Disabled cells are ignored
        if (!cell.selectable) {
            return
        }
        // A selectable row's content must be an Allowance, or this cast throws ClassCastException.
        selectedPlan = cell.content as Allowance
        plansAdapter.setSelectedPlan(selectedPlan)
        val data = Intent()
        data.putExtra("plan_selection", selectedPlan)
        // 2: member plan, 5: organisation plan
        when (cell.type) {
            2 -> {
                data.putExtra("plan_selection", selectedPlan)
                data.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_MEMBER.stringValue)
            }
            5 -> {
                data.putExtra("plan_selection", selectedPlan)
                data.putExtra("invoice_type", Invoice.Type.INVOICE_TYPE_ORGANIZATION.stringValue)
            }
        }

        // A row whose type is neither 2 nor 5 returns the plan without invoice_type, so
        // getSelectedInvoiceType yields null for it.
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
