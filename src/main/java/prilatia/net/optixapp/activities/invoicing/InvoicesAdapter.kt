/*
 * Turns a list of invoices into one flat, scrolling list where invoice rows sit under month
 * headings and a single "PENDING" heading. The constructor builds invoiceItemList from
 * invoicesList once. RecyclerView then reads that list through getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder. The item's type picks the row layout and its holder.
 * Each invoice row is filled with its due date, number, status, team or member name, and amount,
 * and a tap is passed to itemClickListener.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.TimeZone

import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class InvoicesAdapter(
    val context: Context,
    val invoicesList: ArrayList<InvoiceQuery.Data1>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Empty parent type, so other invoice callbacks can share one base with
     * InvoiceItemClickListener.
     */
    interface InvoiceActionListener {}
    interface InvoiceItemClickListener : InvoiceActionListener {
        fun onInvoiceClicked(invoice: InvoiceQuery.Data1)
    }

    /**
     * View-type codes stored in InvoiceItem.itemType and returned by getItemViewType;
     * onCreateViewHolder treats any value other than INVOICE_SECTION as a title row.
     */
    private val INVOICE_SECTION: Int = 1
    private val TITLE_SECTION: Int = 2

    /**
     * One row of the flat list: title rows carry headerTitle with a null invoice, and invoice rows
     * carry the invoice with an empty headerTitle.
     */
    class InvoiceItem (
            val itemType: Int,
            val headerTitle: String,
            var invoice: InvoiceQuery.Data1? = null)

    val invoiceItemList = ArrayList<InvoiceItem>()
    /**
     * Read at tap time rather than at bind time, so a listener set after binding still gets later
     * clicks.
     */
    var itemClickListener: InvoiceItemClickListener? = null
    private val inflater: LayoutInflater

    class InvoiceHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateMonthTextView: TextView = itemView.findViewById(R.id.dateMonthTextView) as TextView
        val dateDayTextView: TextView = itemView.findViewById(R.id.dateDayTextView) as TextView
        val invoiceNameTextView: TextView = itemView.findViewById(R.id.titleTextView) as TextView
        val subtitleNameTextView: TextView = itemView.findViewById(R.id.subtitleTextView) as TextView
        val amountTextView: TextView = itemView.findViewById(R.id.amountTextview) as TextView
        val statusTextView: TextView = itemView.findViewById(R.id.statusTextView) as TextView
    }

    class TitleHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // invoice group type view
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val sectionGridline: View = itemView.findViewById(R.id.sectionTopBorder)
    }

    /**
     * The item list is built here, before the inflater exists, which works because the conversion
     * does not use the inflater.
     */
    init {
        convertInvoiceListToInvoiceItem()
        this.inflater = LayoutInflater.from(context)
    }

    /**
     * Rebuilds invoiceItemList from scratch in invoicesList order and does not notify the adapter,
     * so a caller that re-runs it must refresh the view itself. A heading is added only when an
     * invoice's month differs from the last heading's month. The same month can therefore get two
     * headings if its invoices are not next to each other.
     */
    fun convertInvoiceListToInvoiceItem() {
        val venueTimeZone = AppUtil.getVenueLocationTimezone(context, VenueLocation.getSelectedVenueLocation(context))
        this.invoiceItemList.clear()

        // Holds year*100+month of the last month heading, with -1 meaning no heading yet.
        var dateMonthLast: Int = -1
        var drafOrAlreadyAdded: Boolean = false
        val it = invoicesList.iterator()
        while (it.hasNext()) {
            val nextInvoice: InvoiceQuery.Data1 = it.next()

            val proposalCal = AppUtil.getCalendarInstance(venueTimeZone)

            // due_timestamp is in seconds, and Calendar takes milliseconds.
            proposalCal.timeInMillis = nextInvoice.due_timestamp() * 1000L
            // The `+ +` is a unary plus, so this is year*100 plus the 0-based month. A due time in
            // the fourth month gives year*100+3, which is unique per month and year.
            val dateInt = proposalCal.get(Calendar.YEAR) * 100 + + proposalCal.get(Calendar.MONTH)

            if (dateMonthLast < 0 || dateMonthLast != dateInt) {
                // Upcoming invoices with no number all share one "PENDING" heading, added the
                // first time such an invoice starts a new month. It does not update dateMonthLast,
                // so the next numbered invoice is still compared with the previous month heading.
                if (nextInvoice.is_upcoming() && nextInvoice.number() == null) {
                    // draft or already added
                    if (!drafOrAlreadyAdded) {
                        drafOrAlreadyAdded = true
                        invoiceItemList.add(InvoiceItem(TITLE_SECTION, "PENDING"))
                    }
                } else {
                    val monthYearStr = AppUtil.dateStringMMMMYYYY(context, nextInvoice.due_timestamp(), venueTimeZone)
                    invoiceItemList.add(InvoiceItem(TITLE_SECTION, monthYearStr))

                    dateMonthLast = dateInt
                }

            }
            // Every invoice gets its own row after any heading, so the row count equals the
            // invoice count plus the headings.
            invoiceItemList.add(InvoiceItem(INVOICE_SECTION, "", nextInvoice))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes an empty payload list so both bind paths share one body; payloads are not used.
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val invoiceItem = invoiceItemList[position]

        if (holder is TitleHolder) {
            holder.titleTextView.text = invoiceItem.headerTitle
        }

        if (holder is InvoiceHolder) {
            val nextInvoice = invoiceItem.invoice
            nextInvoice?.let {
                // Unlike the headings, which use the venue's time zone, the day and month here use
                // the device's default zone.
                val proposalCal = AppUtil.getCalendarInstance(TimeZone.getDefault())
                proposalCal.timeInMillis = it.due_timestamp() * 1000L

                val monthStr = AppUtil.month3Letters(context, proposalCal.get(Calendar.MONTH))
                holder.dateMonthTextView.text = monthStr

                val dateStr = String.format("%02d", proposalCal.get(Calendar.DAY_OF_MONTH))
                holder.dateDayTextView.text = dateStr

                if (nextInvoice.number() != null) {
                    holder.invoiceNameTextView.text = "Invoice #" + nextInvoice.number()
                } else {
                    holder.invoiceNameTextView.text = "Invoice"
                }

                // Checks run in this order and the first true flag wins, so a paid invoice shows
                // "PAID" even if it is also overdue. `== true` makes a null flag count as false.
                if (nextInvoice.is_paid() == true) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_paid))
                    holder.statusTextView.text = "PAID"
                } else if (nextInvoice.is_processing() == true) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_paid))
                    holder.statusTextView.text = "PROCESSING"
                } else if (nextInvoice.is_void() == true) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_void))
                    holder.statusTextView.text = "VOID"
                } else if (nextInvoice.is_overdue() == true) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_overdue))
                    holder.statusTextView.text = "OVERDUE"
                } else if (nextInvoice.is_due() == true) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.invoice_due))
                    holder.statusTextView.text = "DUE"
                } else if (nextInvoice.is_upcoming() == true && nextInvoice.number() == null) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                    holder.statusTextView.text = "PENDING"
                } else if (nextInvoice.is_upcoming() == true && nextInvoice.number() != null) {
                    holder.statusTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                    holder.statusTextView.text = "UPCOMING"
                }

                // This is the length of team_id, not an id number: any non-empty team id shows the
                // team name.
                val teamId = it.team()?.team_id()?.let { it.length } ?: 0
                if (teamId > 0) {
                    holder.subtitleNameTextView.text = it.team()?.name() ?: ""
                } else {
                    // With no team, a member id above 0 shows the member's name from the query, or
                    // the signed-in user's name when the query has none. With neither, the
                    // subtitle is not set here.
                    val memberId = it.member()?.fragments()?.memberFragment()?.member_id() ?: 0
                    if (memberId > 0) {
                        val userPrincipal = APIAuthService.getAuthenticatedUser(context)
                        // This could be from query or if null, we use the authenticated user
                        val userFragment = it.member()?.user()?.fragments()?.userFragment()
                        holder.subtitleNameTextView.text = userFragment?.fullname() ?: userPrincipal.fullName
                    }
                }

                // A missing total is shown as zero; the amount is converted to Float before
                // formatting.
                holder.amountTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, it.total()?.toFloat() ?: 0f)

                holder.itemView.setOnClickListener {
                    itemClickListener?.onInvoiceClicked(nextInvoice)
                }
            }
        }
    }
    override fun getItemCount(): Int = invoiceItemList.size

    /**
     * This value reaches onCreateViewHolder as viewType, which picks the layout and the holder
     * class.
     */
    override fun getItemViewType(position: Int): Int = invoiceItemList[position].itemType

    /**
     * Bounds-checked lookup that returns null for a negative or too-large position instead of
     * throwing.
     */
    fun getItemAt(position: Int): InvoiceItem? {
        var invoiceItem: InvoiceItem? = null
        val size = invoiceItemList.size

        if (position >= 0 && size > position) {
            invoiceItem = invoiceItemList[position]
        }
        return invoiceItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == INVOICE_SECTION) {
            val itemView: View = inflater.inflate(R.layout.list_item_dense_w_date_title_subtitle_amount, parent, false)
            return InvoiceHolder(itemView)
        } else { // (viewType == TITLE_SECTION)
            val itemView: View = inflater.inflate(R.layout.list_section_dense_w_title, parent, false)
            return TitleHolder(itemView)
        }
    }
}
