/*
 * Bottom sheet that lists the occurrences of a repeating booking that cannot be booked. Each
 * occurrence is one row with its date and time in the selected venue's time zone and the server's
 * message beneath. The conflicts travel in the fragment's arguments as a parcelable list, set by
 * newInstance, so they are restored with the fragment. The close button dismisses the sheet.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

/**
 * Lists the occurrences of a repeating booking that cannot be booked, with the server's reason.
 * These occurrences are skipped when the booking is made.
 */
class RecurrenceConflictBottomFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recurrence_conflicts, container, false)
        val list = view.findViewById<LinearLayout>(R.id.recurrence_conflict_list)
        // Missing arguments give an empty list and an empty sheet.
        val conflicts = arguments?.getParcelableArrayList<RecurrenceConflictItem>(CONFLICTS) ?: ArrayList()
        val timeZone = AppUtil.getSelectedVenueLocationTimezone(requireContext())
        conflicts.forEach { conflict ->
            val row = inflater.inflate(R.layout.list_item_w_title_subtitle, list, false)
            // The date and the time of day are both computed in the venue's time zone.
            // getDayMinutes gives the minutes since midnight, which timeString formats.
            row.findTextView(R.id.titleTextView).text =
                    AppUtil.dateStringMMMD_YYYY(requireContext(), conflict.timestamp, timeZone) + " " +
                            AppUtil.timeString(requireContext(), AppUtil.getDayMinutes(requireContext(), conflict.timestamp, timeZone))
            // A null message leaves the subtitle blank.
            row.findTextView(R.id.subtitleTextView).text = conflict.message ?: ""
            list.addView(row)
        }
        view.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val CONFLICTS = "conflicts"

        @JvmStatic
        fun newInstance(conflicts: List<RecurrenceConflictItem>?): RecurrenceConflictBottomFragment {
            val fragment = RecurrenceConflictBottomFragment()
            fragment.arguments = Bundle().apply {
                // A null list becomes empty. The copy into an ArrayList is needed because the
                // Bundle takes ArrayList for parcelable lists.
                putParcelableArrayList(CONFLICTS, ArrayList(conflicts ?: emptyList()))
            }
            return fragment
        }
    }
}
