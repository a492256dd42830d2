/*
 * Each change to the sheet asks its BookingFilterViewModel to count matching resources, and Done
 * hands the filter to the listing. onAttach injects the repositories and builds the view model
 * from the fragment arguments, and onCreateView fills the title and favourites fields from the
 * spec. onResume attaches the view model and requests the filter settings, which
 * showFilterSettings turns into amenity boxes and price pickers. load gathers the current choices
 * and passes true only for Done. filterResult relabels the Done button with the count, and
 * doneButtonPressed forwards the filter info to RoomListingActivity and closes the sheet.
 */
package prilatia.net.optixapp.bookings.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.widget.SwitchCompat
import java.util.ArrayList
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.model.FilterSettings
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.ScrollableBottomFragment

/**
 * Filters the listing by amenities, hourly price, name and favourites, from the choices the
 * venue offers for the resource type.
 */
class BookingMoreFilterFragment : ScrollableBottomFragment(), BookingFilterLifecycle.View {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel
    private lateinit var doneButton: Button
    private lateinit var amenitiesLayout: LinearLayout
    private lateinit var lowPricePicker: NumberPicker
    private lateinit var highPricePicker: NumberPicker
    private lateinit var titleEditText: EditText
    private lateinit var favouriteSwitch: SwitchCompat
    /**
     * One check box per amenity id, rebuilt on each showFilterSettings; load sends the ids of the
     * checked ones.
     */
    private val amenityBoxes = HashMap<Int, CheckBox>()
    /**
     * Hourly price at each picker position. It starts as [0], so position 0 is a valid lookup
     * before the settings arrive.
     */
    private var prices: List<Int> = listOf(0)

    /**
     * Injection comes first because the view model takes the injected repositories.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PrilatiaApplication.appComponent(context).inject(this)
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_booking_more_filter, container, false)
        val spec = viewModel.getBookingSpec()
        amenitiesLayout = view.findViewById(R.id.amenitiesLayout)
        lowPricePicker = view.findViewById(R.id.lowPricePicker)
        highPricePicker = view.findViewById(R.id.highPricePicker)
        titleEditText = view.findViewById(R.id.searchTitleEditText)
        titleEditText.setText(spec.searchTitle ?: "")
        favouriteSwitch = view.findViewById(R.id.favouriteSwitch)
        favouriteSwitch.isChecked = spec.onlyFavorite ?: false
        favouriteSwitch.setOnCheckedChangeListener { _, _ -> load(false) }
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { load(true) }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Settings are requested on every resume, and each answer rebuilds the boxes and pickers.
        viewModel.onViewAttached(this)
        viewModel.getFilterSettings()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    private fun load(done: Boolean) {
        val spec = viewModel.getBookingSpec()
        // The ids come out in HashMap order, not screen order.
        val amenities = ArrayList(amenityBoxes.filter { it.value.isChecked }.keys)
        val low = prices[lowPricePicker.value]
        // A high position below the low one is raised to it: prices [0, 20, 35, 50] with low at 2
        // and high at 1 give high 35.
        val high = prices[highPricePicker.value.coerceAtLeast(lowPricePicker.value)]
        // Capacity, quantity and types come unchanged from the spec. When the pickers span the
        // whole range, high is sent as 0: with [0, 20, 35, 50], low 0 and high 50 send 0 and 0. 0
        // is also what showFilterSettings reads as no stored high price.
        viewModel.loadWorkspacesAvailability(spec.capacity ?: 0, spec.quantity ?: 0, amenities, spec.type ?: ArrayList(),
                low, if (high == prices.last() && low == prices.first()) 0 else high,
                titleEditText.text.toString().trim(), favouriteSwitch.isChecked, done)
    }

    /**
     * The filter reaches the listing only when the host is RoomListingActivity; the sheet closes
     * either way.
     */
    override fun doneButtonPressed(done: Boolean) {
        (activity as? RoomListingActivity)?.filterApplied(viewModel.getFilterInfo())
        dismiss()
    }

    override fun filterResult(resources: List<ResourceAvailability>) {
        // The plural form is chosen by the count.
        doneButton.text = getResources().getQuantityString(R.plurals.bookingFilter_show_results, resources.size, resources.size)
    }

    /**
     * Amenities become check boxes; the hourly prices offered bound the two price pickers (whole
     * currency units).
     */
    override fun showFilterSettings(filterSettings: FilterSettings) {
        val spec = viewModel.getBookingSpec()
        amenitiesLayout.removeAllViews()
        amenityBoxes.clear()
        filterSettings.amenities.forEach { amenity ->
            val box = CheckBox(requireContext())
            box.text = amenity.name
            // Checked when the spec already holds this amenity id; a null list leaves it
            // unchecked.
            box.isChecked = spec.amenities?.contains(amenity.amenityId) == true
            // Attached after isChecked is set, so restoring the stored state sends no load.
            box.setOnCheckedChangeListener { _, _ -> load(false) }
            amenitiesLayout.addView(box)
            amenityBoxes[amenity.amenityId] = box
        }
        // Prices are rounded up to whole units, then deduplicated and sorted, so [12.5, 12.2, 30]
        // gives [13, 30].
        val offered = filterSettings.priceHours?.map { Math.ceil(it.toDouble()).toInt() }?.distinct()?.sorted() ?: emptyList()
        // 0 leads the list as the lowest choice, and distinct drops a second 0 when the venue also
        // offers 0, so [0, 13, 30] stays as it is.
        prices = if (offered.isEmpty()) listOf(0) else (listOf(0) + offered).distinct()
        val symbol = APIVenueService.venue?.currencySymbol ?: ""
        val labels = prices.map { AppUtil.formatCurrency(symbol, it.toFloat()) }.toTypedArray()
        // Labels are cleared before the range changes, because NumberPicker indexes its labels by
        // position in the range, and an old, shorter array would not cover a wider one.
        lowPricePicker.displayedValues = null
        lowPricePicker.minValue = 0
        lowPricePicker.maxValue = prices.size - 1
        lowPricePicker.displayedValues = labels
        // The stored low price, or position 0 when it is not among the prices.
        lowPricePicker.value = prices.indexOf(spec.lowHourlyPrice ?: 0).coerceAtLeast(0)
        highPricePicker.displayedValues = null
        highPricePicker.minValue = 0
        highPricePicker.maxValue = prices.size - 1
        highPricePicker.displayedValues = labels
        // A stored high of 0, or none, means the top price. A price that is not offered also falls
        // back to the last position, so 40 with [0, 13, 30] gives position 2.
        highPricePicker.value = prices.indexOf(spec.highHourlyPrice?.takeIf { it != 0 } ?: prices.last()).let { if (it < 0) prices.size - 1 else it }
        lowPricePicker.setOnValueChangedListener { _, _, _ -> load(false) }
        highPricePicker.setOnValueChangedListener { _, _, _ -> load(false) }
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingMoreFilterFragment {
            val fragment = BookingMoreFilterFragment()
            // The spec id travels in the arguments that onAttach hands to the view model.
            fragment.arguments = Bundle().apply { putInt("booking_spec_id", bookingSpecId) }
            return fragment
        }
    }
}
