/*
 * Shows a bottom sheet with a number picker for choosing how many bookings to make, from 1 up to a
 * maximum passed to newInstance. The done button closes the sheet and hands the chosen number to
 * the hosting BookingSchedulerActivity, while the close button only dismisses it.
 */
package prilatia.net.optixapp.bookings.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.ScrollableBottomFragment
import android.graphics.drawable.ColorDrawable

/**
 * Use the [BookingNumberFilterFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class BookingNumberFilterFragment : ScrollableBottomFragment() {
    private lateinit var numberPicker: NumberPicker
    private lateinit var doneButton: Button
    private var isClosed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_booking_number_filter, container, false)
        // getInt returns -1 when a key is absent; the fallback of 1 applies only when no arguments
        // bundle was set at all.
        val max = arguments?.getInt("maxNumber", -1)?:1;
        val selectedCount = arguments?.getInt("selectedCount", -1)?:1;

        numberPicker = view.findViewById<NumberPicker>(R.id.numberPicker).apply {
            // With wrapping off, setting value clamps it to minValue..maxValue, so a selectedCount
            // outside 1..max shows as the nearest bound.
            wrapSelectorWheel = false
            minValue = 1
            maxValue = max
            value = selectedCount

            AppUtil.setNumberPickerTextColor(this, R.color.black_secondary)

            // A color resource loads as a ColorDrawable, which is what the cast expects.
            AppUtil.setDividerColor(this, ResourcesCompat.getDrawable(this@BookingNumberFilterFragment.resources, R.color.colorPrimary, null) as ColorDrawable)

        }

        doneButton = view.findViewById<Button>(R.id.doneButton).apply {
            setOnClickListener {
                this@BookingNumberFilterFragment.doneButtonPressed()
            }
        }

        view.findViewById<Button>(R.id.closeButton).apply {
            setOnClickListener {
                this@BookingNumberFilterFragment.dismiss()
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()

    }
    override fun onDestroy() {
        super.onDestroy()
    }






    /**
     * The host must be BookingSchedulerActivity, or the cast throws ClassCastException; the number
     * sent is whatever the picker shows when the button is pressed.
     */
    fun doneButtonPressed() {
        this.dismiss()

        val bookingSchedulerActivity : BookingSchedulerActivity = activity as BookingSchedulerActivity

        bookingSchedulerActivity.setMultiBookingValue(numberPicker.value)
    }

    companion object{
        /**
         * Use this factory method to create a new instance
         *
         * @return A new instance of fragment BookingNumberFilterFragment.
         */
        @JvmStatic
        fun newInstance(max: Int, selectedCount: Int) : BookingNumberFilterFragment{
            // These keys must match the ones read in onCreateView, or the picker falls back to -1
            // for the missing value.
            val bundle = Bundle().apply {
                putInt("maxNumber", max)
                putInt("selectedCount", selectedCount)

            }
            return BookingNumberFilterFragment().apply {
                arguments = bundle
            }
        }
    }
}
