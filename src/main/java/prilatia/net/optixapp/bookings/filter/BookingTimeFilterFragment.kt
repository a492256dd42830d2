/*
 * Lets the member narrow the listing by day, start time, duration and capacity through a
 * BookingFilterViewModel built from the fragment arguments in onAttach. onCreateView seeds the
 * start, the default-start flag and both pickers from the spec. The date and time dialogs change
 * the start, and every change calls load(false) to refresh the count shown on Done. Done calls
 * load(true), and doneButtonPressed passes the filter info to RoomListingActivity and closes the
 * sheet. The view model is attached on resume and detached on pause, and this sheet never asks for
 * filter settings.
 */
package prilatia.net.optixapp.bookings.filter

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

/**
 * Filters the listing by day, start time, duration and capacity. Every change counts the matching
 * resources; Done hands the filter to the listing.
 */
class BookingTimeFilterFragment : ScrollableBottomFragment(), BookingFilterLifecycle.View {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel
    private lateinit var doneButton: Button
    private lateinit var dateButton: Button
    private lateinit var timeButton: Button
    private lateinit var durationPicker: NumberPicker
    private lateinit var capacityPicker: NumberPicker

    /**
     * Start in seconds since the epoch, computed as timeInMillis / 1000.
     */
    private var startTimestamp = 0
    /**
     * True while no time has been picked: the button reads any time and load sends it as a default
     * start. Only pickTime clears it.
     */
    private var defaultStartTime = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PrilatiaApplication.appComponent(context).inject(this)
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_booking_time_filter, container, false)
        val spec = viewModel.getBookingSpec()
        startTimestamp = spec.startTimeInSeconds
        defaultStartTime = spec.defaultStartTime ?: true

        dateButton = view.findViewById(R.id.dateButton)
        timeButton = view.findViewById(R.id.startTimeButton)
        durationPicker = view.findViewById<NumberPicker>(R.id.durationPicker).apply {
            minValue = 0
            maxValue = DURATIONS.size - 1
            displayedValues = DURATIONS.map {
                if (it == -1) getString(R.string.bookingFilter_until_end_of_day) else AppUtil.durationLongString(requireContext(), it)
            }.toTypedArray()
            // The spec stores seconds and the list minutes, so 5400 s is 90 minutes, position 5. A
            // duration not in the list, or none, falls back to position 0.
            value = DURATIONS.indexOf(spec.durationInSeconds?.div(60) ?: -1).coerceAtLeast(0)
            setOnValueChangedListener { _, _, _ -> load(false) }
        }
        capacityPicker = view.findViewById<NumberPicker>(R.id.capacityPicker).apply {
            minValue = 1
            maxValue = 50
            // Values below 1, or none, start at 1.
            value = (spec.capacity ?: 1).coerceAtLeast(1)
            setOnValueChangedListener { _, _, _ -> load(false) }
        }
        dateButton.setOnClickListener { pickDate() }
        timeButton.setOnClickListener { pickTime() }
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { load(true) }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        // Runs after both buttons are found, since it sets their labels.
        showStart()
        return view
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun showStart() {
        dateButton.text = AppUtil.dateStringEEEMMMd(requireContext(), startTimestamp)
        timeButton.text = if (defaultStartTime) getString(R.string.bookingFilter_any_time)
        else AppUtil.timeString(requireContext(), AppUtil.getDayMinutes(requireContext(), startTimestamp))
    }

    private fun pickDate() {
        val calendar = AppUtil.getCalendarInstance(requireContext(), startTimestamp)
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            // Today starts now; any other day at its first minute unless a time was picked.
            startTimestamp = if (AppUtil.isToday(requireContext(), (calendar.timeInMillis / 1000L).toInt()) && defaultStartTime) {
                AppUtil.getCurrentRoundUpTimeInterval()
            } else if (defaultStartTime) {
                (AppUtil.getCalendarInstance(requireContext(), (calendar.timeInMillis / 1000L).toInt(), 0).timeInMillis / 1000L).toInt()
            } else {
                (calendar.timeInMillis / 1000L).toInt()
            }
            showStart()
            load(false)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickTime() {
        val calendar = AppUtil.getCalendarInstance(requireContext(), startTimestamp)
        // Only hour and minute change, and the date stays that of the current start. The dialog
        // shows a 12-hour clock.
        TimePickerDialog(requireContext(), { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            startTimestamp = (calendar.timeInMillis / 1000L).toInt()
            // From here on pickDate keeps this time instead of going back to a day start.
            defaultStartTime = false
            showStart()
            load(false)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
    }

    private fun load(done: Boolean) {
        // Position 0 sends -1 and sets the default end flag. Any other position sends its minutes,
        // so position 4 sends 60 with the flag false. Quantity comes from the spec.
        val duration = DURATIONS[durationPicker.value]
        viewModel.loadWorkspacesAvailability(startTimestamp, capacityPicker.value, viewModel.getBookingSpec().quantity ?: 0,
                duration, defaultStartTime, duration == -1, done)
    }

    override fun doneButtonPressed(done: Boolean) {
        (activity as? RoomListingActivity)?.filterApplied(viewModel.getFilterInfo())
        dismiss()
    }

    override fun filterResult(resources: List<ResourceAvailability>) {
        doneButton.text = getResources().getQuantityString(R.plurals.bookingFilter_show_results, resources.size, resources.size)
    }

    /**
     * Nothing to show, since this sheet never requests settings.
     */
    override fun showFilterSettings(filterSettings: FilterSettings) {
    }

    companion object {
        /**
         * Minutes offered; -1 stands for "until the end of the day".
         */
        private val DURATIONS = listOf(-1, 15, 30, 45, 60, 90, 120, 180, 240, 300, 360, 420, 480)

        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingTimeFilterFragment {
            val fragment = BookingTimeFilterFragment()
            // The spec id travels in the arguments that onAttach hands to the view model.
            fragment.arguments = Bundle().apply { putInt("booking_spec_id", bookingSpecId) }
            return fragment
        }
    }
}
