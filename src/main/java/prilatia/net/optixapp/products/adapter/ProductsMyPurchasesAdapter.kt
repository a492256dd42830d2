/*
 * Binds each Item's ProductSale to one row layout; there is a single view type, so getItemViewType
 * keeps its default. Tapping a row hands the listener the sale's purchase number, not the sale
 * itself. The items list is held by reference and read again on each bind, so the owner's changes
 * show once the adapter is notified.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * One row per product sale: product name, purchase number and date, account, total.
 */
class ProductsMyPurchasesAdapter(val context: Context, private val items: ArrayList<Item>, val listener: ProductsMyPurchasesAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
        return SaleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SaleViewHolder
        val sale = items[position].sale

        vh.titleTextView.text = sale.product.name
        // A missing timestamp shows an empty date; otherwise the date is formatted in the device
        // locale's medium style.
        val date = sale.createdTimestamp?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""
        // The row format string takes three arguments in this order: purchase number, date and
        // account name.
        vh.detailTextView.text = context.getString(R.string.Products_purchase_row_detail, sale.purchaseNumber, date, sale.account.name)
        vh.secondDetailTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, sale.total)

        // Cleared first so a recycled row does not keep the previous sale's image.
        vh.iconImageView.setImageResource(R.color.clear)
        val imageUrl = sale.product.imageUrl
        // A null URL hides the icon; an empty URL, the text "null" or a scheme other than http or
        // https leaves it shown but blank.
        if (imageUrl != null) {
            vh.iconImageView.visibility = View.VISIBLE
            if (imageUrl.isNotEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                vh.iconImageView.loadCenterCrop(imageUrl)
            }
        } else {
            vh.iconImageView.visibility = View.GONE
        }

        vh.itemView.setOnClickListener {
            listener.onItemClicked(sale.purchaseNumber)
        }
    }

    interface ProductsMyPurchasesAdapterActionListener {
        fun onItemClicked(salesNumber: String)
    }

    class Item(val sale: ProductSale)

    private class SaleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val secondDetailTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }
}
