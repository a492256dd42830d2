/*
 * Shows a confirmation screen for booking several desks at once. A presenter gets the starting
 * intent and sends desks, times, title, costs, loading state and errors back through the View
 * interface. onCreate wires both recycler views and the bottom button, then attaches the presenter
 * last, and onDestroy detaches it. Plan choice goes out to PlanSelectionActivity and comes back
 * through onActivityResult. When the loading animation finishes, the screen returns to
 * HomeActivity with the room listing filter reset and opens the bookings list.
 */
package prilatia.net.optixapp.bookings.desk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingCostUtil
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.adapter.BookingCostCell
import prilatia.net.optixapp.bookings.adapter.BookingCostRecyclerAdapter
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.handleBookingSpecError
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.widgets.DoneButtonLayout

class MultiDeskBookingConfirmationActivity : GenericActivity(), MultiDeskBookingConfirmationContract.View {

  companion object {

    /**
     * Request code given to PlanSelectionActivity; onActivityResult only acts on results that
     * carry this code together with RESULT_OK.
     */
    private const val PLAN_SELECTION_RESULT_CODE = 1

    @JvmStatic
    fun start(context: Context, bookingSpecId: Int) {
      val intent = Intent(context, MultiDeskBookingConfirmationActivity::class.java)
      // The spec id travels in the intent, and the presenter receives that whole intent as
      // starterIntent.
      intent.putExtra("bookingSpecId", bookingSpecId)
      context.startActivity(intent)
    }
  }

  @Inject lateinit var app: PrilatiaApplication
  @Inject lateinit var bookingRepository: BookingsRepository
  @Inject lateinit var plansRepo: PlansRepository
  @Inject lateinit var teamsRepo: TeamRepository
  @Inject lateinit var userRepository: UserRepository

  private val desksRecyclerView: RecyclerView by bind(this, R.id.desksRecyclerView)
  private val costsRecyclerView: RecyclerView by bind(this, R.id.desk_booking_confirmation_cost_recycler_view)
  private val confirmButton: DoneButtonLayout by bind(this, R.id.button_layout)

  /**
   * Casts on every read, so it only works after onCreate has set a DeskConfirmAdapter on
   * desksRecyclerView; an earlier read throws.
   */
  private val adapter: DeskConfirmAdapter
    get() = desksRecyclerView.adapter as DeskConfirmAdapter

