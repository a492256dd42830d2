/*
 * Lets the user pick a day and a time range for a resource booking, checks it against duration and
 * advance-booking limits, and hands it to the view model to validate or create. The view model is
 * built in onCreate from the saved state or the launch extras. Once attached, it drives the screen
 * through the View callbacks: initiateScheduler picks either a free-hand time grid
 * (SchedulerFragment) or a slot list (SchedulerTimeSlotFragment), showAvailableTimeSlotsForBooking
 * feeds scheduled items to the grid, and validate or create results come back as dialogs or
 * navigation. The chosen range is kept in selectedStartTime and selectedEndTime as epoch seconds,
 * and the button handlers refresh it with saveSelectedTime before each request. The bottom button
 * bar and the content's bottom margin are animated together.
 */
package prilatia.net.optixapp.bookings.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.adapters.DateAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.bookings.desk.MultiDeskBookingConfirmationActivity
import prilatia.net.optixapp.bookings.filter.BookingNumberFilterFragment
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.fragments.SchedulerFragment
import prilatia.net.optixapp.fragments.SchedulerTimeSlotFragment
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.DoneButtonLayout
import prilatia.net.optixapp.widgets.WarningMessageLayout

open class BookingSchedulerActivity : GenericActivity(), SchedulerFragment.SchedulerFragmentCallback, BookingSchedulerLifecycle.View {
  /**
   * Built in onCreate and attached last there; every booking request and schedule load goes
   * through it, and it calls back into the View methods below.
   */
  private lateinit var viewModel: BookingSchedulerLifecycle.ViewModel

  @Inject
  lateinit var app: PrilatiaApplication

  @Inject
  lateinit var teamRepository: TeamRepository

  @Inject
  lateinit var venueRepository: VenueRepository

  @Inject
  lateinit var plansRepository: PlansRepository

  @Inject
  lateinit var bookingsRepository: BookingsRepository

  /**
   * Bottom margin the content animator was last sent toward; changeBottomMarginLayout starts each
   * new animation from this value and ignores a request that repeats it.
   */
  private var bottomPaddingToValue: Int = 0
  /**
   * Kept after it finishes, so a later call with the same target leaves it alone; only a different
   * target cancels and replaces it.
   */
  private var bottomPaddingHeightAnimator: ValueAnimator? = null

  private lateinit var contentViewLayout: RelativeLayout
  /**
   * Set only in free-hand mode by initiateScheduler; while it is null, changeSelectedDate and
   * saveSelectedTime fall back to 0 minutes.
   */
  private var scheduler: SchedulerFragment? = null
  private var timeSlotFragment: SchedulerTimeSlotFragment? = null
  var selectedTimeSlot: ResourceAvailability.Times? = null
  /**
   * First computed in onCreate from the launch extras, then overwritten by the value the view
   * model passes to initiateScheduler; when true the date strip is hidden and the grid receives it
   * in setup.
   */
  private var lockStartTime = false

  /**
   * True only when the pager shows several specific resources; it routes validation to the
   * multi-desk confirmation and stops loadingScreenAnimationCompleted from opening a single
   * booking.
   */
  private var multiSelected = false

  /**
   * Epoch seconds (multiplied by 1000 for Date and Calendar); 0 means nothing is chosen yet, which
   * onResume and setMultiBookingValue treat as nothing to load.
   */
  var selectedStartTime: Int = 0
  var selectedEndTime: Int = 0

  /**
   * Compared in selectionDidChange as seconds when the matching unit is SECOND and as whole days
   * when it is DAY; any other unit skips that check.
   */
  protected var minAdvanceBooking: Int = 0
  protected var maxAdvanceBooking: Int = 0

  protected var minimumBookingInMinutes = 15    // minimum booking duration in minutes
  protected var maximumBookingInMinutes: Int = 0       // if 0 = no limit

  protected var minAdvanceBookingUnit: TimeUnit = TimeUnit.`$UNKNOWN`
  protected var maxAdvanceBookingUnit: TimeUnit = TimeUnit.`$UNKNOWN`

  /**
   * When false, showAvailableTimeSlotsForBooking requires the venue location to have operating
   * hours for the selected weekday.
   */
  private var availableAllday: Boolean = false
  /**
   * Optional window from the launching screen in epoch seconds, read as -1 when absent; it takes
   * effect only when both ends are above 0, both for lockStartTime and for
   * filterOutParentSpecifiedEnabledSlots.
   */
  var enableSlotsFromStartTime: Int = 0
  var enableSlotsToEndTime: Int = 0

  lateinit var nextLayout: DoneButtonLayout
  /**
   * Working copy of the grid's scheduled items, replaced on each showAvailableTimeSlotsForBooking
   * and extended there with filler items.
   */
  private lateinit var scheduleItems: ArrayList<SchedulerItemInfo>

  private lateinit var fullsizeMessage: FullsizeMessageFragment
  /**
   * Records which request failed last: true for create, false for validate, null for an
   * availability error. The request-9 branch of onActivityResult uses it to choose the retry.
   */
  var bookingCreateError: Boolean? = null
  var alreadyShowing: Boolean = false
  /**
   * True for the free-hand grid and false for the slot list; set by initiateScheduler and checked
   * by both buttons and by saveSelectedTime.
   */
  var freeHand: Boolean = false

