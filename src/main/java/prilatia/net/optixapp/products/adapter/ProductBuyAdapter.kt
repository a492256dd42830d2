/*
 * Shows a product purchase form as a RecyclerView list of mixed rows, built from a caller-supplied
 * list of CellItem subclasses. Each item's enum tag gives its integer view type, which
 * onCreateViewHolder turns back into the enum to pick a layout and holder. onBindViewHolder then
 * casts both the holder and the item to the matching classes and fills in the views. Quantity taps
 * and taps on the notes and account rows are only forwarded to ProductBuyAdapterActionListener, so
 * the caller keeps the quantity, rebuilds the items and refreshes the adapter.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * The ArrayList is stored by reference, not copied, so later changes the caller makes to it show
 * up at the next bind.
 */
class ProductBuyAdapter(val context: Context, private var items: ArrayList<CellItem>, val listener: ProductBuyAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Only swaps the reference and calls no notify method, so the caller must notify the adapter
     * afterwards or the list keeps showing the old rows.
     */
    fun setItems(items: ArrayList<CellItem>) {
        this.items = items
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum's integer code; for example, a CellQuantityItem yields 4,
        // which fromInt maps back to CELL_QUANTITY.
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when covers every enum constant, so each valid view type returns a holder; an
        // unknown integer already fails inside fromInt.
        when(ProductBuyAdapterItemType.fromInt(viewType)) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE-> {
                val view = inflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderProductImage(view)

            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val holder = ViewHolderProductTitle(view)
                // The title drops its minimum height and bottom padding, and the description drops
                // its top padding below, so no gap builds up between the two rows.
                holder.itemView.minimumHeight = 0
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    holder.itemView.paddingTop,
                    holder.itemView.paddingRight,
                    0)
                return holder
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                val holder = ViewHolderProductDescription(view)
                holder.itemView.minimumHeight = 0
                holder.itemView.setPadding(
                    holder.itemView.paddingLeft,
                    0,
                    holder.itemView.paddingRight,
                    holder.itemView.paddingBottom)
                return holder
            }
            ProductBuyAdapterItemType.CELL_QUANTITY -> {
                val view = inflater.inflate(R.layout.list_item_product_buy_quantity, parent, false)
                val holder = ViewHolderQuantity(view)
                // Click handlers are set once per holder and use no adapter position, so they stay
                // correct when the holder is recycled.
                holder.addButton.setOnClickListener {
                    listener.quantityAdd()
                }
                holder.removeButton.setOnClickListener {
                    listener.quantitySubtract()
                }
                return holder
            }
            // These three types share one layout and holder class, and their different click
            // behaviour is applied during bind.
            ProductBuyAdapterItemType.CELL_ACCOUNT, ProductBuyAdapterItemType.CELL_NOTES, ProductBuyAdapterItemType.CELL_TITLE_DETAIL -> {
                val view = inflater.inflate(R.layout.list_item_w_icon_title_subtitle, parent, false)
                return ViewHolderTitleDetail(view)
            }
            ProductBuyAdapterItemType.CELL_SPACER -> {
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                val holder = ViewHolderSpacer(view)
                // The cast expects the inflated view to carry RecyclerView.LayoutParams from the
                // parent, and the height is fixed at 24 dp converted to pixels.
                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.height = AppUtil.dpToPixel(24f)
                holder.itemView.layoutParams = params
                return holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.type) {
            ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE -> {
                val it = holder as ViewHolderProductImage
                // This cast throws if an item's class does not match its tag, which matters most
                // for CellTitleDetailItem, since its tag is passed in by the caller.
                val item = items[position] as CellProductImageItem

                val params: ConstraintLayout.LayoutParams = it.imageView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "4:3"
                it.imageView.layoutParams = params
                // The image is reset first so that a recycled holder does not keep showing the
                // previous image when the URL is rejected below.
                it.imageView.setImageResource(R.color.clear)
                // Only load absolute web URLs
                if (
                    item.imageUrl.isNotEmpty() &&
                    item.imageUrl != "null" &&
                    (item.imageUrl.startsWith("http://") || item.imageUrl.startsWith("https://"))) {
                    it.imageView.loadCenterCrop(item.imageUrl)
                }
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_TITLE -> {
                val it = holder as ViewHolderProductTitle
                val item = items[position] as CellProductTitleItem
                it.titleTextView.text = item.title
            }
            ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION -> {
                val it = holder as ViewHolderProductDescription
                val item = items[position] as CellProductDescriptionItem
                it.subtitleTextView.text = item.description
            }
            ProductBuyAdapterItemType.CELL_QUANTITY -> {
                val it = holder as ViewHolderQuantity
                val item = items[position] as CellQuantityItem
                it.quantityTextView.text = item.quantity.toString()
                // The shown quantity is kept within 1 to 1000 by disabling buttons. At 1, remove
                // is faded to 0.5 alpha and add stays enabled; at 1000, add is faded instead. Both
                // branches set state because holders are reused.
                if (item.quantity <= 1) {
                    it.removeButton.isEnabled = false
                    it.removeButton.alpha = 0.5f
                } else {
                    it.removeButton.isEnabled = true
                    it.removeButton.alpha = 1.0f
                }
                if (item.quantity >= 1000) {
                    it.addButton.isEnabled = false
                    it.addButton.alpha = 0.5f
                } else {
                    it.addButton.isEnabled = true
                    it.addButton.alpha = 1.0f
                }
            }
            ProductBuyAdapterItemType.CELL_ACCOUNT, ProductBuyAdapterItemType.CELL_NOTES, ProductBuyAdapterItemType.CELL_TITLE_DETAIL -> {
                val it = holder as ViewHolderTitleDetail
                val item = items[position] as CellTitleDetailItem
                it.titleTextView.text = item.title
                // A blank detail hides the subtitle, and the VISIBLE branch is needed to restore a
                // recycled holder that was hidden before.
                if (item.detail.isBlank()) {
                    it.detailTextView.visibility = View.GONE
                } else {
                    it.detailTextView.visibility = View.VISIBLE
                    it.detailTextView.text = item.detail
                }
                // A null icon falls back to the clear colour so a reused row does not keep an old
                // background.
                it.iconImageView.setBackgroundResource(item.imageSrc ?: R.color.clear)
                // Every branch resets clickability and the listener, because one holder class
                // serves three types. Without the last branch, a recycled account or notes row
                // would stay tappable as a plain detail row.
                if (items[position].type == ProductBuyAdapterItemType.CELL_ACCOUNT) {
                    it.itemView.isClickable = true
                    it.itemView.isEnabled = true
                    it.itemView.setOnClickListener {
                        listener.openAccounts()
                    }
                } else if (items[position].type == ProductBuyAdapterItemType.CELL_NOTES) {
                    it.itemView.isClickable = true
                    it.itemView.isEnabled = true
                    it.itemView.setOnClickListener {
                        listener.openNotes()
                    }
                } else {
                    it.itemView.isClickable = false
                    it.itemView.isEnabled = false
                    it.itemView.setOnClickListener (null)
                }
            }
            else -> {}
        }
    }

    /**
     * The callbacks pass no data; the listener must track the current quantity itself.
     */
    interface ProductBuyAdapterActionListener {
        fun quantityAdd()
        fun quantitySubtract()
        fun openNotes()
        fun openAccounts()
    }

    /**
     * Each constant's integer must be unique, because it is used both as the RecyclerView view
     * type and as the key in fromInt.
     */
    enum class ProductBuyAdapterItemType(val type: Int) {
        CELL_PRODUCT_IMAGE(1),
        CELL_PRODUCT_TITLE(2),
        CELL_PRODUCT_DESCRIPTION(3),
        CELL_QUANTITY(4),
        CELL_NOTES(5),
        CELL_ACCOUNT(6),
        CELL_TITLE_DETAIL(7),
        CELL_SPACER(8);

        companion object {
            /**
             * Scans the constants in order and throws NoSuchElementException when no code matches.
             */
            fun fromInt(value: Int) = ProductBuyAdapterItemType.values().first { it.type == value }
        }
    }

    private class ViewHolderProductImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    private class ViewHolderProductTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    private class ViewHolderProductDescription(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    private class ViewHolderQuantity(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addButton = itemView.findViewById<Button>(R.id.addButton)
        val removeButton = itemView.findViewById<Button>(R.id.removeButton)
        val quantityTextView = itemView.findViewById<TextView>(R.id.quantityTextView)
    }

    private class ViewHolderTitleDetail(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView = itemView.findViewById<ImageView>(R.id.iconImageView)
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        /**
         * The detail text is read from the layout's subtitleTextView id.
         */
        val detailTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
    }

    private class ViewHolderSpacer(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    /**
     * Subclasses fix their own tag, so the tag and the class always agree, except for
     * CellTitleDetailItem.
     */
    open class CellItem(val type: ProductBuyAdapterItemType)
    class CellProductImageItem(val imageUrl: String) : CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_IMAGE)
    class CellProductTitleItem(val title: String) : CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_TITLE)
    class CellProductDescriptionItem(val description: String) : CellItem(ProductBuyAdapterItemType.CELL_PRODUCT_DESCRIPTION)
    class CellQuantityItem(val quantity: Int) : CellItem(ProductBuyAdapterItemType.CELL_QUANTITY)
    /**
     * The type passed in must be CELL_ACCOUNT, CELL_NOTES or CELL_TITLE_DETAIL; any other value
     * makes the casts during view creation and bind fail.
     */
    class CellTitleDetailItem(type: ProductBuyAdapterItemType, val imageSrc: Int?, val title: String, val detail: String): CellItem(type)

    /**
     * A spacer carries no data, and bind skips it, so only its fixed 24 dp height matters.
     */
    class CellSpacerItem : CellItem(ProductBuyAdapterItemType.CELL_SPACER)
}