  /**
   * Lazy, so it is built on first use; that use must come after appComponent.inject in onCreate,
   * or reading the lateinit repositories throws.
   */
  private val presenter: MultiDeskBookingConfirmationContract.Presenter by lazy {
    MultiDeskBookingConfirmationPresenter(
        starterIntent = intent,
        app = app,
        teamsRepo = teamsRepo,
        bookingRepo = bookingRepository,
        plansRepo = plansRepo,
        userRepo = userRepository)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, so the base class already has the flag when its own onCreate
    // runs.
    requireVenueInfo = true
    super.onCreate(savedInstanceState)
    // Must run before presenter.onViewAttached below, because that first touch builds the
    // presenter from these injected fields.
    appComponent.inject(this)
    setContentView(R.layout.activity_multidesk_booking_confirmation)

    // Setup desks selected recycler view
    desksRecyclerView.apply {
      // Each desk row's "more" control opens showPopupMenu for that row.
      adapter = DeskConfirmAdapter(this@MultiDeskBookingConfirmationActivity).apply { showMoreCallback = View.OnClickListener { v -> showPopupMenu(v) } }
      layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
      // Auto-measure on and nested scrolling off, so each list sizes itself to all its rows
      // instead of scrolling on its own.
      isNestedScrollingEnabled = false
    }

    // Setup booking costs recycler view
    costsRecyclerView.apply {
      layoutManager = LinearLayoutManager(this@MultiDeskBookingConfirmationActivity).apply { isAutoMeasureEnabled = true }
      isNestedScrollingEnabled = false
    }
    // The header is a shared section layout: its top padding is made visible and its title set to
    // the cost plan label.
    findViewById<View>(R.id.desk_booking_confirmation_cost_section_header).run {
      findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
      findViewById<TextView>(R.id.titleTextView).text = getString(R.string.activityRoomBookingConfirmation_cost_plan)
    }
    // Hides the whole cost section when BookingCostUtil says so; showBookingCosts still fills the
    // adapter either way.
    if (BookingCostUtil.hideBookingCostAdapter(this)) {
      findViewById<View>(R.id.desk_booking_confirmation_cost_section_layout).visibility = View.GONE
    }

    // Setup bottom button layout
    confirmButton.run {
      setPrimaryButtonClickListener { confirmButtonPressed() }
      setPrimaryActionButtonText(getString(R.string.activityDeskBookingConfirmation_confirm_button))
      enableDescription(false)
    }

    // Attached last, so any callbacks the presenter makes find every view and adapter already in
    // place.
    presenter.onViewAttached(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detached so the presenter stops calling back into a destroyed activity.
    presenter.onViewDetached()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Cancelled results or other request codes leave the plan unchanged and only reach super.
    if (requestCode == PLAN_SELECTION_RESULT_CODE && resultCode == Activity.RESULT_OK) {
      val selectedPlan = PlanSelectionActivity.getSelectedPlan(data)
      val plan = BookingPaymentMethod.of(selectedPlan)
      presenter.onMemberPlanSelected(plan)
    }
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun showSelectedDesks(desks: List<AvailableResourceListItem>) {
    // desks.size is both the plural quantity and the format argument, e.g. 3 desks pick the plural
    // form and show 3.
    findViewById<TextView>(R.id.desksCountLabel).text =
        resources.getQuantityString(R.plurals.activityMultiDeskSelection_selected_seats_count, desks.size, desks.size)

    adapter.run {
      // The whole list is replaced and fully redrawn on each call.
      items = desks
      notifyDataSetChanged()
    }

    // Replaces the fixed label set in onCreate with one that counts the selected desks.
    confirmButton.setPrimaryActionButtonText(
        resources.getQuantityString(R.plurals.activityMultiDeskBookingConfirmation_confirm_label, desks.size, desks.size))
  }

  override fun showBookingTimes(date: String, time: String) {
    findViewById<ViewGroup>(R.id.date_layout).run {
      findViewById<TextView>(R.id.titleTextView).text = date
      findViewById<TextView>(R.id.subtitleTextView).text = time
    }
  }

  override fun showTitle(title: String?) {
    setupDefaultToolbar(title)
  }

  override fun showBookingCosts(costs: BookingCost?, method: BookingPaymentMethod) {
    // A new adapter is built on every call, so each cost update replaces the previous rows;
    // tapping a row asks the presenter to start plan selection.
    val costsAdapter = BookingCostRecyclerAdapter(this, costs, method.plan, method.invoiceType)
    costsRecyclerView.adapter = costsAdapter
    costsAdapter.clickListener = View.OnClickListener { presenter.onSelectMemberPlanClicked() }

    // The total in the bottom button follows the same costs just shown.
    setupPaymentTotalRow(costs)
  }

  override fun showError(throwable: Throwable) {
    when (throwable) {
      is BookingSpecExpiredException -> handleBookingSpecError(this, throwable)
      else -> {
        // The dialog's OK button runs an empty action.
        val action = Runnable { }
        handleErrors(this, throwable, ApiErrorDialogButton("OK", action))
      }
    }
  }

  override fun showMemberPlans(costs: BookingCost?, method: BookingPaymentMethod) {
    // With no costs, plan selection is skipped and the presenter is asked to validate the booking
    // instead.
    if (costs == null) {
      presenter.validateBooking()
      return
    }

    // Passes the current plan and spec id; the chosen plan comes back in onActivityResult.
    PlanSelectionActivity.start(this, PLAN_SELECTION_RESULT_CODE, presenter.getBookingSpecId(), method.plan)
  }

  /**
   * While refreshing, both buttons are disabled; after loading only the primary one is re-enabled,
   * and the extra button stays off in both cases.
   */
  override fun showLoading(refreshing: Boolean, instant: Boolean) = when {
    refreshing -> {
      showLoadingScreen(instant)
      confirmButton.enableButtons(false /* primary */, false /* extra */)
    }
    else       -> {
      hideLoadingScreen(instant)
      confirmButton.enableButtons(true /* primary */, false /* extra */)
    }
  }

  override fun loadingScreenAnimationCompleted() {
    super.loadingScreenAnimationCompleted(true)

    // CLEAR_TOP drops the screens above an existing HomeActivity, and the extra tells the room
    // listing to reset its filter on resume.
    val intent = Intent(this, HomeActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra(RoomListingActivity.RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, true)
    startActivity(intent)
    OptixNavUtils.Bookings.showMyBookings(this)
  }

  /**
   * Left empty: this screen takes no action at this callback.
   */
  override fun showOnBookingCreated(info: BookingInfo?) {
  }

  // Booking creation
  private fun confirmButtonPressed() {
    presenter.createBooking()
    // Disabled right away so repeated taps don't request a second booking; showLoading(false, …)
    // turns the primary button back on.
    confirmButton.enableButtons(false /* primary */, false /* extra */)
  }

  // Bottom button layout
  private fun setupPaymentTotalRow(bookingConfirmationInfo: BookingCost?) {
    // When BookingCostCell says no total row, the description is hidden and no text is set.
    if (!BookingCostCell.showTotalRow(this, bookingConfirmationInfo)) {
      confirmButton.enableDescription(false)
      return
    }

    confirmButton.enableDescription(true)

    // Falls back to "$" when there is no venue or no symbol.
    val currencySymbol = APIVenueService.venue?.currencySymbol ?: "$"
    // Null costs show a zero total rather than hiding the row.
    val total = when {
      bookingConfirmationInfo != null -> bookingConfirmationInfo.total
      else                            -> 0F
    }
    confirmButton.setSpannableText(this, "Total ", AppUtil.formatCurrency(currencySymbol, total))
  }

  private fun showPopupMenu(view: View) {
    // Ignores taps from views that are not inside a desk row.
    val itemHolder = desksRecyclerView.findContainingViewHolder(view) ?: return
    // Position is captured when the menu opens and used when an item is picked, so it assumes the
    // list hasn't changed in between.
    val itemPosition = itemHolder.adapterPosition

    PopupMenu(this, view).run {
      inflate(R.menu.popup_menu_desk_more)

      // Every menu item is handled the same way: it opens details for that row's desk.
      setOnMenuItemClickListener { menuItem ->
        val itm = adapter.items[itemPosition]
        val title = itm.availability.title
        // A missing id becomes -1, so null and any id of 0 or less both fall to the error toast.
        val workspaceId = (itm.availability.workspaceId ?: -1)
        val imagePaths: ArrayList<String> = arrayListOf<String>().apply {
          // Holds exactly one path, an empty string when there is no large image.
          add(itm.availability.image?.large ?: "")
        }

        // Open room
        when {
          workspaceId > 0 -> {
            OptixNavUtils.Bookings.openResourceDetails(
                this@MultiDeskBookingConfirmationActivity, workspaceId, ResourceDetailsActivity.RESOURCE_DETAIL_RESULT_CODE, title, imagePaths)
          }
          else            -> {
            Toast.makeText(this@MultiDeskBookingConfirmationActivity, "Error occurred while opening room detail.", Toast.LENGTH_SHORT)
                .show()
          }
        }

        // Event handled
        true
      }

      show()
    }
  }

  /**
   * Confirmation rows hide the checkbox, because the desks are already chosen.
   */
  class DeskConfirmAdapter(context: Context) : AbsDeskListAdapter<AvailableResourceListItem>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
      return super.onCreateViewHolder(parent, viewType).apply { checkbox.visibility = View.GONE }
    }

    override fun onBind(holder: Holder, item: AvailableResourceListItem, payloads: List<Any>?) {
      holder?.titleTextView?.text = item.availability.title
      holder?.imageView?.loadCenterCrop(null)
      item.availability.image?.thumb?.run {
        if (isNotEmpty() && this != "null" && (startsWith("http://") || startsWith("https://")))
          holder?.imageView?.loadCenterCrop(this)
      }
    }
  }
}
