/*
 * A fragment listing one day's bookable time slots in a RecyclerView, with a radio button on each
 * row. newInstance stores the resource's minimum and maximum advance-booking amounts and units in
 * the arguments, and onCreate reads them back. The owner calls setTimeSlot with the slots and a
 * time window. The slots that are kept drive the adapter, and isSelectable decides at each bind
 * whether a row can be tapped. A tap remembers the slot, passes it to the host when the host is a
 * BookingSchedulerActivity, and redraws the list so only that row is checked.
 */
package prilatia.net.optixapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.getStartToEndTimeString

/**
 * The fixed time slots of a resource for one day, for resources booked by slot instead of by a
 * free range. A slot can be picked when it is free, not over, and within the resource's advance
 * booking limits; the pick goes to the BookingSchedulerActivity.
 */
class SchedulerTimeSlotFragment : Fragment() {

    /**
     * Each amount is in seconds or days depending on its matching unit. A null unit, or any other
     * unit, means no limit on that side.
     */
    private var minAdvance = 0
    private var maxAdvance = 0
    private var minAdvanceUnit: TimeUnit? = null
    private var maxAdvanceUnit: TimeUnit? = null
    private var slots: List<ResourceAvailability.Times> = listOf()
    /**
     * The picked slot, matched to rows by equality in onBindViewHolder. setTimeSlot resets it.
     */
    private var selected: ResourceAvailability.Times? = null
    private var recyclerView: RecyclerView? = null
    private var emptyTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        minAdvance = args.getInt(MIN_ADVANCE)
        maxAdvance = args.getInt(MAX_ADVANCE)
        // valueOf throws IllegalArgumentException for a name that is not a TimeUnit constant.
        // newInstance stores name, so stored values map back to the same constant.
        minAdvanceUnit = args.getString(MIN_ADVANCE_UNIT)?.let { TimeUnit.valueOf(it) }
        maxAdvanceUnit = args.getString(MAX_ADVANCE_UNIT)?.let { TimeUnit.valueOf(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scheduler_time_slot, container, false)
        emptyTextView = view.findViewById(R.id.emptyTextView)
        recyclerView = view.findViewById<RecyclerView>(R.id.timeSlotRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SlotAdapter()
        }
        // Draws any slots set before the view existed, and shows the empty text when there are
        // none.
        showSlots()
        return view
    }

    /**
     * Shows the slots that lie within filteredStartTime..filteredEndTime (unix seconds); any
     * earlier pick is cleared.
     */
    fun setTimeSlot(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int) {
        // A slot must lie entirely inside the window. With a 9:00–12:00 window, an 11:30–12:30
        // slot is dropped.
        slots = timeSlots.filter {
            it.startTimeInSeconds >= filteredStartTime && it.endTimeInSeconds <= filteredEndTime
        }
        selected = null
        showSlots()
    }

    private fun showSlots() {
        recyclerView?.adapter?.notifyDataSetChanged()
        emptyTextView?.visibility = if (slots.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun isSelectable(slot: ResourceAvailability.Times): Boolean {
        // Without an attached context, no slot can be selected.
        val context = context ?: return false
        if (!slot.isAvailable(context)) return false
        // The current time in whole unix seconds, matching the slot times.
        val now = (System.currentTimeMillis() / 1000L).toInt()
        val start = slot.startTimeInSeconds.toInt()
        val days = AppUtil.daysBetweenDates(context, now, start)
        val minOk = when (minAdvanceUnit) {
            // More than minAdvance seconds must remain before the start. With minAdvance 3600, a
            // slot starting in exactly one hour is refused.
            TimeUnit.SECOND -> start - now > minAdvance
            TimeUnit.DAY -> days >= minAdvance
            else -> true
        }
        val maxOk = when (maxAdvanceUnit) {
            // A maximum of 0 or less means there is no upper limit.
            TimeUnit.SECOND -> maxAdvance <= 0 || start - now <= maxAdvance
            TimeUnit.DAY -> maxAdvance <= 0 || days <= maxAdvance
            else -> true
        }
        return minOk && maxOk
    }

    private inner class SlotAdapter : RecyclerView.Adapter<SlotViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder =
                SlotViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_w_radio_title_subtitle, parent, false))

        override fun getItemCount(): Int = slots.size

        override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
            val slot = slots[position]
            // Worked out at every bind, so a slot that crosses a limit while on screen only
            // changes once its row is rebound.
            val selectable = isSelectable(slot)
            holder.titleTextView.text = getStartToEndTimeString(holder.itemView.context,
                    slot.startTimeInSeconds.toInt(), slot.endTimeInSeconds.toInt())
            // The slot's own name takes the place of the available or unavailable label.
            holder.subtitleTextView.text = when {
                slot.name != null -> slot.name
                selectable -> getString(R.string.schedulerTimeSlot_available)
                else -> getString(R.string.schedulerTimeSlot_unavailable)
            }
            // The radio button only mirrors the selection, and the row handles the taps.
            holder.radioButton.isClickable = false
            holder.radioButton.isChecked = slot == selected
            // A disabled row does not perform clicks, so the listener below only fires for
            // selectable slots.
            holder.itemView.isEnabled = selectable
            holder.itemView.alpha = if (selectable) 1f else 0.4f
            holder.itemView.setOnClickListener {
                selected = slot
                (activity as? BookingSchedulerActivity)?.saveTimeSlotTime(slot)
                // Redraws every row so the radio button that was checked before is cleared.
                notifyDataSetChanged()
            }
        }
    }

    private class SlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! throws NullPointerException at once if the row layout lacks one of these ids.
         */
        val titleTextView: TextView = itemView.findViewById<TextView>(R.id.titleTextView)!!
        val subtitleTextView: TextView = itemView.findViewById<TextView>(R.id.subtitleTextView)!!
        val radioButton: RadioButton = itemView.findViewById<RadioButton>(R.id.radioButton)!!
    }

    companion object {
        private const val MIN_ADVANCE = "minAdvance"
        private const val MAX_ADVANCE = "maxAdvance"
        private const val MIN_ADVANCE_UNIT = "minAdvanceUnit"
        private const val MAX_ADVANCE_UNIT = "maxAdvanceUnit"

        @JvmStatic
        fun newInstance(minAdvance: Int, maxAdvance: Int, minAdvanceUnit: TimeUnit?, maxAdvanceUnit: TimeUnit?): SchedulerTimeSlotFragment {
            val fragment = SchedulerTimeSlotFragment()
            fragment.arguments = Bundle().apply {
                putInt(MIN_ADVANCE, minAdvance)
                putInt(MAX_ADVANCE, maxAdvance)
                putString(MIN_ADVANCE_UNIT, minAdvanceUnit?.name)
                putString(MAX_ADVANCE_UNIT, maxAdvanceUnit?.name)
            }
            return fragment
        }
    }
}
