/*
 * Turns a flat list of CellItem rows into RecyclerView rows; each row's enum type code picks both
 * the layout in onCreateViewHolder and the binding in onBindViewHolder. The header, section
 * titles, products and the empty state bind text and images, while the chip, untitled-section and
 * footer rows share one blank layout whose height is set on each bind. Product taps go to the
 * listener. footerHeight is read at bind time, so a new value shows only after the footer row is
 * bound again.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

/**
 * Rows of a product collection: the header (image, title, description), the placeholder the chip
 * bar sits over, section titles, products, the empty state and a footer spacer that lets the last
 * section scroll up to the chip bar.
 */
class ProductsCollectionAdapter(val context: Context, private var items: ArrayList<CellItem>, val listener: ProductsCollectionAdapterActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The inflater is made once from the adapter's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Height in pixels of the footer spacer row.
     */
    var footerHeight = 0

    /**
     * The view type is the row's numeric type code, which onCreateViewHolder maps back to the enum
     * through fromInt.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType().type
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The when covers every enum value, so it needs no else branch; a code that no enum value
        // has makes fromInt throw NoSuchElementException before this is reached.
        when (ProductsCollectionAdapterItemType.fromInt(viewType)) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val view = inflater.inflate(R.layout.list_item_w_image, parent, false)
                return ViewHolderImage(view)
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val view = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                return ViewHolderTitle(view)
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                return ViewHolderDescription(view)
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                val view = inflater.inflate(R.layout.list_section_w_title, parent, false)
                return ViewHolderSectionTitle(view)
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT -> {
                val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
                return ViewHolderProduct(view)
            }
            // The empty state reuses the description layout and holder; only the text bound to it
            // differs.
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val view = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                return ViewHolderDescription(view)
            }
            // These three types share the blank layout and one holder class; they differ only in
            // the height set in onBindViewHolder.
            ProductsCollectionAdapterItemType.CELL_CHIPS,
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE,
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                return ViewHolderSpacer(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.getType()) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE -> {
                val it = holder as ViewHolderImage
                // The ratio is set on every bind, so the image keeps a 4:3 box even before the
                // picture arrives or when no URL loads.
                val params: ConstraintLayout.LayoutParams = it.imageView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "4:3"
                it.imageView.layoutParams = params
                // Clearing first stops a recycled holder from showing the previous row's picture
                // while the new one loads or when its URL is skipped.
                it.imageView.setImageResource(R.color.clear)
                val imageUrl = (item as CellCollectionImageItem).imageUrl
                // Only absolute http or https URLs are loaded; an empty string, the literal text
                // "null" or any other scheme leaves the cleared image.
                if (imageUrl.isNotEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                    it.imageView.loadCenterCrop(imageUrl)
                }
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                (holder as ViewHolderTitle).titleTextView.text = (item as CellCollectionTitleItem).title
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                (holder as ViewHolderDescription).subtitleTextView.text = (item as CellCollectionDescriptionItem).description
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                (holder as ViewHolderDescription).subtitleTextView.text = context.getString(R.string.products_collection_empty_state)
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_TITLE -> {
                (holder as ViewHolderSectionTitle).titleTextView.text = (item as CellSectionTitleItem).title
            }
            ProductsCollectionAdapterItemType.CELL_PRODUCT -> {
                val vh = holder as ViewHolderProduct
                val product = (item as CellProductItem).product
                vh.titleTextView.text = product.name
                vh.detailTextView.text = product.description
                // Same rule as the marketplace list: a free product shows no cost when payments
                // are disabled.
                if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && product.cost == 0.0f) {
                    // The text is cleared as well as hidden, so a recycled row carries no old
                    // price.
                    vh.secondDetailTextView.text = ""
                    vh.secondDetailTextView.visibility = View.GONE
                } else {
                    // The currency symbol is null when no venue is loaded and is passed on as it
                    // is.
                    vh.secondDetailTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, product.cost)
                    vh.secondDetailTextView.visibility = View.VISIBLE
                }
                vh.iconImageView.setImageResource(R.color.clear)
                val imageUrl = product.imageUrl
                // A null URL hides the icon; a non-null URL that fails the check keeps the icon
                // shown but blank.
                if (imageUrl != null) {
                    vh.iconImageView.visibility = View.VISIBLE
                    if (imageUrl.isNotEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        vh.iconImageView.loadCenterCrop(imageUrl)
                    }
                } else {
                    vh.iconImageView.visibility = View.GONE
                }
                // The listener is set again on every bind, so a recycled holder reports the
                // product it now shows rather than an earlier one.
                vh.itemView.setOnClickListener {
                    listener.onProductItemClicked(product)
                }
            }
            // The chip placeholder row is 60dp high, converted to pixels for the layout params.
            ProductsCollectionAdapterItemType.CELL_CHIPS -> setSpacerHeight(holder, AppUtil.dpToPixel(60f))
            // An untitled section break takes no height, so it adds no space between products.
            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> setSpacerHeight(holder, 0)
            // With footerHeight at its default of 0 the footer takes no space.
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> setSpacerHeight(holder, footerHeight)
        }
    }

    /**
     * The cast holds because every row is inflated with the RecyclerView as parent; reassigning
     * the params makes the view request a new layout so the new height takes effect.
     */
    private fun setSpacerHeight(holder: RecyclerView.ViewHolder, height: Int) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        params.height = height
        holder.itemView.layoutParams = params
    }

    interface ProductsCollectionAdapterActionListener {
        fun onProductItemClicked(product: ProductItem)
    }

    /**
     * Each type code is also the RecyclerView view type.
     */
    enum class ProductsCollectionAdapterItemType(val type: Int) {
        /**
         * Codes must stay unique, because fromInt returns the first value whose code matches.
         */
        CELL_COLLECTION_IMAGE(1),
        CELL_COLLECTION_TITLE(2),
        CELL_COLLECTION_DESCRIPTION(3),
        CELL_CHIPS(4),
        CELL_SECTION_TITLE(5),
        CELL_SECTION_NO_TITLE(6),
        CELL_PRODUCT(7),
        CELL_EMPTY_STATE(8),
        CELL_FOOTER_SPACER(9);

        companion object {
            /**
             * A linear search over the nine values; a code with no match throws
             * NoSuchElementException.
             */
            fun fromInt(value: Int) = ProductsCollectionAdapterItemType.values().first { it.type == value }
        }
    }

    private class ViewHolderImage(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    private class ViewHolderTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    private class ViewHolderDescription(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    private class ViewHolderSectionTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    private class ViewHolderProduct(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val secondDetailTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }

    /**
     * It has no fields, because spacer rows only have their item view's height changed.
     */
    private class ViewHolderSpacer(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Base row model; each subclass fixes its type.
     */
    open class CellItem(private val type: ProductsCollectionAdapterItemType) {
        fun getType(): ProductsCollectionAdapterItemType = type
    }
    /**
     * Each row class passes its fixed type to CellItem; rows with nothing to show, such as chips,
     * the untitled section, the empty state and the footer, carry no data.
     */
    class CellCollectionImageItem(val imageUrl: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_IMAGE)
    class CellCollectionTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE)
    class CellCollectionDescriptionItem(val description: String) : CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION)
    class CellChipsItem : CellItem(ProductsCollectionAdapterItemType.CELL_CHIPS)
    class CellSectionTitleItem(val title: String) : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_TITLE)
    class CellSectionNoTitleItem : CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE)
    class CellProductItem(val product: ProductItem) : CellItem(ProductsCollectionAdapterItemType.CELL_PRODUCT)
    class CellEmptyStateItem : CellItem(ProductsCollectionAdapterItemType.CELL_EMPTY_STATE)
    class CellFooterSpacerItem : CellItem(ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER)
}
