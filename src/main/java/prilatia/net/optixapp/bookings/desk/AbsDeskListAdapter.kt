/*
 * Supplies a RecyclerView adapter base for desk selection rows, with subclasses filling each row
 * through onBind. Every row comes from one layout, and the three listener fields are attached only
 * when a holder is created. Both bind paths look up the item by position, and a null payload list
 * marks the plain bind.
 */
package prilatia.net.optixapp.bookings.desk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R

/**
 * items is read on every count and bind, so replacing it needs an adapter notify call before rows
 * refresh.
 */
abstract class AbsDeskListAdapter<ITEM>(context: Context, var items: List<ITEM> = emptyList()) : RecyclerView.Adapter<AbsDeskListAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)

    var itemClickListener: View.OnClickListener? = null
    var itemCheckedListener: CompoundButton.OnCheckedChangeListener? = null
    var showMoreCallback: View.OnClickListener? = null

    /**
     * payloads is null for a plain bind; an empty list means RecyclerView asked for a full rebind.
     */
    abstract fun onBind(holder: Holder, item: ITEM, payloads: List<Any>?)

    class ItemCheckedPayload

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val titleTextView: TextView = itemView.findViewById(R.id.textView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val moreButton: ImageView = itemView.findViewById(R.id.buttonMore)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        onBind(holder, items[position], null)
    }

    override fun onBindViewHolder(holder: Holder, position: Int, payloads: MutableList<Any>) {
        // toList hands onBind a read-only copy of the payloads.
        onBind(holder, items[position], payloads.toList())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(R.layout.list_item_desk_selection, parent, false)
        val holder = Holder(view)
        // Listener fields are read once here, so changing them later affects only holders created
        // afterwards.
        holder.itemView.setOnClickListener(itemClickListener)
        holder.checkbox.setOnCheckedChangeListener(itemCheckedListener)
        holder.moreButton.setOnClickListener(showMoreCallback)

        return holder
    }
}
