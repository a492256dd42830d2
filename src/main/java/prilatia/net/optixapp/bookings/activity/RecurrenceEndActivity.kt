/*
 * Asks how a repeating booking should end and returns a single choice to the caller: never, on a
 * chosen date, or after a number of occurrences. setupLayout wires three rows, and each path
 * builds a result intent, logs the choice to analytics, sets RESULT_OK and finishes. The result
 * extras are "until" set to -1 for never, "until" as Unix seconds at 23:59:59 of the picked day,
 * or "occurrences" from 1 to 100. Callers launch the screen through start and read those extras in
 * onActivityResult.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.Dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.Dialogs.NumberPickerDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.findTextView

class RecurrenceEndActivity : GenericActivity(), DatePickerDialog.OnDateSetListener, NumberPickerDialogFragment.NumberPickerDialogInterface {


    /**
     * Holds -1 when the launching intent carries no booking_spec_id.
     */
    var bookingSpecId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_end)
        setupDefaultToolbar("Repeating")

        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)


        setupLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupLayout() {
        findViewById<ViewGroup>(R.id.recurrence_does_not_end).apply {
            findTextView(R.id.titleTextView).text = "Never"
            // Each of the three rows hides its bottom border and sets its own title.
            findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
            setOnClickListener {
                finishSetup()
            }
        }

        findViewById<ViewGroup>(R.id.recurrence_on_date).apply {
            findTextView(R.id.titleTextView).text = "On a date"
            findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
            setOnClickListener {
                // The date picker opens at the year, month and day held by this calendar. Because
                // this activity is passed as the listener, the chosen date comes back in
                // onDateSet.
                val calendar = AppUtil.getCalendarInstance(this@RecurrenceEndActivity)
                CustomDatePickerDialog(
                    this@RecurrenceEndActivity,
                    this@RecurrenceEndActivity,
                    R.style.SpinnerDatePickerStyle,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    "Select date",
                    1
                ).show()
            }
        }

        findViewById<ViewGroup>(R.id.recurrence_set_number).apply {
            findTextView(R.id.titleTextView).text = "After number of occurrences"
            findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
            setOnClickListener {
                showNumberPicker()
            }
        }

    }

    private fun showNumberPicker() {
        // The options are 1 through 100 inclusive, which is 100 entries. Initial index 0
        // preselects 1.
        val options = ArrayList<Int>()
        for (i in 1..100) {
            options.add(i)
        }
        // This activity implements NumberPickerDialogInterface, and onReturnNumber handles the
        // value the dialog returns.
        NumberPickerDialogFragment.newInstance("Number of occurrences", options, 0, 123)
            .show(supportFragmentManager, "numberPicker")
    }

    companion object {
        const val RECURRENCE_END_REQUEST_CODE = 21

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int) {
            val intent = Intent(activity, RecurrenceEndActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun finishSetup() {
        val intent = Intent()
        // -1 marks "never ends", as opposed to a timestamp in seconds.
        intent.putExtra("until", -1)

        val params = HashMap<String, String>()
        params["until"] = "Never"
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", params)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = AppUtil.getCalendarInstance(this@RecurrenceEndActivity)
        // The time is pinned to 23:59:59 so the whole chosen day counts. For example, picking day
        // D gives D 23:59:59 in this calendar's zone. Calendar.set leaves the millisecond field
        // alone, but the division below drops it.
        calendar.set(year, month, dayOfMonth, 23, 59, 59)
        val intent = Intent()
        // Milliseconds are divided by 1000 to get Unix seconds, and that value is cast to Int.
        intent.putExtra("until", (calendar.timeInMillis / 1000).toInt())

        val params = HashMap<String, String>()
        params["until"] = ((calendar.timeInMillis / 1000).toInt()).toString()
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", params)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onReturnNumber(dialog: NumberPickerDialogFragment, selectedValue: Int, index: Int, fragmentId: Int) {
        val intent = Intent()
        // The picked value itself is returned, not its index, so choosing 7 sends 7.
        intent.putExtra("occurrences", selectedValue)

        val params = HashMap<String, String>()
        params["occurrences"] = selectedValue.toString()
        AmplitudeAnalytics.trackEvent(this, "Recurrence End Date Selected Options", params)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
