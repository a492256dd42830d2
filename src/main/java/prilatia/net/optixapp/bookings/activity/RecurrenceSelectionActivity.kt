/*
 * Lets the member choose how a booking repeats and when the repeat ends. Each change is checked
 * with the server, except choosing never. Selecting a frequency, or getting a result back from the
 * custom screen (request 23) or the end screen (request 24), replaces the rule and calls
 * validateRecurrence. That call refreshes the rule, the conflicts and the validated flag from the
 * server's reply, and showRecurrence redraws everything from those three fields. Done returns the
 * same three fields with RESULT_OK.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Picks how a booking repeats (never, daily, weekly, monthly, yearly or custom) and when the
 * repeat ends. Each choice is checked with the server, which returns the readable rule and the
 * occurrences that cannot be booked. Returns "bookingRecurrence", "errors" and "validated".
 */
class RecurrenceSelectionActivity : GenericActivity() {

  @Inject lateinit var bookingsRepository: BookingsRepository

  /**
   * The planned booking that the rule is checked against. It stays -1 when no id was passed.
   */
  private var bookingSpecId = -1
  /**
   * Null means no rule has been chosen yet; the screen shows this as never.
   */
  private var recurrence: BookingRecurrence? = null
  /**
   * The occurrences the server could not book, from the last successful check or from the caller.
   */
  private var conflicts: ArrayList<RecurrenceConflictItem> = ArrayList()
  /**
   * True only when the current rule came from the caller or passed the last server check, or when
   * never was chosen.
   */
  private var validated = false
  private val disposable = CompositeDisposable()
  private lateinit var doneButton: DoneButtonLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_recurrence_selection)
    PrilatiaApplication.appComponent(this).inject(this)
    setupDefaultToolbar(getString(R.string.recurrence_title))

    bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
    recurrence = intent.getParcelableExtra("bookingRecurrence")
    conflicts = intent.getParcelableArrayListExtra("errors") ?: ArrayList()
    // A rule passed in by the caller counts as already checked, without a new request.
    validated = recurrence != null

    setupOption(R.id.recurrence_never, R.string.recurrence_never, RecurrenceFrequency.NEVER)
    setupOption(R.id.recurrence_daily, R.string.recurrence_daily, RecurrenceFrequency.DAILY)
    setupOption(R.id.recurrence_weekly, R.string.recurrence_weekly, RecurrenceFrequency.WEEKLY)
    setupOption(R.id.recurrence_monthly, R.string.recurrence_monthly, RecurrenceFrequency.MONTHLY)
    setupOption(R.id.recurrence_yearly, R.string.recurrence_yearly, RecurrenceFrequency.YEARLY)
    findViewById<ViewGroup>(R.id.recurrence_custom).apply {
      findTextView(R.id.titleTextView).setText(R.string.recurrence_custom)
      setOnClickListener {
        // Passes the current rule so the custom screen opens prefilled.
        RecurrenceCustomActivity.start(this@RecurrenceSelectionActivity, CUSTOM_REQUEST_CODE, bookingSpecId, recurrence)
      }
    }
    findViewById<ViewGroup>(R.id.recurrence_end).apply {
      findTextView(R.id.titleTextView).setText(R.string.recurrence_ends)
      setOnClickListener {
        // The end screen returns either "occurrences" or "until", which onActivityResult handles.
        RecurrenceEndActivity.start(this@RecurrenceSelectionActivity, END_REQUEST_CODE, bookingSpecId)
      }
    }
    findViewById<View>(R.id.recurrence_conflicts).setOnClickListener {
      // Shows the conflicts from the last successful check.
      RecurrenceConflictBottomFragment.newInstance(conflicts).show(supportFragmentManager, "dialog_fragment")
    }
    doneButton = findViewById(R.id.button_layout)
    doneButton.setPrimaryActionButtonText(getString(R.string.recurrence_done))
    doneButton.setPrimaryButtonClickListener { returnRecurrence() }
    showRecurrence()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clearing here cancels a validation still in flight, so its result never touches this
    // finished activity.
    disposable.clear()
  }

  private fun setupOption(id: Int, title: Int, frequency: RecurrenceFrequency) {
    findViewById<ViewGroup>(id).apply {
      findTextView(R.id.titleTextView).setText(title)
      // Every option gets the same check icon; showRecurrence decides which one is visible.
      findViewById<ImageView>(R.id.iconImageView).setImageResource(android.R.drawable.checkbox_on_background)
      setOnClickListener { selectFrequency(frequency) }
    }
  }

  /**
   * A plain rule repeats every period on the booking's own week day or day of month; how it ends
   * is kept.
   */
  private fun selectFrequency(frequency: RecurrenceFrequency) {
    // Never is not sent to the server. It also clears the conflicts and any end setting.
    if (frequency == RecurrenceFrequency.NEVER) {
      recurrence = BookingRecurrence(RecurrenceFrequency.NEVER)
      conflicts = ArrayList()
      validated = true
      showRecurrence()
      return
    }
    val calendar = AppUtil.getCalendarInstance(this, startTime())
    // A chosen frequency resets the interval to 1 but keeps the current end setting (count or
    // until).
    recurrence = BookingRecurrence(
        frequency,
        interval = 1,
        count = recurrence?.count,
        until = recurrence?.until,
        byDay = if (frequency == RecurrenceFrequency.WEEKLY) listOf(WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]) else null,
        byMonthDay = if (frequency == RecurrenceFrequency.MONTHLY) listOf(calendar.get(Calendar.DAY_OF_MONTH)) else null)
    validateRecurrence()
  }

  private fun startTime(): Int = try {
    bookingsRepository.planner.getSpec(bookingSpecId).startTimeInSeconds
  } catch (e: BookingSpecExpiredException) {
    (System.currentTimeMillis() / 1000L).toInt()
  }

  /**
   * Asks the server for the rule's description and conflicts. Without a planned booking (editing
   * before a time was picked) the rule goes back unchecked.
   */
  private fun validateRecurrence() {
    // With no rule, there is nothing to check.
    val rule = recurrence ?: return
    val spec = try {
      bookingsRepository.planner.getSpec(bookingSpecId)
    } catch (e: BookingSpecExpiredException) {
      // The rule is kept as it is but marked unchecked, so the caller receives validated = false.
      validated = false
      showRecurrence()
      return
    }
    // Uses the booking's multiple resources when present, otherwise its single resource, or an
    // empty list when it has neither.
    val workspaces = spec.selectedMultipleResources ?: listOfNotNull(spec.selectedResource)
    // The loading screen is shown here and hidden in both result branches.
    showLoadingScreen(false)
    disposable.add(bookingsRepository.validateBooking(
        workspacesIds = workspaces.mapNotNull { it.resourceId },
        startInSeconds = spec.startTimeInSeconds,
        bookingId = spec.bookingId,
        durationInSecond = spec.durationInSeconds ?: spec.endTimeInSeconds?.minus(spec.startTimeInSeconds),
        bookingRecurrence = rule,
        useBestPlan = true)
        .withDefaultThreading()
        .logErrors()
        .subscribe({ costs ->
          hideLoadingScreen(false)
          // The server's rule carries the readable description; how it ends stays the member's.
          recurrence = costs.recurrence?.copy(count = rule.count, until = rule.until) ?: rule
          // Copied so that later changes to the server's list do not affect what is shown or
          // returned.
          conflicts = ArrayList(costs.recurrenceError)
          validated = true
          showRecurrence()
        }, {
          hideLoadingScreen(false)
          // The new, unchecked rule stays in place, and the conflicts from the earlier check are
          // kept, but the result is flagged as unchecked.
          validated = false
          ApiErrorDialogUtil.showSimpleFromException(this, it)
        }))
  }

  private fun showRecurrence() {
    val rule = recurrence
    val frequency = rule?.freq ?: RecurrenceFrequency.NEVER
    mapOf(R.id.recurrence_never to RecurrenceFrequency.NEVER,
        R.id.recurrence_daily to RecurrenceFrequency.DAILY,
        R.id.recurrence_weekly to RecurrenceFrequency.WEEKLY,
        R.id.recurrence_monthly to RecurrenceFrequency.MONTHLY,
        R.id.recurrence_yearly to RecurrenceFrequency.YEARLY).forEach { (id, value) ->
      findViewById<View>(id).findViewById<View>(R.id.iconImageView).visibility =
          if (value == frequency && (rule?.interval ?: 1) <= 1) View.VISIBLE else View.INVISIBLE
    }
    findViewById<TextView>(R.id.recurrence_description).text =
        if (frequency == RecurrenceFrequency.NEVER) getString(R.string.recurrence_never) else rule?.description ?: ""

    findViewById<View>(R.id.recurrence_end).apply {
      visibility = if (frequency == RecurrenceFrequency.NEVER) View.GONE else View.VISIBLE
      // Count takes priority over until. Example: count 5 shows the plural "ends after" text for
      // 5; no count and no until shows the ends-never text.
      findTextView(R.id.subtitleTextView).text = when {
        (rule?.count ?: -1) > 0 -> resources.getQuantityString(R.plurals.recurrence_ends_after, rule!!.count!!, rule.count!!)
        (rule?.until ?: -1) > 0 -> getString(R.string.recurrence_ends_on, AppUtil.dateStringMMMD_YYYY(this@RecurrenceSelectionActivity, rule!!.until!!))
        else -> getString(R.string.recurrence_ends_never)
      }
    }
    findViewById<TextView>(R.id.recurrence_conflicts).apply {
      // Hidden when there are no conflicts; the count text is still set.
      visibility = if (conflicts.isEmpty()) View.GONE else View.VISIBLE
      text = resources.getQuantityString(R.plurals.recurrence_conflicts_count, conflicts.size, conflicts.size)
    }
  }

  private fun returnRecurrence() {
    val result = Intent()
    // When no rule is set, never is returned, so the caller always receives a rule.
    result.putExtra("bookingRecurrence", recurrence ?: BookingRecurrence(RecurrenceFrequency.NEVER))
    result.putParcelableArrayListExtra("errors", conflicts)
    result.putExtra("validated", validated)
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled or empty result leaves the rule, conflicts and flag unchanged.
    if (resultCode != Activity.RESULT_OK || data == null) {
      return
    }
    if (requestCode == CUSTOM_REQUEST_CODE) {
      // The custom rule replaces the current one entirely, including how it ends, and is then
      // checked.
      recurrence = data.getParcelableExtra("bookingRecurrence")
      validateRecurrence()
    } else if (requestCode == END_REQUEST_CODE) {
      // An end setting without a rule is ignored.
      val rule = recurrence ?: return
      // Count and until are exclusive. When the end screen returns "occurrences", until is
      // cleared; otherwise an until at or below 0 clears both, meaning the rule never ends.
      recurrence = if (data.hasExtra("occurrences")) {
        rule.copy(count = data.getIntExtra("occurrences", -1), until = null)
      } else {
        val until = data.getIntExtra("until", -1)
        rule.copy(until = if (until > 0) until else null, count = null)
      }
      validateRecurrence()
    }
  }

  companion object {
    /**
     * These codes route results from the custom screen and the end screen in onActivityResult.
     */
    private const val CUSTOM_REQUEST_CODE = 23
    private const val END_REQUEST_CODE = 24

    /**
     * Week day codes of the rule, Sunday first as in Calendar.DAY_OF_WEEK.
     */
    val WEEK_DAYS = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

    /**
     * Conflicts are put only when not null; when they are absent, the screen starts with an empty
     * list.
     */
    @JvmStatic
    fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?,
              conflicts: List<RecurrenceConflictItem>?) {
      val intent = Intent(activity, RecurrenceSelectionActivity::class.java)
      intent.putExtra("booking_spec_id", bookingSpecId)
      intent.putExtra("bookingRecurrence", bookingRecurrence)
      if (conflicts != null) {
        intent.putParcelableArrayListExtra("errors", ArrayList(conflicts))
      }
      activity.startActivityForResult(intent, requestCode)
    }
  }
}
