/*
 * Lets the member narrow a time-slot listing to a day and one of that week day's slots, through a
 * BookingFilterViewModel built from the fragment arguments. onResume attaches the view model and
 * asks for filter settings. showFilterSettings keeps their slots, and showDay lists the ones for
 * the chosen day's week day as radio buttons. Picking a date clears the chosen slot and tapping a
 * slot chooses it; both call load(false) to refresh the count on Done. Done calls load(true), and
 * doneButtonPressed passes the filter info to RoomListingActivity and closes the sheet.
 */
package prilatia.net.optixapp.bookings.filter

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Filters a time-slot listing by day and one of the venue's named slots of that week day
 * (FilterSettings.timeSlots, minutes from midnight).
 */
class BookingTimeSlotFilterFragment : BottomSheetDialogFragment(), BookingFilterLifecycle.View {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel
    private lateinit var doneButton: Button
    private lateinit var dateButton: Button
    private lateinit var slotGroup: RadioGroup

    /**
     * Chosen day in seconds, always built through getCalendarInstance(…, 0) from a time on that
     * day; slot offsets are added to it.
     */
    private var dayStart = 0
    /**
     * Empty until the settings arrive, so the first showDay lists no slots.
     */
    private var timeSlots: List<TimeWithinWeekDaysFragment> = emptyList()
    /**
     * Null means the whole day is searched.
     */
    private var selectedSlot: TimeWithinWeekDaysFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PrilatiaApplication.appComponent(context).inject(this)
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_booking_time_slot_filter, container, false)
        // Taken from the day of the spec's start.
        dayStart = (AppUtil.getCalendarInstance(requireContext(), viewModel.getBookingSpec().startTimeInSeconds, 0).timeInMillis / 1000L).toInt()
        dateButton = view.findViewById(R.id.dateButton)
        dateButton.setOnClickListener { pickDate() }
        slotGroup = view.findViewById(R.id.timeSlotGroup)
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { load(true) }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        showDay()
        return view
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
        // Each resume fetches the settings again, which redraws the slot list.
        viewModel.getFilterSettings()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun pickDate() {
        val calendar = AppUtil.getCalendarInstance(requireContext(), dayStart)
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar.set(year, month, day)
            dayStart = (AppUtil.getCalendarInstance(requireContext(), (calendar.timeInMillis / 1000L).toInt(), 0).timeInMillis / 1000L).toInt()
            // A slot belongs to one week day, so a new date drops the choice.
            selectedSlot = null
            showDay()
            load(false)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * The slots of the chosen week day, as radio buttons.
     */
    private fun showDay() {
        dateButton.text = AppUtil.dateStringEEEMMMd(requireContext(), dayStart)
        slotGroup.removeAllViews()
        // Only slots whose day_of_week matches the chosen day's week day are listed.
        val weekDay = AppUtil.getDayOfWeek(requireContext(), dayStart)
        timeSlots.filter { it.day_of_week() == weekDay }.forEach { slot ->
            val button = RadioButton(requireContext())
            button.text = getString(R.string.bookingFilter_time_slot, slot.name() ?: "",
                    AppUtil.timeString(requireContext(), slot.start_time()), AppUtil.timeString(requireContext(), slot.end_time()))
            // A click listener, so tapping the chosen slot again triggers another load.
            button.setOnClickListener {
                selectedSlot = slot
                load(false)
            }
            slotGroup.addView(button)
        }
    }

    private fun load(done: Boolean) {
        val slot = selectedSlot
        val spec = viewModel.getBookingSpec()
        if (slot == null) {
            // With no slot, sends the day's start, capacity and quantity from the spec, duration
            // -1 and both default flags set. This is the same -1 the time sheet sends for until
            // end of day.
            viewModel.loadWorkspacesAvailability(dayStart, spec.capacity ?: 0, spec.quantity ?: 0, -1, true, true, done)
        } else {
            // Slot times are minutes from midnight: start_time 540 and end_time 720 send dayStart
            // + 32400 seconds and a duration of 180 minutes, with both default flags off.
            viewModel.loadWorkspacesAvailability(dayStart + slot.start_time() * 60, spec.capacity ?: 0, spec.quantity ?: 0,
                    slot.end_time() - slot.start_time(), false, false, done)
        }
    }

    override fun doneButtonPressed(done: Boolean) {
        (activity as? RoomListingActivity)?.filterApplied(viewModel.getFilterInfo())
        dismiss()
    }

    override fun filterResult(resources: List<ResourceAvailability>) {
        doneButton.text = getResources().getQuantityString(R.plurals.bookingFilter_show_results, resources.size, resources.size)
    }

    override fun showFilterSettings(filterSettings: FilterSettings) {
        // Replaces the slots and redraws the buttons for the current day.
        timeSlots = filterSettings.timeSlots
        showDay()
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingTimeSlotFilterFragment {
            val fragment = BookingTimeSlotFilterFragment()
            // The spec id travels in the arguments that onAttach hands to the view model.
            fragment.arguments = Bundle().apply { putInt("booking_spec_id", bookingSpecId) }
            return fragment
        }
    }
}