  /**
   * Shown and wired only by showMultiBookingButton, which turns it into the quantity picker for
   * multiple bookings.
   */
  val saveButton: Button by bind(R.id.action_button_room_save)
  private lateinit var confirmedBookingInfo: BookingInfo
  private var favWsId: Int = 0
  var skipReloadOnNextFocus: Boolean = false
  private val payoutMethods = ArrayList<String>()

  override fun onCreate(savedInstanceState: Bundle?) {
    requireVenueInfo = true
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_booking_scheduler)

    // Injection has to come before the view model is built, because its constructor takes the
    // injected app and repositories.
    PrilatiaApplication.appComponent(this).inject(this)

    // A restored bundle wins over the launch extras; onSaveInstanceState writes booking_spec_id
    // into it, so a recreated screen keeps the same value.
    viewModel = BookingSchedulerViewModel(savedInstanceState ?: intent.extras, app, bookingsRepository, venueRepository)

    enableSlotsFromStartTime = intent.getIntExtra("enableSlotsFromStartTime", -1)
    enableSlotsToEndTime = intent.getIntExtra("enableSlotsToEndTime", -1)

    // The start is locked only when the launcher gave a full window whose start is already earlier
    // than the current time rounded up, e.g. a window from 9:00 opened at 9:07.
    if (enableSlotsFromStartTime > 0 && enableSlotsToEndTime > 0 && enableSlotsFromStartTime < AppUtil.getCurrentRoundUpTimeInterval()) {
      lockStartTime = true
    }

    contentViewLayout = findViewById(R.id.contentViewLayout)

    findViewById<DoneButtonLayout>(R.id.next_button).let {
      nextLayout = it
      // The secondary button ("More options") only validates the selection, while the primary one
      // creates the booking directly. Both copy the grid times first, because in free-hand mode
      // the selection stays in the fragment until saveSelectedTime reads it.
      it.setSecondaryButtonClickListener {
        if (freeHand || selectedTimeSlot != null) {
          saveSelectedTime()
          viewModel.validateRoomBooking(selectedStartTime, selectedEndTime)
        } else {
          Toast.makeText(this, "Please select a time slot.", Toast.LENGTH_LONG).show()
        }
      }
      it.showSecondaryButton()
      it.setPrimaryButtonClickListener {
        if (freeHand || selectedTimeSlot != null) {
          AmplitudeAnalytics.trackEvent(this,"Booking Room Scheduler Book Now")
          saveSelectedTime()
          viewModel.createRoomBooking(selectedStartTime, selectedEndTime)
        } else {
          Toast.makeText(this, "Please select a time slot.", Toast.LENGTH_LONG).show()
        }
      }
    }
    // Starts with the single-booking label; a later call with a count above 1 switches to the
    // numbered label.
    updateBookNowButton(1)
    nextLayout.setSecondaryActionButtonText("More options")

    // This subclass hides the resource pager, and elsewhere it keeps the picked day's own start
    // even when that day is today.
    if (this is MyRoomBookingsSchedulerActivity) {
      findViewById<ViewPager>(R.id.workspaceViewPager).visibility = View.GONE
    }

