/*
 * Turns a booking's cost data into a fixed list of breakdown rows and shows them in a
 * RecyclerView. The init block asks BookingCostCell which rows apply and builds them in order:
 * plan, rate, plan usage, plan balance, overage, discount, tax and, when requested, total. Each
 * cell's type picks the layout and the text color, and its selectable flag decides whether
 * clickListener is attached. The row list is built once, so new cost data needs a new adapter.
 */
package prilatia.net.optixapp.bookings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.Invoice

/**
 * Booking Cost Recycler view
 *
 * @param context Context
 * @param bookingCost Booking Cost
 * @param selectedPlan Selected Plan
 * @param selectedInvoice Selected Invoice
 * @param showTotal Is show Total row
 *
 */
class BookingCostRecyclerAdapter(
        private val context: Context,
        bookingCost: BookingCost?,
        selectedPlan: Allowance?,
        selectedInvoice: Invoice.Type?,
        showTotal: Boolean = false
) : RecyclerView.Adapter<BookingCostRecyclerAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Filled only in init; getItemCount and getItem read it directly.
     */
    private val cellInfoList = ArrayList<BookingCostCell>()
    /**
     * Read at bind time, so it must be set before rows are bound; rows already bound keep whatever
     * listener they had.
     */
    var clickListener: View.OnClickListener? = null

    /**
     * The order of these checks is the order rows appear on screen.
     */
    init {
        // selected plan
        if (BookingCostCell.showPlanRow(bookingCost))
            cellInfoList.add(BookingCostCell.buildPlanRow(context, bookingCost, selectedPlan, selectedInvoice))

        // rate
        if (BookingCostCell.showRateRow(bookingCost, selectedPlan, selectedInvoice))
            cellInfoList.add(BookingCostCell.buildRateRow(context, bookingCost, selectedPlan, selectedInvoice))

        // used plan hours if a plan is selected
        if (BookingCostCell.showPlanUsageRow(selectedPlan))
            cellInfoList.add(BookingCostCell.buildPlanUsageRow(context, bookingCost))

        // plan balance
        if (BookingCostCell.showPlanBalanceRow(bookingCost, selectedPlan))
            cellInfoList.add(BookingCostCell.buildPlanBalanceRow(context, bookingCost))

        // total plan overage
        if (BookingCostCell.showOverageRow(bookingCost, selectedPlan))
            cellInfoList.add(BookingCostCell.buildOverageRow(context, bookingCost, selectedPlan))

        // total discount
        if (BookingCostCell.showDiscountRow(bookingCost, selectedPlan))
            cellInfoList.add(BookingCostCell.buildDiscountRow(context, bookingCost, selectedPlan))

        if (BookingCostCell.showTaxRow(bookingCost))
            cellInfoList.add(BookingCostCell.buildTaxRow(context, bookingCost))

        // The total row needs both the caller's showTotal flag and BookingCostCell's own check.
        if (showTotal && BookingCostCell.showTotalRow(context, bookingCost))
            cellInfoList.add(BookingCostCell.buildTotalRow(context, bookingCost))
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById(R.id.titleTextView) as TextView
        /**
         * Cast to a nullable type because findViewById returns null when the inflated layout has
         * no subtitle view.
         */
        val subtitleTextView = itemView.findViewById(R.id.subtitleTextView) as TextView?
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // type 2 rows only have a title
        val view = when (viewType) {
            // Type 2 rows use the title-only layout; every other type gets a title and subtitle.
            2 -> inflater.inflate(R.layout.list_item_w_title, parent, false)
            else -> inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false)
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleTextView.text = item.title
        // Type 2 rows skip the subtitle, matching their title-only layout.
        when (item.type){
            2 -> {}
            else -> holder.subtitleTextView?.text = item.subtitle
        }

        // type 1 rows are shown as alerts
        if (item.type == 1) {
            // Type 1 rows switch both texts to the alert color.
            holder.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.alert_red))
            holder.subtitleTextView?.setTextColor(ContextCompat.getColor(context, R.color.alert_red))
        }

        when (item.selectable){
            // Only selectable rows receive the shared click listener.
            true -> holder.itemView.setOnClickListener(clickListener)
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return cellInfoList.size
    }

    /**
     * Returning the cell type lets onCreateViewHolder pick the matching layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type
    }

    /**
     * Get the cost cell at the given position
     *
     * @param position Int
     *
     * @return BookingCostCell
     */
    fun getItem(position: Int): BookingCostCell {
        // A position outside the list throws IndexOutOfBoundsException.
        return cellInfoList[position]
    }
}
