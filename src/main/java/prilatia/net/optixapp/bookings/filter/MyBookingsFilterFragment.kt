/*
 * Shows a bottom sheet with one checkbox per resource type and sends the ticked types back to the
 * hosting activity's view model. The type ids, names and current selection are read from that view
 * model when the view is built. The boxes are kept in typeBoxes in the same order as ids and
 * names, so one index links a box to its type. Done reads the boxes, calls filterBookings and
 * closes the sheet.
 */
package prilatia.net.optixapp.bookings.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Picks which resource types the member's booking list shows.
 */
class MyBookingsFilterFragment : BottomSheetDialogFragment() {

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val typeBoxes = ArrayList<CheckBox>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before onCreateView, so the lateinit fields are set before
        // any view code could read them.
        PrilatiaApplication.appComponent(context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_bookings_filter, container, false)
        // Works only when the host is MyBookingsActivity; any other host makes this cast throw.
        val viewModel = (activity as MyBookingsActivity).viewModel
        val ids = viewModel.getResourceTypeIds()
        val names = viewModel.getResourceTypeNames()
        val selected = viewModel.getSelectedResourceTypeIds()
        val typesLayout = view.findViewById<LinearLayout>(R.id.typesLayout)
        names.forEachIndexed { index, name ->
            val box = CheckBox(requireContext())
            box.text = name
            // An empty selection means no filter, so every box starts ticked; with ids [a, b, c]
            // and selection [b], only the second box is ticked.
            box.isChecked = selected.isEmpty() || selected.contains(ids[index])
            typesLayout.addView(box)
            typeBoxes.add(box)
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.doneButton).setOnClickListener {
            // With three types and two ticked, the ids and names of those two are sent; with none
            // ticked, both lists are empty and an empty id list is sent.
            val selectedIds = ArrayList<String>()
            val selectedNames = ArrayList<String>()
            typeBoxes.forEachIndexed { index, box ->
                if (box.isChecked) {
                    selectedIds.add(ids[index])
                    selectedNames.add(names[index])
                }
            }
            // Every type ticked is no filter at all.
            viewModel.filterBookings(if (selectedIds.size == ids.size) null else selectedIds, selectedNames)
            dismiss()
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyBookingsFilterFragment = MyBookingsFilterFragment()
    }
}