    // Attached last so that every view the callbacks touch (nextLayout, the pager, the fragment
    // container) already exists.
    viewModel.onViewAttached(this)
  }

  override fun showMultiBookingButton(max: Int) {
    saveButton.visibility = View.VISIBLE
    saveButton.text = getString(R.string.BookingSchedulerActivity_BookMultiple)
    saveButton.setOnClickListener {
      // Opened with the upper limit and the quantity the view model currently holds.
      val dialog = BookingNumberFilterFragment.newInstance(max, viewModel.getNonSpecificResourceQuantity())
      dialog.show(supportFragmentManager, "number_filter_dialog_fragment")
    }
  }

  override fun updateBookNowButton(count: Int) {
    // Example: a count of 3 gives the BookXNow text formatted with 3; a count of 1 or less gives
    // the plain Book Now text.
    if (count > 1) {
      nextLayout.setPrimaryActionButtonText(getString(R.string.BookingSchedulerActivity_BookXNow, count))
    } else {
      nextLayout.setPrimaryActionButtonText(getString(R.string.BookingSchedulerActivity_BookNow))
    }
  }

  /**
   * The start is rebuilt the same way as when a date is picked, then availability is asked for
   * this many non-specific resources free across the picked time, which is kept.
   */
  fun setMultiBookingValue(value: Int) {
    // Does nothing until a start time exists. For today (outside the subclass) the search starts
    // at the current time rounded down; other days use the calendar AppUtil derives from the
    // selected time. The picked range is passed alongside so the quantity is checked across it.
    if (selectedStartTime > 0) {
      saveSelectedTime()
      val startSelectedTime = if (AppUtil.isToday(this, selectedStartTime, viewModel.timeZone) && this !is MyRoomBookingsSchedulerActivity) {
        AppUtil.getCurrentRoundDownTimeInterval()
      } else {
        (AppUtil.getCalendarInstance(applicationContext, selectedStartTime, 0, viewModel.timeZone).timeInMillis / 1000L).toInt()
      }

      viewModel.getNonSpecificResourceAvailability(startSelectedTime, value, selectedStartTime, selectedEndTime)
    }
  }

  /**
   * A new list voids any earlier pick, so both buttons refuse until a slot is chosen again.
   */
  override fun initiateTimeSlot(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
    selectedTimeSlot = null
    if (timeSlotFragment != null) {
      timeSlotFragment!!.setTimeSlot(timeSlots, filteredStartTime, filteredEndTime)
    }
  }

  override fun initiateScheduler(startTimeInSecond: Int, endTimeInSeconds: Int, lockStartTime: Boolean, minimumBookingInMinutes: Int, maximumBookingInMinutes: Int,
      minAdvanceBooking: Int, maxAdvanceBooking: Int, minAdvanceBookingUnit: TimeUnit, maxAdvanceBookingUnit: TimeUnit, availableAllday: Boolean, freeHand: Boolean) {
    this.freeHand = freeHand
    // In free-hand mode a SchedulerFragment fills the content container; otherwise a slot list
    // does, and it also receives the advance-booking limits.
    if (freeHand) {
      scheduler = SchedulerFragment.instance(4)
      supportFragmentManager.beginTransaction().replace(R.id.contentViewLayout, scheduler!!).commit()
    } else {
      timeSlotFragment = SchedulerTimeSlotFragment.newInstance(minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit)
      supportFragmentManager.beginTransaction().replace(R.id.contentViewLayout, timeSlotFragment!!).commit()
    }

    this.selectedStartTime = startTimeInSecond
    this.selectedEndTime = endTimeInSeconds
    this.lockStartTime = lockStartTime
    this.minimumBookingInMinutes = minimumBookingInMinutes
    this.maximumBookingInMinutes = maximumBookingInMinutes
    this.minAdvanceBooking = minAdvanceBooking
    this.maxAdvanceBooking = maxAdvanceBooking
    this.minAdvanceBookingUnit = minAdvanceBookingUnit
    this.maxAdvanceBookingUnit = maxAdvanceBookingUnit
    this.availableAllday = availableAllday

    // Gives the lateinit list its first value here; showAvailableTimeSlotsForBooking later
    // replaces it as a whole.
    this.scheduleItems = ArrayList()

    // The warning fragment comes from the layout and starts hidden; showSchedulerWarning and
    // hideSchedulerWarning swap it with the content.
    fullsizeMessage = supportFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment
    fullsizeMessage.view!!.visibility = View.GONE

    setupDefaultToolbar(getString(R.string.BookingSchedulerActivity_Title))

    findViewById<RecyclerView>(R.id.calendarRecyclerView).let {
      it.setHasFixedSize(true)
      it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

      if (lockStartTime) {
        it.visibility = View.GONE
      }

      // Builds 365 consecutive days in the venue time zone (today plus 364 more), so the strip
      // reaches a year ahead; the size check below always passes.
      val dates = ArrayList<Date>()
      val calendar = AppUtil.getCalendarInstance(viewModel.timeZone)
      dates.add(calendar.time)
      for (i in 1..364) {
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        dates.add(calendar.time)
      }
      if (dates.size > 0) {
        // The adapter is given the selected day and exposes its position as
        // selectedStartTimeIndex; a negative index skips the scroll.
        val mAdapter = DateAdapter(this, viewModel.timeZone, dates, Date((selectedStartTime.toLong()) * 1000))
        it.adapter = mAdapter
        mAdapter.callback = object : DateAdapter.DateAdapterCallback {
          override fun dateSelected(date: Date) {
            changeSelectedDate(date)
          }
        }

        val pos = mAdapter.selectedStartTimeIndex
        if (pos >= 0) {
          it.scrollToPosition(pos)
        }
      }
    }

  }

  override fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?) {
    val viewPager = findViewById<ViewPager>(R.id.workspaceViewPager)
    // Side padding with clipToPadding off lets neighbouring cards show at the edges, and 13dp
    // separates the pages.
    viewPager.setPadding(AppUtil.dpToPixel(20f), 0, AppUtil.dpToPixel(20f), 0)
    viewPager.clipToPadding = false
    viewPager.pageMargin = AppUtil.dpToPixel(13f)

    val list: MutableList<ResourceAvailability> = ArrayList()
    // When the first resource's type has non-specific bookings, only that one is shown and
    // multiSelected keeps its earlier value. Several specific resources are all shown and mark a
    // multi-selection. Without a list, the single workspace is shown.
    if (workspaces != null && workspaces.size > 0) {
      if (workspaces[0].selectedType.hasNonspecificBookings == true) {
        list.add(workspaces[0])
      } else {
        list.addAll(workspaces)
        multiSelected = true
      }
    } else {
      list.add(workspace)
      multiSelected = false
    }

    viewPager.adapter = ResourceAdapter(this, list)
  }

  override fun onInitializationError(t: Throwable) {
    // An expired booking spec shows a toast and returns home with the stack cleared; any other
    // failure just closes the screen.
    if (t is BookingSpecExpiredException) {
      Toast.makeText(this, getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
      OptixNavUtils.navigateBackToHomeAndClearTop(this)
    } else {
      finish()
    }
  }

  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)
    // A pending skip is used up by exactly one focus gain; otherwise the grid's view gets fresh
    // match-parent params, dropping any margins set on it.
    if (hasFocus && skipReloadOnNextFocus) {
      skipReloadOnNextFocus = false
    } else if (hasFocus) {
      val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
      if (scheduler?.view != null) {
        scheduler?.view!!.layoutParams = layoutParams
      }
    }

  }

  override fun onResume() {
    super.onResume()
    // Reloads the day's schedule every time the screen comes back, using the same start rule as
    // changeSelectedDate; nothing is loaded while selectedStartTime is still 0.
    if (selectedStartTime > 0) {
      val startSelectedTime = if (AppUtil.isToday(this, selectedStartTime, viewModel.timeZone) && this !is MyRoomBookingsSchedulerActivity) {
        AppUtil.getCurrentRoundDownTimeInterval()
      } else {
        (AppUtil.getCalendarInstance(applicationContext, selectedStartTime, 0, viewModel.timeZone).timeInMillis / 1000L).toInt()
      }
      viewModel.loadScheduleForWorkspace(startSelectedTime)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    viewModel.onViewDetached()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only the spec id is carried over, and onCreate rebuilds the view model from this bundle. A
    // missing extra is saved as -1.
    outState.putInt("booking_spec_id", intent.getIntExtra("booking_spec_id", -1))
  }

  protected fun changeSelectedDate(date: Date) {
    // Same day-start rule as onResume, applied to the tapped date.
    val startSelectedTime = if (AppUtil.isToday(this, (date.time / 1000L).toInt(), viewModel.timeZone) && this !is MyRoomBookingsSchedulerActivity) {
      AppUtil.getCurrentRoundDownTimeInterval()
    } else {
      (AppUtil.getCalendarInstance(applicationContext, (date.time / 1000L).toInt(), 0, viewModel.timeZone).timeInMillis / 1000L).toInt()
    }

    // The grid's start offset and duration are reapplied on the new day. Example: a start of 540
    // minutes and a duration of 60 give start = day start + 32400 s and end = start + 3600 s. With
    // no grid or a zero duration, the end becomes start + 900 s.
    selectedStartTime = startSelectedTime + (scheduler?.getStartTimeMinutes() ?: 0) * 60
    selectedEndTime = selectedStartTime + (scheduler?.getDurationMinutes() ?: 0) * 60
    if ((scheduler?.getDurationMinutes() ?: 0) == 0) {
      selectedEndTime += java.util.concurrent.TimeUnit.MINUTES.toSeconds(15).toInt()
    }

    // The view model gets the adjusted start, but the schedule is loaded from the unadjusted day
    // start.
    viewModel.changeWorkspaceScheduleStartTime(selectedStartTime)
    viewModel.loadScheduleForWorkspace(startSelectedTime)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (resultCode == Activity.RESULT_OK) {
      // Resource details are opened from the pager; a favourite id picked there is passed back to
      // this screen's caller.
      if (requestCode == ResourceDetailsActivity.RESOURCE_DETAIL_RESULT_CODE) {
        // Expects a data intent to come back with RESULT_OK. The favourite id is only forwarded to
        // this screen's caller and is not used here.
        if (data!!.hasExtra("fav_wsid")) {
          favWsId = data.getIntExtra("fav_wsid", -1)
          val favIntent = Intent()
          favIntent.putExtra("fav_wsid", favWsId)
          setResult(Activity.RESULT_OK, favIntent)
        }
      } else if (requestCode == 9) {
        showLoadingScreen(true)
        if (bookingCreateError == true) {
          viewModel.createRoomBooking(selectedStartTime, selectedEndTime)
        } else if (bookingCreateError == false) {
          viewModel.validateRoomBooking(selectedStartTime, selectedEndTime)
        }
      }
    }
  }

  protected fun saveSelectedTime() {
    // Only the free-hand grid keeps its selection outside these fields; slot mode already wrote
    // them in saveTimeSlotTime.
    if (freeHand) {
      val startMinutes: Int = if (scheduler != null) {
        scheduler!!.getStartTimeMinutes()
      } else {
        0
      }

      // Hour and minute are written onto the selected day in the venue time zone, and seconds and
      // milliseconds keep whatever selectedStartTime had. Example: 570 grid minutes give 9:30, and
      // a 45-minute duration puts the end 2700 s later.
      val calendar = AppUtil.getCalendarInstance(viewModel.timeZone)
      calendar.timeInMillis = selectedStartTime * 1000L
      calendar[Calendar.HOUR_OF_DAY] = startMinutes / 60
      calendar[Calendar.MINUTE] = startMinutes % 60

      selectedStartTime = (calendar.timeInMillis / 1000L).toInt()
      selectedEndTime = (calendar.timeInMillis / 1000L).toInt() + (scheduler?.getDurationMinutes() ?: 0) * 60
    }
  }

  fun saveTimeSlotTime(timeSlot: ResourceAvailability.Times?) {
    // Null clears the pick, so the buttons refuse, but leaves the last times in place.
    selectedTimeSlot = timeSlot
    if (timeSlot != null) {
      selectedStartTime = timeSlot.startTimeInSeconds.toInt()
      selectedEndTime = timeSlot.endTimeInSeconds.toInt()
    }
  }

  override fun selectionDidChange(startTime: Int, endTime: Int, selectionOk: Boolean) {
    // startTime and endTime are minutes into the selected day. The current time is rounded down
    // and midnight is taken from selectedStartTime, so checkInTimestamp is midnight plus startTime
    // minutes, and daysBetween counts days from now to that midnight.
    val selectedTime = AppUtil.getCurrentRoundDownTimeInterval()
    val calendar = AppUtil.getCalendarInstance(this, selectedStartTime)
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    val checkInTimestamp = (calendar.timeInMillis / 1000L).toInt() + (startTime * 60)

    val daysBetween = AppUtil.daysBetweenDates(this, selectedTime, (calendar.timeInMillis / 1000L).toInt())
    // The description colour is set to red up front; the description only shows when a rule below
    // fails or the time is unavailable.
    nextLayout.setDescriptionColour(ContextCompat.getColor(this, R.color.alert_red))

    val duration = endTime - startTime

    // Rules are checked in order and the first failure wins, leaving the book buttons disabled
    // with its message. Example: unit SECOND, minAdvanceBooking 3600, now 10:00 and check-in 10:45
    // give 2700 <= 3600, so the minimum-advance message shows 60 minutes. A difference exactly
    // equal to the limit also fails.
    if (duration < minimumBookingInMinutes) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minBookingTimeNeeded), AppUtil.durationLongString(this, minimumBookingInMinutes)))
    } else if (maximumBookingInMinutes > 0 && duration > maximumBookingInMinutes) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxBookingTimeNeeded), AppUtil.durationLongString(this, maximumBookingInMinutes)))
    } else if (minAdvanceBookingUnit == TimeUnit.SECOND && checkInTimestamp - selectedTime <= minAdvanceBooking) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded), AppUtil.durationLongString(this, minAdvanceBooking / 60)))
    } else if (minAdvanceBookingUnit == TimeUnit.DAY && daysBetween < minAdvanceBooking) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded), minAdvanceBooking.toString() + " days"))
    } else if (maxAdvanceBookingUnit == TimeUnit.SECOND && checkInTimestamp - selectedTime > maxAdvanceBooking) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded), AppUtil.durationLongString(this, maxAdvanceBooking / 60)))
    } else if (maxAdvanceBookingUnit == TimeUnit.DAY && daysBetween > maxAdvanceBooking) {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText(String.format(getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded), maxAdvanceBooking.toString() + " days"))
    } else if (selectionOk) {
      nextLayout.enableButtons(true, true)
      nextLayout.enableDescription(false)
    } else {
      nextLayout.enableButtons(false, true)
      nextLayout.enableDescription(true)
      nextLayout.setDescriptionText((getString(R.string.activitybookingscheduleractivity_timeNotAvail)))
    }
    // The content's bottom margin is set to the visible part of the bar: its target height minus
    // its current downward shift.
    val layoutHeight: Float = nextLayout.getTargetHeight().toFloat()
    changeBottomMarginLayout((layoutHeight.minus(nextLayout.translationY)).toInt())
  }

  private fun filterOutParentSpecifiedEnabledSlots(scheduleItems: ArrayList<SchedulerItemInfo>, timeZone: TimeZone) {
    // Applies only to a full window from the launcher, and only when the calendar AppUtil builds
    // for selectedStartTime equals the one it builds for the window start.
    if (enableSlotsFromStartTime > 0 && enableSlotsToEndTime > 0) {
      AppUtil.getDayMinutes(this, selectedStartTime)

      val selectedStartCalendar = AppUtil.getCalendarInstance(applicationContext, selectedStartTime, 0, timeZone)
      val enabledSlotsFromStartTimeCalendar = AppUtil.getCalendarInstance(applicationContext, enableSlotsFromStartTime, 0, timeZone)
      if (selectedStartCalendar.timeInMillis == enabledSlotsFromStartTimeCalendar.timeInMillis) {
        // Window bounds become minutes into the day, and items lying wholly inside them are
        // removed from the grid's items. The end uses getDayMinutesWithHour0As24, as the selected
        // end does in showAvailableTimeSlotsForBooking.
        val parentEnableStartTime = AppUtil.getDayMinutes(this, enableSlotsFromStartTime, timeZone)
        val parentEnableEndTime = AppUtil.getDayMinutesWithHour0As24(this, enableSlotsToEndTime, timeZone)

        // Manual index loop because items are removed while walking: after removeAt(i) the next
        // item shifts into i, so i steps back once before the increment. Example: after removing
        // index 2 of 5, the old index 3 is checked next at index 2.
        var i = 0
        while (i < scheduleItems.size) {
          val scheduleItem = scheduleItems[i]
          if (scheduleItem.startTimeMinutes >= parentEnableStartTime && scheduleItem.endTimeMinutes <= parentEnableEndTime) {
            scheduleItems.removeAt(i)
            i -= 1
          }
          i++
        }
      }
    }
  }

  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    if (refreshing) {
      showLoadingScreen(animation)
    } else {
      hideLoadingScreen(animation)
    }
  }

  override fun onRoomBookingValidated(bookingSpecId: Int) {
    // Several specific resources go to the multi-desk confirmation; everything else goes to the
    // single-resource confirmation with the same spec id.
    if (multiSelected) {
      MultiDeskBookingConfirmationActivity.start(this, bookingSpecId)
    } else {
      val intent = Intent(this, ResourceBookingConfirmationActivity::class.java)
      intent.putExtra("booking_spec_id", bookingSpecId)
      startActivity(intent)
    }
  }

  override fun showAvailableTimeSlotsForBooking(displayStartDayMinute: Int, displayEndDayMinute: Int, timeZone: TimeZone, scheduledItems: List<SchedulerItemInfo>) {
    // Copied so that removals and added filler items don't touch the caller's list.
    scheduleItems = ArrayList(scheduledItems)
    filterOutParentSpecifiedEnabledSlots(scheduleItems, timeZone)
    // Requires free-hand mode, since scheduler is only set there.
    scheduler!!.view!!.visibility = View.VISIBLE

    val dayOfWeek = AppUtil.getDayOfWeek(this, selectedStartTime)
    // Operating hours are looked up by the weekday of the selected start, at the selected venue
    // location, which must exist.
    val venueLocation = VenueLocation.getSelectedVenueLocation(this)!!
    val operationHour = venueLocation.operationHours[dayOfWeek]

    val selectedStartDayMinute = AppUtil.getDayMinutes(this, selectedStartTime, timeZone)
    val selectedEndDayMinute = AppUtil.getDayMinutesWithHour0As24(this, selectedEndTime, timeZone)
    // Operating hours are required unless the resource is available all day
    if (!availableAllday) {
      operationHour!!.openingAtDayMinutes
      operationHour.closingAtDayMinutes
    }
    // The grid's minimum length is never under 15 minutes (a 10-minute rule becomes 15); the
    // maximum passes unchanged.
    val minAdvanceBookingMinute = Math.max(15, minimumBookingInMinutes)
    val maxAdvanceBookingMinute = maximumBookingInMinutes

    // Grid max and min
    val gridStartTime = Math.min(displayStartDayMinute, selectedStartDayMinute)
    val gridEndTime = Math.max(displayEndDayMinute, selectedEndDayMinute)

    // Round the grid out to whole hours
    val calendarGridStartTime = Math.floor(gridStartTime.toFloat() / 60.0).toInt() * 60
    // Example: a display of 480 to 1080 and a selection of 450 to 510 give a grid of 450 to 1080,
    // rounded to 420 to 1080; a filler item from 420 to 480 is then added below and none above.
    val calendarGridEndTime = Math.ceil(gridEndTime.toFloat() / 60.0).toInt() * 60

    // Fill the grid outside the displayed range with scheduled items
    if (calendarGridStartTime < displayStartDayMinute) {
      scheduleItems.add(SchedulerItemInfo(calendarGridStartTime, displayStartDayMinute))
    }
    if (calendarGridEndTime > displayEndDayMinute) {
      scheduleItems.add(SchedulerItemInfo(displayEndDayMinute, calendarGridEndTime))
    }

    if (scheduler != null) {
      // The grid receives the rounded bounds, the selection, the scheduled items and every limit,
      // with this activity as its SchedulerFragmentCallback, so changes return through
      // selectionDidChange.
      scheduler!!.setup(calendarGridStartTime, calendarGridEndTime, selectedStartDayMinute, selectedEndDayMinute, lockStartTime, false, false, scheduleItems,
          minAdvanceBookingMinute, maxAdvanceBookingMinute, minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit,
          maxAdvanceBookingUnit, selectedStartTime, timeZone, this)
    }
  }

  override fun showCreateBookingDialog(checkInTimestamp: Int, checkOutTimeStamp: Int, cost: BookingCosts, method: BookingPaymentMethod?) {
    // Without a first cost entry or a payment method, no dialog appears and the loading screen is
    // hidden.
    if (cost.first() != null && method != null) {

      // Organisation invoices read "team"; all other types read "personal".
      val invoice = if (method.invoiceType === Invoice.Type.INVOICE_TYPE_ORGANIZATION) {
        "team"
      } else {
        "personal"
      }

      val message: String
      // More than one cost entry shows the aggregated total and a single entry shows the first
      // entry's total; a missing total prints 0.00. Example: symbol "$" and a total of 12.5 print
      // "$12.50".
      if (cost.data.size > 1) {
        message = String.format("This booking will cost %s%.2f and it will be added to your %s invoice", APIVenueService.venue!!.currencySymbol, cost.aggregated()?.total ?: 0f,
            invoice)
      } else {
        message = String.format("This booking will cost %s%.2f and it will be added to your %s invoice", APIVenueService.venue!!.currencySymbol, cost.first()?.total ?: 0f,
            invoice)
      }

      val builder = AlertDialog.Builder(this)
      builder
          .setMessage(message)
          .setPositiveButton("Book") { _, _ ->
            val properties: MutableMap<String, String> = HashMap()
            // Analytics get the first entry's booking id, or "-1" when it has none.
            val bookingId = cost.first()?.bookingId?.toString() ?: "-1"
            properties["bookingId"] = bookingId
            properties["message"] = message
            AmplitudeAnalytics.trackEvent(this, "Booking Room Scheduler Book Now Price Confirm Pressed", properties)
            showRefreshing(true, true)
            // Loading stays up until the view model reports back; both Cancel and a back dismissal
            // hide it.
            viewModel.createBooking(checkInTimestamp, checkOutTimeStamp, cost)
          }
          .setNegativeButton("Cancel") { _, _ ->
            showRefreshing(false, false)
          }
          .setOnCancelListener {
            showRefreshing(false, false)
          }
      builder.create()
      builder.show()
    } else {
      showRefreshing(false, false)
    }
  }

  override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String) {
    // A warning replaces the content and disables the book buttons and description;
    // hideSchedulerWarning restores only the visibility.
    contentViewLayout.visibility = View.GONE
    fullsizeMessage.view!!.visibility = View.VISIBLE
    fullsizeMessage.setType(messageType, extraString, null)
    nextLayout.enableButtons(false, true)
    nextLayout.enableDescription(false)
  }

  override fun hideSchedulerWarning() {
    contentViewLayout.visibility = View.VISIBLE
    fullsizeMessage.view!!.visibility = View.GONE
  }

  override fun onBookingValidationError(t: Throwable, bookingCreate: Boolean) {
    // bookingCreate tells which request failed, so the dialog can offer the matching retry;
    // availability errors pass none.
    showFailedDialogMessage(t, null, bookingCreate)
  }

  override fun showAvailabilityError(t: Throwable) {
    showFailedDialogMessage(t, getString(R.string.errorSchedulerGetAvailability))
  }

  private fun showFailedDialogMessage(t: Throwable, fallbackMessage: String?, bookingCreate: Boolean? = null) {
    var code = -1
    var title: String? = null
    var message: String? = null
    var extraInfo = HashMap<String, String>()

    // Only ApiRequestException carries a code, title, detail and extra info; other errors keep
    // code -1 and rely on the fallback message.
    if (t is ApiRequestException) {
      code = t.code
      title = t.errorMessage
      message = t.detail
      extraInfo = t.extraInfo
    }

    // Kept for the request-9 branch in onActivityResult, which retries the same request.
    bookingCreateError = bookingCreate

    // A retry button exists only for validate or create failures, and it resends with the current
    // times.
    val cancelButton: ApiErrorDialogButton? = if (bookingCreate != null) {
      ApiErrorDialogButton(getString(R.string.apiError_Retry)) {
        showLoadingScreen(true)
        if (bookingCreate == true) {
          viewModel.createRoomBooking(selectedStartTime, selectedEndTime)
        } else if (bookingCreate == false) {
          viewModel.validateRoomBooking(selectedStartTime, selectedEndTime)
        }
      }
    } else {
      null
    }

    // Makes the focus regained when the dialog closes skip the grid layout reset in
    // onWindowFocusChanged.
    skipReloadOnNextFocus = true

    // This one server detail is matched exactly, ignoring case, and turned into an offer to move
    // the booking to now while keeping its length. Example: a rounded-up now of 10:15 gives a new
    // start of 10:00 (900 s earlier), so a 9:30 to 10:30 booking becomes 10:00 to 11:00.
    if (message != null && message.equals("Start time must be in the future", ignoreCase = true)) {
      val selectedTime = AppUtil.getCurrentRoundUpTimeInterval() - 900
      val selectedEndTime = this.selectedEndTime - this.selectedStartTime + selectedTime
      message = "Would you like to book from ${AppUtil.timeString(this, AppUtil.getDayMinutes(this, selectedTime))} " +
          "to ${AppUtil.timeString(this, AppUtil.getDayMinutes(this, selectedEndTime))} instead."

      // Accepting stores the shifted times in the fields before validating, so later steps use
      // them.
      val yesButton = ApiErrorDialogButton(getString(R.string.apiError_OK)) {
        showLoadingScreen(true)
        this.selectedStartTime = selectedTime
        this.selectedEndTime = selectedEndTime
        viewModel.validateRoomBooking(selectedStartTime, this.selectedEndTime)
      }
      val noButton = ApiErrorDialogButton(getString(R.string.apiError_No)) { }
      ApiErrorDialogUtil(this, code, "You are trying to book from past.", message, fallbackMessage, yesButton, noButton, null, extraInfo)
    } else {
      ApiErrorDialogUtil(this, code, title, message, fallbackMessage, null, null, cancelButton, extraInfo)
    }
  }

  override fun onBookingCreated(info: BookingInfo) {
    // Kept for loadingScreenAnimationCompleted, which opens this booking when it is set.
    this.confirmedBookingInfo = info
  }

  override fun loadingScreenAnimationCompleted() {
    super.loadingScreenAnimationCompleted(true)
    // Home is started with the activities above it cleared and is told to reset the room listing
    // filter. Either the new booking or the bookings list then opens on top, and multi-selection
    // bookings always land on the list.
    val startIntent = Intent(this, HomeActivity::class.java)
    startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startIntent.putExtra(RoomListingActivity.RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, true)
    startActivity(startIntent)

    // Open latest booking if booked
    if (this::confirmedBookingInfo.isInitialized && !multiSelected) {
      OptixNavUtils.Bookings.showBooking(this, this.confirmedBookingInfo, true)
    } else {
      OptixNavUtils.Bookings.showMyBookings(this)
    }
  }

  fun changeBottomMarginLayout(bottomPadding: Int) {
    // A new target cancels the running animation, while a repeated target keeps it. The new
    // animation starts from the previous target, not from the margin currently shown. Example: a
    // target of 0 followed by 160 animates from 0 to 160 over 160 ms.
    if (bottomPaddingHeightAnimator != null && bottomPadding != bottomPaddingToValue) {
      bottomPaddingHeightAnimator!!.cancel()
      bottomPaddingHeightAnimator!!.removeAllUpdateListeners()
      bottomPaddingHeightAnimator = null
    }

    if (bottomPaddingHeightAnimator == null) {
      bottomPaddingHeightAnimator = ValueAnimator.ofInt(bottomPaddingToValue, bottomPadding)
      bottomPaddingToValue = bottomPadding
      bottomPaddingHeightAnimator!!.setDuration(160)
      bottomPaddingHeightAnimator!!.addUpdateListener { valueAnimator ->
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams.bottomMargin = valueAnimator.animatedValue as Int
        layoutParams.addRule(RelativeLayout.BELOW, R.id.calendarLayout)
        contentViewLayout.layoutParams = layoutParams
      }
      bottomPaddingHeightAnimator!!.start()
    }
  }

  fun shouldAnimateButton(): Boolean {
    // Returns true only when the bar is not already marked as showing and it sits at or above its
    // resting position (translationY <= 0).
    if (alreadyShowing) {
      return false
    }
    alreadyShowing = false
    return nextLayout.translationY <= 0
  }

  fun animateButtonLayout(show: Boolean, animate: Boolean) {
    // The bar travels 80dp. When animated, the content margin follows the slide: showing grows it
    // from 0 to 80dp and hiding shrinks it back to 0. Each frame sends changeBottomMarginLayout a
    // new target, which restarts its 160 ms animator from the previous one.
    val bottomMargin = AppUtil.dpToPixel(80f)
    if (animate) {
      if (show) {
        nextLayout.animate().translationY(0f).setDuration(300)
            .setUpdateListener { valueAnimator -> changeBottomMarginLayout((0f.plus(bottomMargin.times(valueAnimator.animatedFraction)).toInt())) }.start()
      } else {
        nextLayout.animate().translationY(AppUtil.dpToPixel(80f).toFloat()).setDuration(300)
            .setUpdateListener { valueAnimator -> changeBottomMarginLayout((bottomMargin.minus(bottomMargin.times(valueAnimator.animatedFraction)).toInt())) }.start()
      }
    } else {
      // Without animation, showing sets the full 80dp margin, and hiding leaves the bar's target
      // height minus the 80dp shift.
      if (show) {
        nextLayout.translationY = 0f
        changeBottomMarginLayout(bottomMargin)
      } else {
        nextLayout.translationY = bottomMargin.toFloat()
        val layoutHeight: Float = nextLayout.getTargetHeight().toFloat()
        changeBottomMarginLayout((layoutHeight.minus(nextLayout.translationY)).toInt())
      }
    }
  }

  fun onlyShowDescription() {
    // Pushes the bar 68dp down so that only its top part stays in view. The margin becomes target
    // height minus that shift; e.g. a 200 px height with a 136 px shift (68dp at 2x density)
    // leaves 64 px.
    nextLayout.translationY = AppUtil.dpToPixel(68f).toFloat()
    val layoutHeight: Float = nextLayout.getTargetHeight().toFloat()
    changeBottomMarginLayout((layoutHeight.minus(nextLayout.translationY)).toInt())
  }

  /**
   * Pager adapter with one card per resource; each page's view doubles as its key object, which is
   * why isViewFromObject compares for equality.
   */
  class ResourceAdapter(val activity: Activity, val workspaces: List<ResourceAvailability>) : PagerAdapter() {
    override fun getCount(): Int {
      return workspaces.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return obj == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val view = inflater.inflate(R.layout.scheduler_resource_list_item, container, false)
      val workspace = workspaces[position]

      val iconImageView = view.findViewById<ImageView>(R.id.iconImageView)

      val url = workspace.image?.large
      // An image loads only for a non-empty http or https URL; the literal text "null" counts as
      // missing, and any other value leaves the image view untouched.
      if (!url.isNullOrEmpty() && url != "null") {
        if (url.startsWith("http://") || url.startsWith("https://")) {
          iconImageView.loadCenterCrop(url)
        }
      }

      val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
      titleTextView.text = workspace.title

      val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)
      subtitleTextView.text = workspace.selectedType.name

      // A tap opens resource details with RESOURCE_DETAIL_RESULT_CODE, the code onActivityResult
      // checks to pass a favourite back; a missing id becomes -1 and a missing title becomes
      // empty.
      view.setOnClickListener {
        val images = ArrayList<String>()
        images.add(workspace.image?.large ?: "")
        OptixNavUtils.Bookings.openResourceDetails(activity, workspace.workspaceId ?: -1, ResourceDetailsActivity.RESOURCE_DETAIL_RESULT_CODE, workspace.title
            ?: "", images)
      }
      container.addView(view)
      return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      // Expects the inflated item's root to be a CardView, since instantiateItem returned that
      // root as the page object.
      container.removeView(`object` as CardView)
    }
  }

  companion object {
    /**
     * Puts the spec id under booking_spec_id, the same key onSaveInstanceState keeps in the saved
     * state from which the view model is rebuilt.
     */
    @JvmStatic
    fun getStartingIntent(context: Context, bookingSpecId: Int): Intent {
      val intent = Intent(context, BookingSchedulerActivity::class.java)
      intent.putExtra("booking_spec_id", bookingSpecId)
      return intent
    }
  }
}
