/*
 * Edits a custom repeat rule. The screen is prefilled from the incoming "bookingRecurrence" or,
 * when there is none, from the planned booking's start day. A frequency radio group, an interval
 * picker from 1 to 30 and week-day checkboxes make up the rule; the checkboxes are shown only for
 * weekly. Done builds a new BookingRecurrence that keeps the incoming count and until, returns it
 * with RESULT_OK and closes. Leaving any other way returns no result. Checkbox order must match
 * RecurrenceSelectionActivity.WEEK_DAYS.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.RadioGroup
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * A custom repeat rule: every N days / weeks (on chosen week days) / months (on the booking's day
 * of month). Returns it as "bookingRecurrence".
 */
class RecurrenceCustomActivity : GenericActivity() {

  /**
   * Filled by injection in onCreate, which happens before startTime() reads it.
   */
  @Inject lateinit var bookingsRepository: BookingsRepository

  private lateinit var frequencyGroup: RadioGroup
  private lateinit var intervalPicker: NumberPicker
  private lateinit var weekDaysLayout: View
  /**
   * Index i holds the box for WEEK_DAYS[i], Sunday first.
   */
  private val dayCheckBoxes = ArrayList<CheckBox>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_recurrence_custom)
    PrilatiaApplication.appComponent(this).inject(this)
    setupDefaultToolbar(getString(R.string.recurrence_custom))

    val current: BookingRecurrence? = intent.getParcelableExtra("bookingRecurrence")
    // The booking's start, used for the default week day and for the monthly day of month.
    val start = AppUtil.getCalendarInstance(this, startTime())

    frequencyGroup = findViewById(R.id.recurrence_frequency_group)
    intervalPicker = findViewById<NumberPicker>(R.id.recurrence_interval_picker).apply {
      minValue = 1
      maxValue = 30
      wrapSelectorWheel = false
      // Uses the incoming rule's interval, or 1 when there is no rule or no interval.
      value = current?.interval ?: 1
    }
    weekDaysLayout = findViewById(R.id.recurrence_week_days)
    listOf(R.id.recurrence_day_su, R.id.recurrence_day_mo, R.id.recurrence_day_tu, R.id.recurrence_day_we,
        R.id.recurrence_day_th, R.id.recurrence_day_fr, R.id.recurrence_day_sa).forEachIndexed { index, id ->
      val box = findViewById<CheckBox>(id)
      val code = RecurrenceSelectionActivity.WEEK_DAYS[index]
      // DAY_OF_WEEK counts from Sunday = 1, so a Tuesday start (3) checks index 2, "TU". Without a
      // rule or byDay, only the start's day is checked.
      box.isChecked = current?.byDay?.contains(code) ?: (index == start.get(Calendar.DAY_OF_WEEK) - 1)
      dayCheckBoxes.add(box)
    }
    // Any other frequency, including null, yearly or never, opens on daily.
    frequencyGroup.check(when (current?.freq) {
      RecurrenceFrequency.WEEKLY -> R.id.recurrence_custom_weekly
      RecurrenceFrequency.MONTHLY -> R.id.recurrence_custom_monthly
      else -> R.id.recurrence_custom_daily
    })
    // Sets the visibility for the initial choice; the listener below keeps it in step afterwards.
    weekDaysLayout.visibility = if (frequencyGroup.checkedRadioButtonId == R.id.recurrence_custom_weekly) View.VISIBLE else View.GONE
    frequencyGroup.setOnCheckedChangeListener { _, checkedId ->
      weekDaysLayout.visibility = if (checkedId == R.id.recurrence_custom_weekly) View.VISIBLE else View.GONE
    }

    findViewById<DoneButtonLayout>(R.id.button_layout).apply {
      setPrimaryActionButtonText(getString(R.string.recurrence_done))
      // The rule and the start calendar are captured at creation and used when Done is pressed.
      setPrimaryButtonClickListener { returnRecurrence(current, start) }
    }
  }

  /**
   * When the planned booking has expired, the current time is used instead.
   */
  private fun startTime(): Int = try {
    bookingsRepository.planner.getSpec(intent.getIntExtra("booking_spec_id", -1)).startTimeInSeconds
  } catch (e: BookingSpecExpiredException) {
    (System.currentTimeMillis() / 1000L).toInt()
  }

  private fun returnRecurrence(current: BookingRecurrence?, start: Calendar) {
    val frequency = when (frequencyGroup.checkedRadioButtonId) {
      R.id.recurrence_custom_weekly -> RecurrenceFrequency.WEEKLY
      R.id.recurrence_custom_monthly -> RecurrenceFrequency.MONTHLY
      else -> RecurrenceFrequency.DAILY
    }
    // Keeps the checked codes in Sunday-first order, whatever order they were ticked in.
    val days = RecurrenceSelectionActivity.WEEK_DAYS.filterIndexed { index, _ -> dayCheckBoxes[index].isChecked }
    val recurrence = BookingRecurrence(
        frequency,
        interval = intervalPicker.value,
        count = current?.count,
        until = current?.until,
        byDay = if (frequency == RecurrenceFrequency.WEEKLY && days.isNotEmpty()) days else null,
        byMonthDay = if (frequency == RecurrenceFrequency.MONTHLY) listOf(start.get(Calendar.DAY_OF_MONTH)) else null)
    val result = Intent()
    result.putExtra("bookingRecurrence", recurrence)
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  companion object {
    @JvmStatic
    fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?) {
      val intent = Intent(activity, RecurrenceCustomActivity::class.java)
      intent.putExtra("booking_spec_id", bookingSpecId)
      intent.putExtra("bookingRecurrence", bookingRecurrence)
      activity.startActivityForResult(intent, requestCode)
    }
  }
}
