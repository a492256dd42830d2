/*
 * Shows the last confirmation screen for a resource booking and serves as the View side of
 * ResourceBookingConfirmationLifeCycle. onCreate builds a ResourceBookingConfirmationViewModel
 * from the launching intent and the injected repositories, then attaches this activity to it, and
 * the view model holds all booking state. The overridden View callbacks (buildLayout,
 * initiateResourceViewPager, onBookingValidated, showRefreshing, showError, onBookingCreated)
 * update the rows from that state. Edits come back in two ways: titles and notes arrive through
 * TextInputDialogFragment dialog types 0 and 1, and invitees, plans and recurrence arrive through
 * onActivityResult request codes. buildLayout has to run before the other callbacks, because it
 * assigns the lateinit views they use.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.flexbox.FlexboxLayout

import java.text.DateFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingCostUtil
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity
import prilatia.net.optixapp.bookings.activity.RecurrenceConflictBottomFragment
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactViewFactory
import prilatia.net.optixapp.bookings.adapter.BookingCostCell
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class ResourceBookingConfirmationActivity : GenericActivity(), ResourceBookingConfirmationLifeCycle.View,
  TextInputDialogFragment.TextInputDialogInterface {

  /**
   * PLAN_SELECTION_RESULT_CODE serves as a request code: it is passed to
   * PlanSelectionActivity.start and matched again in onActivityResult. INVITEES_REQUEST_CODE plays
   * the same role for SearchInviteesActivity.
   */
  companion object {
    const val PLAN_SELECTION_RESULT_CODE = 2003
    const val PLAN_SELECTION = "plan_selection"
    private const val INVITEES_REQUEST_CODE = 2002
  }

  /**
   * Built in onCreate. Title, notes, invitees, payment method, recurrence and conflicts are all
   * read from and written to this object rather than kept in the activity.
   */
  private lateinit var viewModel: ResourceBookingConfirmationLifeCycle.ViewModel
  @Inject lateinit var app: PrilatiaApplication
  @Inject lateinit var bookingsRepository: BookingsRepository
  @Inject lateinit var venueRepository: VenueRepository

  private lateinit var titleTextView: TextView
  private lateinit var notesTextView: TextView
  private lateinit var costTextView: TextView
  private lateinit var costRow: View
  private lateinit var confirmButton: DoneButtonLayout

  private lateinit var contactViewFactory: ContactViewFactory
  private lateinit var inviteesTextView: TextView
  /**
   * The value handed to createRoomBooking. Only the meeting switch listener changes it, so it
   * stays false when the venue does not show that switch.
   */
  private var createSkypeMeeting: Boolean = false

  /**
   * Set by onBookingCreated and read once the loading animation ends, to choose between opening
   * this booking and opening the booking list.
   */
  private var confirmedBookingInfo: BookingInfo? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate, so the flag is already in place while the base class runs its own
    // onCreate.
    super.requireVenueInfo = true
    super.onCreate(savedInstanceState)

    // Keep the keyboard from resizing or panning the content
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    setContentView(R.layout.activity_room_booking_confirmation)
    // Must come before the view model is built, because app, bookingsRepository and
    // venueRepository are lateinit and are read by its constructor.
    PrilatiaApplication.appComponent(this).inject(this)

    viewModel = ResourceBookingConfirmationViewModel(app, intent, bookingsRepository, venueRepository)
    // Attached only after setContentView, because the callbacks it can trigger look up views by
    // id.
    viewModel.onViewAttached(this)

    val myToolbar = findViewById<View>(R.id.termsToolbar) as Toolbar
    if (myToolbar != null) {
      setSupportActionBar(myToolbar)
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.setDisplayShowHomeEnabled(true)
      supportActionBar!!.setDisplayShowTitleEnabled(true)
      supportActionBar!!.title = getString(R.string.confirm_booking)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the view so the view model stops calling into a destroyed activity.
    viewModel.onViewDetached()
  }

  /**
   * Assigns contactViewFactory, costRow, costTextView, confirmButton and inviteesTextView, which
   * onActivityResult, onBookingValidated, setupPaymentTotalRow and showError all depend on. It
   * ends by calling onBookingValidated directly, so the cost and total rows show whatever payment
   * method the view model currently holds.
   */
  override fun buildLayout(resource: ResourceAvailability, workspaces: List<ResourceAvailability>?) {
    // Create a factory to handle contacts elements
    contactViewFactory = ContactViewFactory(this)
    // Setup title row
    setupTitleRow()
    // Setup notes row
    setupNotesRow()
    // Setup date time row
    val bookingConfirmationInfo = viewModel.getBookingConfirmationInfo()
    setupDateTimeRow(bookingConfirmationInfo)
    // Setup Skype business row
    setupSkypeBusinessRow()

    // Setup recurring bookings row
    setupRecurringBookingRow(viewModel.getResource(), viewModel.getBookingRecurrence(), null)

    // Show the invitees row only if the first workspace allows invitees
    val inviteesRow = findViewById<View>(R.id.booking_confirmation_invitees_row)
    // The safe calls make a null or empty workspace list count as "no invitees", which hides the
    // row.
    val enableInvite = resource.workspaces?.firstOrNull()?.allowInvitee == true
    if (enableInvite) {
      inviteesRow.visibility = View.VISIBLE
    } else {
      inviteesRow.visibility = View.GONE
    }


    // Setup cost row
    costRow = findViewById<View>(R.id.booking_confirmation_cost_row)!!
    // When payment methods are enabled, the row is titled as a payment choice. When they are
    // disabled, it is titled as a plan choice only if there is more than one plan to pick; with
    // one plan or none it is hidden.
    if (!Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")){
      costRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_cost_payment_title)
    } else {
      if (viewModel.plansCount() > 1){
        costRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_cost_plan_title)
      } else {
        costRow.visibility = View.GONE
      }
    }

    costTextView = costRow.findViewById<TextView>(R.id.subtitleTextView)
    // Placeholder text that stays until onBookingValidated writes the payment text at the end of
    // this method.
    costTextView.setText(R.string.activityBookingDetailActivity_no_plan)
    costRow.setOnClickListener({
      planSelectionButtonClicked()
    })

    confirmButton = findViewById<DoneButtonLayout>(R.id.booking_confirmation_book_button)!!
    // A null list counts as one workspace. For example, three workspaces produce confirm_booking_x
    // filled with 3, while one or zero produce the plain confirm text.
    val workspacesCount = if (workspaces == null) 1 else workspaces!!.count()
    if (workspacesCount > 1) {
      confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking_x, workspacesCount))
    } else {
      confirmButton.setPrimaryActionButtonText(getString(R.string.confirm_booking))
    }
    confirmButton.setPrimaryButtonClickListener({ confirmButtonPressed() })
    inviteesTextView = findViewById<TextView>(R.id.booking_confirmation_add_invitees_text)!!
    // Validate booking to get payment method
    onBookingValidated()
  }

  private fun confirmButtonPressed() {
    // Both buttons are disabled so the booking cannot be submitted twice. showError and
    // loadingScreenAnimationCompleted turn them back on.
    confirmButton.enableButtons(false, false)
    viewModel.createRoomBooking(createSkypeMeeting)
  }

  /**
   * The title and notes dialogs share the "dialog" tag, so removing any fragment under that tag
   * keeps only one input dialog on screen.
   */
  private fun onClick_bookingTitle() {
    // Replace any existing dialog and show the title input
    val ft = fragmentManager.beginTransaction()
    val alertDialog = fragmentManager.findFragmentByTag("dialog")
    if (alertDialog != null) {
      ft.remove(alertDialog)
    }
    ft.addToBackStack(null)

    // The 0 is the dialog type that onReturnText gets back and treats as the title.
    val newFragment = TextInputDialogFragment.newInstance("Add a title", "", viewModel.getBookingTitle(), 0, InputType.TYPE_CLASS_TEXT, true, false, true)
    newFragment.show(ft, "dialog")
  }

  private fun onClick_bookingNotes() {
    // Replace any existing dialog and show the notes input
    val ft = fragmentManager.beginTransaction()
    val alertDialog = fragmentManager.findFragmentByTag("dialog")
    if (alertDialog != null) {
      ft.remove(alertDialog)
    }
    ft.addToBackStack(null)

    // Dialog type 1 is routed to the notes branch of onReturnText.
    val newFragment = TextInputDialogFragment.newInstance("Add meeting notes", "", viewModel.getBookingNotes(), 1, InputType.TYPE_CLASS_TEXT, true, false, true)
    newFragment.show(ft, "dialog")
  }

  /**
   * Sends the current invitees as the preselection, plus an exclusion list containing only the
   * signed-in user, built as a ContactItem from that user's name and email.
   */
  fun onClick_addInvitees(view: View) {
    val intent = Intent(this, SearchInviteesActivity::class.java)
    val inviteesArray = viewModel.getCurrentInvitees().toTypedArray()
    intent.putExtra("SELECTED_CONTACTS", inviteesArray)

    // Exclude the current user
    val excludeList = ArrayList<ContactItem>()
    val user = APIAuthService.getAuthenticatedUser(this)
    val item = ContactItem().apply {
      this.type = ContactItemType.PRILATIA_CONTACTS
      this.firstname = user.firstname
      this.lastname = user.lastname
      this.emailAddress = user.email
    }
    excludeList.add(item)

    intent.putExtra("EXCLUDE_CONTACTS", excludeList.toTypedArray())
    // The selection comes back to the INVITEES_REQUEST_CODE branch of onActivityResult.
    startActivityForResult(intent, INVITEES_REQUEST_CODE)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when(requestCode) {
      // The chips and the view model list are both rebuilt from the returned contacts rather than
      // merged with the old ones.
      INVITEES_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
        val inviteesFlexbox = findViewById<FlexboxLayout>(R.id.invitees_flexbox)
        val selectedContacts = data!!.getParcelableArrayExtra("SELECTED_CONTACTS").toMutableList()
        inviteesFlexbox.removeAllViews()
        inviteesFlexbox.refreshDrawableState()
        viewModel.clearCurrentInvitees()

        // The list is reversed and each chip is inserted at index 0, which restores the returned
        // order. For example, [A, B, C] becomes [C, B, A], and inserting each at the front gives
        // C, then B C, then A B C.
        selectedContacts.reverse()
        for (contact in selectedContacts) {
          val contactItem = contact as ContactItem
          viewModel.addToCurrentInvitees(contactItem)
          val contactView = contactViewFactory.createView(contactItem) as View
          // Chips are disabled, so they only display the invitees.
          contactView.isEnabled = false
          inviteesFlexbox.addView(contactView, 0)
        }
        // removeAllViews also took away the placeholder text, so it is put back when nothing was
        // selected.
        if (inviteesFlexbox.childCount == 0){
          inviteesFlexbox.addView(inviteesTextView, 0)
        }
      }
      PLAN_SELECTION_RESULT_CODE -> if (resultCode == Activity.RESULT_OK) {

        // Turns the chosen plan into a payment method, revalidates the booking, and immediately
        // redraws the total using the view model's current cost info.
        val selectedPlan = PlanSelectionActivity.getSelectedPlan(data)
        val selectedPaymentMethod = BookingPaymentMethod.of(selectedPlan)
        viewModel.setSelectedPaymentMethod(selectedPaymentMethod)
        viewModel.validateBooking()

        val bookingConfirmationInfo = viewModel.getBookingConfirmationInfo()
        setupPaymentTotalRow(bookingConfirmationInfo)
      }
      // 21 is the request code that setupRecurringBookingRow passes to
      // RecurrenceSelectionActivity.start. A result already marked validated redraws the row with
      // the returned conflicts; otherwise the view model is asked to validate the booking again.
      21 -> if (resultCode == Activity.RESULT_OK) {
        val bookingRecurrence = data?.getParcelableExtra<BookingRecurrence>("bookingRecurrence")
        val errors = data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors")
        // Missing result data counts as not validated.
        val validated = data?.getBooleanExtra("validated", false) ?: false
        viewModel.setBookingRecurrence(bookingRecurrence)
        viewModel.bookingRecurrenceConflicts = errors
        if (validated == true) {
          setupRecurringBookingRow(viewModel.getResource(), viewModel.getBookingRecurrence(), viewModel.bookingRecurrenceConflicts)
        } else {
          viewModel.validateBooking()
        }
      }
      // A successful result for request code 9 repeats the confirm action, which disables the
      // buttons and creates the booking again.
      9 -> if (resultCode == Activity.RESULT_OK) {
        confirmButtonPressed()
      }
    }
  }

  override fun onBookingValidated() {
    // The allowance id falls back to "" when there is no plan. When AppUtil.isNull treats it as
    // empty, the text is an invoice label: organization invoices name the plan's user and other
    // invoices get the generic label. Otherwise it is the plan name, wrapped in the "pay with"
    // string unless payment methods are disabled.
    val allowanceId = viewModel.getSelectedBookingPaymentMethod().getPlan()?.allowanceId ?: ""
    val text = if (AppUtil.isNull(allowanceId)) {
      if (viewModel.getSelectedBookingPaymentMethod().invoiceType == Invoice.Type.INVOICE_TYPE_ORGANIZATION) {
        getString(R.string.planSelection_add_to_teams_invoice, viewModel.getSelectedBookingPaymentMethod().getPlan()?.userName ?: "")
      } else {
        getString(R.string.planSelection_add_to_invoice)
      }
    } else {
      val planName = viewModel.getSelectedBookingPaymentMethod().getPlan()?.name ?: ""
      if (!Specialities.with(this).isSpecialityEnabled("speciality.payment_methods_disabled")){
        getString(R.string.planSelection_plan_pay_with_title, planName)
      } else {
        planName
      }
    }
    costTextView.text = text
    // BookingCostUtil can hide the cost row entirely, whatever payment method is selected.
    if (BookingCostUtil.hideBookingCostAdapter(this)) {
      findViewById<View>(R.id.booking_confirmation_cost_row)!!.visibility = View.GONE
      costRow.visibility = View.GONE
    }
    val bookingConfirmationInfo = viewModel.getBookingConfirmationInfo()
    setupPaymentTotalRow(bookingConfirmationInfo)
    // With no plan and a zero total, there is nothing to choose or pay, so the cost row is hidden.
    if (viewModel.getSelectedBookingPaymentMethod().getPlan() == null){
      if (viewModel.getBookingConfirmationInfo().total == 0.0f) {
        findViewById<View>(R.id.booking_confirmation_cost_row)!!.visibility = View.GONE
        costRow.visibility = View.GONE
      }
    }
    // Redraws the recurring row with the conflicts the view model currently stores.
    setupRecurringBookingRow(viewModel.getResource(), viewModel.getBookingRecurrence(), viewModel.bookingRecurrenceConflicts)
  }

  override fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?) {
    val viewPager = findViewById<ViewPager>(R.id.workspaceViewPager)
    // 20dp side padding combined with clipToPadding false lets the neighbouring pages show at the
    // edges. The 13dp page margin separates them.
    viewPager.setPadding(AppUtil.dpToPixel(20f), 0, AppUtil.dpToPixel(20f), 0)
    viewPager.setClipToPadding(false)
    viewPager.setPageMargin(AppUtil.dpToPixel(13f))

    val workspaceList = ArrayList<ResourceAvailability>()
    // If the first workspace's type has nonspecific bookings, only that workspace is paged. A null
    // or empty list falls back to the single workspace argument.
    if (workspaces != null && workspaces.isNotEmpty()) {
      if (workspaces[0].selectedType.hasNonspecificBookings == true) {
        workspaceList.add(workspaces[0])
      } else {
        workspaceList.addAll(workspaces)
      }
    } else {
      workspaceList.add(workspace)
    }
    val pagerAdapter = BookingSchedulerActivity.ResourceAdapter(this, workspaceList)
    viewPager.setAdapter(pagerAdapter)
  }

  /**
   * The placeholder subtitle set here is what onReturnText restores when the entered title is
   * blank.
   */
  private fun setupTitleRow() {
    val row = findViewById<View>(R.id.booking_confirmation_title_row)!!
    row.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_booking_title)
    titleTextView = row.findViewById<TextView>(R.id.subtitleTextView)
    titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
    row.setOnClickListener({ onClick_bookingTitle() })
  }

  private fun setupNotesRow() {
    val row = findViewById<View>(R.id.booking_confirmation_notes_row)!!
    row.findViewById<TextView>(R.id.titleTextView).setText(R.string.activityRoomBookingConfirmation_booking_notes)
    notesTextView = row.findViewById<TextView>(R.id.subtitleTextView)
    notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
    row.setOnClickListener({ onClick_bookingNotes() })
  }

  /**
   * The date is formatted in the selected venue's time zone. The subtitle is a start–end time
   * range, and tapping the row navigates up to the parent activity.
   */
  private fun setupDateTimeRow(bookingConfirmationInfo: BookingCost) {
    val row = findViewById<View>(R.id.booking_confirmation_datetime_row)!!
    val date = AppUtil.getDate(this, bookingConfirmationInfo.checkinTimestamp)
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    dateFormat.setTimeZone(AppUtil.getSelectedVenueLocationTimezone(applicationContext))
    val dateString = dateFormat.format(date)
    row.findViewById<TextView>(R.id.titleTextView).setText(dateString)
    // The duration is converted to whole minutes before it is added to the start time.
    val time = getBookingDuration(bookingConfirmationInfo.checkinTimestamp, bookingConfirmationInfo.durationAs(TimeUnit.MINUTES).toInt())
    row.findViewById<TextView>(R.id.subtitleTextView).setText(time)
    row.setOnClickListener({ OptixNavUtils.navigateUpToParentActivity(this) })
  }

  /**
   * The row is shown only when the resource allows recurring bookings and its selected type has no
   * nonspecific bookings. An analytics event records recurring_set as true or false every time
   * this runs, which happens from buildLayout, onBookingValidated and the request 21 result.
   */
  private fun setupRecurringBookingRow(resource: ResourceAvailability?, bookingRecurrence: BookingRecurrence?, conflicts: List<RecurrenceConflictItem>?) {
    val row = findViewById<View>(R.id.booking_confirmation_recurring_row)!!
    val properties = HashMap<String, String>()
    if (resource != null && resource.enableRecurringBookings == true && resource.selectedType.hasNonspecificBookings != true) {
      properties["recurring_set"] = true.toString()
      AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Recurring", properties)
      // A null recurrence and a NEVER frequency both show "Does not repeat".
      if (bookingRecurrence != null && bookingRecurrence.freq != RecurrenceFrequency.NEVER) {
        row.findViewById<TextView>(R.id.titleTextView).setText(bookingRecurrence.description)
      } else {
        row.findViewById<TextView>(R.id.titleTextView).setText("Does not repeat")
      }
      row.setOnClickListener({ RecurrenceSelectionActivity.start(this, 21, viewModel.getBookingSpecId(), viewModel.getBookingRecurrence(), viewModel.bookingRecurrenceConflicts) })
      val errorCountText = row.findViewById<TextView>(R.id.unreadCountTextView)
      // The conflict badge is hidden when the list is null or empty. Counts above 50 are capped:
      // 51 shows "50+", while 50 shows "50".
      if (conflicts != null && conflicts.size != 0) {
        errorCountText.visibility = View.VISIBLE
        if (conflicts.size > 50){
          errorCountText.setText("50+")
        } else {
          errorCountText.setText(conflicts.size.toString() + "")
        }
      } else {
        errorCountText.visibility = View.GONE
      }
      // Tapping the badge opens the conflict bottom sheet with the list passed to this call.
      errorCountText.setOnClickListener({ RecurrenceConflictBottomFragment.newInstance(conflicts).show(supportFragmentManager, "dialog_fragment") })
    } else {
      row.visibility = View.GONE
      properties["recurring_set"] = false.toString()
      AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Recurring", properties)
    }
  }

  /**
   * When BookingCostCell says no total row applies, the button description is turned off and
   * nothing else is drawn.
   */
  private fun setupPaymentTotalRow(bookingConfirmationInfo: BookingCost) {
    if (!BookingCostCell.showTotalRow(this, bookingConfirmationInfo)){
      confirmButton.enableDescription(false)
      return
    } else {
      confirmButton.enableDescription(true)
    }

    // Setup row
    if (bookingConfirmationInfo.total == 0.0f && bookingConfirmationInfo.planUsed > 0) {
      if (bookingConfirmationInfo.planTimeUnit == BookingCost.BookingCostTimeUnit.DAY) {
        confirmButton.setSpannableText(this, "Plan usage ", bookingConfirmationInfo.planUsed.toString() + "day")
      } else if (bookingConfirmationInfo.planTimeUnit == BookingCost.BookingCostTimeUnit.HOUR) {
        if (bookingConfirmationInfo.planUsed > 1) {
          confirmButton.setSpannableText(this, "Plan usage ", bookingConfirmationInfo.planUsed.toString() + "hrs")
        } else {
          confirmButton.setSpannableText(this, "Plan usage ", bookingConfirmationInfo.planUsed.toString() + "hr")
        }
      } else {
        // Uses the venue's currency symbol. This relies on APIVenueService.venue being set.
        confirmButton.setSpannableText(this, "Plan usage ", AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, bookingConfirmationInfo.planUsed))
      }
    } else {
      confirmButton.setSpannableText(this, "Total ", AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, bookingConfirmationInfo.total))
    }
  }

  /**
   * The meeting switch appears only when a venue is loaded and its skypeBusiness flag is set. Each
   * toggle logs the new state and workspace ids to analytics and stores the choice in
   * createSkypeMeeting.
   */
  private fun setupSkypeBusinessRow() {
    // Skype Business
    if (APIVenueService.venue != null && APIVenueService.venue!!.skypeBusiness) {

      val row = findViewById<View>(R.id.booking_confirmation_skype_meeting_switch)
      row.visibility = View.VISIBLE
      val bottomLine = findViewById<View>(R.id.booking_confirmation_skype_meeting_switch_black_line)
      bottomLine.visibility = View.VISIBLE

      row.findViewById<TextView>(R.id.titleTextView).setText(getString(R.string.activityRoomBookingConfirmation_skype_meeting_subtitle))
      (row.findViewById<SwitchCompat>(R.id.switchButton) as SwitchCompat).setOnCheckedChangeListener { buttonView, isChecked ->
        val h: HashMap<String, String> = HashMap<String, String>()
        h.put("enabled", isChecked.toString())
        h.put("resource", viewModel.getBookingConfirmationInfo().workspaceIds.toString())
        AmplitudeAnalytics.trackEvent(app, "Booking Room Confirmation Skype", h)
        createSkypeMeeting = isChecked
      }
      // The switch is checked after the listener is attached. If it starts unchecked, the listener
      // runs and createSkypeMeeting becomes true.
      row.findViewById<SwitchCompat>(R.id.switchButton).isChecked = true
    }

  }

  /**
   * Converts the start timestamp to minutes into the day and adds the duration, then formats both.
   * For example, a start of 540 minutes with a duration of 90 gives an end of 630, and
   * AppUtil.timeString formats each value.
   */
  private fun getBookingDuration(startTime: Int, duration: Int): String {
    val startDuration = AppUtil.getDayMinutes(this, startTime)
    val finishDuration = startDuration + duration
    return AppUtil.timeString(this, startDuration) + " - " + AppUtil.timeString(this, finishDuration)
  }

  /**
   * Stores the trimmed text, so input made only of whitespace becomes empty and the placeholder
   * subtitle comes back. Dialog type 0 is the title and type 1 is the notes; any other type is
   * ignored.
   */
  override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
    val nText = text.trim()
    if (dialogType == 0) {
      viewModel.setBookingTitle(nText)
      if (nText.isEmpty()) {
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
      } else {
        titleTextView.text = viewModel.getBookingTitle()
      }
    } else if (dialogType == 1) {
      viewModel.setBookingNotes(nText)
      if (nText.isEmpty()) {
        notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
      } else {
        notesTextView.text = viewModel.getBookingNotes()
      }
    }
  }

  /**
   * Forwards to the base class loading screen; the animation flag is passed through.
   */
  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    if (refreshing) {
      showLoadingScreen(animation)
    } else {
      hideLoadingScreen(animation)
    }
  }

  /**
   * Turns the buttons back on first, so the user can act again after any failure. An expired
   * booking spec shows a toast and returns to home without showing the error dialog.
   */
  override fun showError(throwable: Throwable) {
    confirmButton.enableButtons(true, false)
    // A booking spec expiry error sends the user back to the home screen
    if (throwable is BookingSpecExpiredException) {
      Toast.makeText(this, getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
      OptixNavUtils.navigateBackToHomeAndClearTop(this)
      return
    } else if (throwable is BookingSpecExpiredException) {
      finish()
    }

    val negativeButton = ApiErrorDialogButton(getString(R.string.apiError_Cancel), Runnable { })
    // Retry calls confirmButtonPressed again, which disables the buttons and resubmits with the
    // current createSkypeMeeting value. Cancel does nothing.
    val positiveButton = ApiErrorDialogButton(getString(R.string.apiError_Retry), Runnable { confirmButtonPressed() })
    // When the throwable is not an ApiRequestException, the dialog gets code -1, empty texts and
    // no extra info, so only the fixed failure title is specific.
    var code = -1
    var message = ""
    var description = ""
    var extraInfo = HashMap<String, String>()
    if (throwable is ApiRequestException) {
      code = throwable.code
      message = throwable.errorMessage
      description = throwable.detail
      extraInfo = throwable.extraInfo
    }

    ApiErrorDialogUtil(this, code, message, description, getString(R.string.activityRoomBookingConfirmation_failCreateBooking), null, negativeButton, positiveButton, extraInfo)
  }

  /**
   * Only records the booking. Navigation waits for loadingScreenAnimationCompleted.
   */
  override fun onBookingCreated(info: BookingInfo) {
    confirmedBookingInfo = info
  }

  /**
   * Passes the currently selected plan so the picker can start from it. The choice returns under
   * PLAN_SELECTION_RESULT_CODE.
   */
  private fun planSelectionButtonClicked() {
    val bookingSpecId = viewModel.getBookingSpecId()
    PlanSelectionActivity.start(this, PLAN_SELECTION_RESULT_CODE, bookingSpecId, viewModel.getSelectedBookingPaymentMethod().getPlan())
  }

  /**
   * Starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and a flag that resets the room listing
   * filter on resume. It then opens the stored booking on top of it, or the booking list when
   * onBookingCreated has not stored one.
   */
  override fun loadingScreenAnimationCompleted() {
    super.loadingScreenAnimationCompleted(true)
    val intent = Intent(this, HomeActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.putExtra(RoomListingActivity.RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, true)
    confirmButton.enableButtons(true, false)
    startActivity(intent)
    val bookingInfo = confirmedBookingInfo
    if (bookingInfo != null){
      OptixNavUtils.Bookings.showBooking(this, bookingInfo, true)
    } else {
      OptixNavUtils.Bookings.showMyBookings(this)
    }
  }
}
