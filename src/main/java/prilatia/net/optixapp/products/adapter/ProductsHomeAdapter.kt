/*
 * Builds the products home list from a flat list of typed items: section headers, an FAQ row,
 * collection cards and product rows. Each Item subclass carries a ProductsHomeAdapterItemType, and
 * that type's integer is the RecyclerView view type. getItemViewType, onCreateViewHolder and
 * onBindViewHolder therefore all choose the layout, the holder and the binding from the same
 * value. Taps on product, collection and FAQ rows go to the listener, while headers do not respond
 * to taps. The adapter reads the item list but never changes it.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadCenterCrop

class ProductsHomeAdapter(
    val context: Context,
    val items: ArrayList<Item>,
    val listener: ProductsHomeAdapterActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private class SearchHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTopBorder = itemView.findViewById<View>(R.id.sectionTopBorder)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ProductItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val secondDetailTextView: TextView = itemView.findViewById(R.id.secondSubtitleTextView)
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
    }
    private class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.detailTextView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
    private class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    //--------------------------------------------------------------------------------------------
    // Region: Adapter
    //--------------------------------------------------------------------------------------------

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum's integer, so an item's type decides which holder class
        // onCreateViewHolder creates for it.
        return items[position].type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM.type) {
            val view = inflater.inflate(R.layout.list_item_w_title_subtitle_subtitle_icon56, parent, false)
            return ProductItemViewHolder(view)
        } else if (viewType == ProductsHomeAdapterItemType.CELL_COLLECTION.type) {
            val view = inflater.inflate(R.layout.list_item_card_img169_title_detail_full_size, parent, false)
            return CollectionViewHolder(view)
        } else if (viewType == ProductsHomeAdapterItemType.CELL_FAQ.type) {
            val view = inflater.inflate(R.layout.list_item_products_faq, parent, false)
            return FaqViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.list_section_w_title, parent, false)
            return SearchHeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        val currentItemType = currentItem.type

        if (currentItemType == ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM) {
            // This cast and the item cast below succeed because each Item subclass fixes its own
            // type, and that same type chose the holder in onCreateViewHolder.
            val vh = holder as ProductItemViewHolder
            val productItem = items[position] as ProductItem

            vh.titleTextView.text = productItem.product.name
            vh.detailTextView.text = productItem.product.description
            // When payments are disabled and the product is free, the cost is hidden.
            if (Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled") && productItem.product.cost == 0.0f) {
                vh.secondDetailTextView.text = ""
                vh.secondDetailTextView.visibility = View.GONE
            } else {
                // Otherwise the cost is formatted with the venue's currency symbol. The venue is
                // read with a safe call, so the symbol is null when there is no venue. The
                // visibility is set again because a recycled row may have hidden this view
                // earlier.
                vh.secondDetailTextView.text = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, productItem.product.cost)
                vh.secondDetailTextView.visibility = View.VISIBLE
            }

            // The icon is cleared first so a recycled row does not show the previous product's
            // image when the new URL is skipped or is still loading.
            vh.iconImageView.setImageResource(R.color.clear)
            if (productItem.product.imageUrl != null) {
                vh.iconImageView.visibility = View.VISIBLE
                val imageUrl = productItem.product.imageUrl
                if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                    vh.iconImageView.loadCenterCrop(imageUrl)
                }
            } else {
                // A null URL hides the icon completely rather than leaving a blank space.
                vh.iconImageView.visibility = View.GONE
            }

            vh.itemView.setOnClickListener {
                listener.onProductItemClicked(productItem.product)
            }
        } else if (currentItemType == ProductsHomeAdapterItemType.CELL_COLLECTION) {
            val vh = holder as CollectionViewHolder
            val collectionItem = items[position] as CollectionItem

            vh.titleTextView.text = collectionItem.title
            vh.detailTextView.text = collectionItem.detail
            // The detail text is limited to two lines.
            vh.detailTextView.maxLines = 2
            vh.imageView.setImageResource(R.color.clear)

            val imageUrl = collectionItem.imageUrl
            if (!imageUrl.isNullOrEmpty() && imageUrl != "null" && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                vh.imageView.loadCenterCrop(imageUrl)
            }

            vh.itemView.setOnClickListener {
                // The listener receives the card's own fields, including an image URL that may be
                // null.
                listener.onCollectionItemClicked(collectionItem.collectionId, collectionItem.title, collectionItem.detail, collectionItem.imageUrl)
            }
        } else if (currentItemType == ProductsHomeAdapterItemType.CELL_FAQ) {
            val vh = holder as FaqViewHolder

            vh.itemView.setOnClickListener {
                listener.onFaqClicked()
            }
        } else if (currentItemType == ProductsHomeAdapterItemType.SEARCH_HEADER) {
            val vh = holder as SearchHeaderViewHolder
            val headerItem = items[position] as SearchHeaderItem

            // INVISIBLE keeps the border's space in the layout while hiding it.
            vh.headerTopBorder.visibility = View.INVISIBLE
            vh.titleTextView.text = headerItem.title
        }
    }

    interface ProductsHomeAdapterActionListener {
        fun onCollectionItemClicked(collectionId: String, name: String, detail: String, imageUrl: String?)
        /**
         * The fully qualified name refers to the model class, which has the same simple name as
         * this adapter's nested ProductItem.
         */
        fun onProductItemClicked(product: prilatia.net.optixapp.products.model.ProductItem)
        fun onFaqClicked()
    }

    /**
     * Each integer is a RecyclerView view type, so the values must stay distinct.
     */
    enum class ProductsHomeAdapterItemType(val type: Int) {
        SEARCH_HEADER(1),
        CELL_FAQ(2),
        CELL_COLLECTION(3),
        CELL_PRODUCT_ITEM(4),
    }

    /**
     * Subclasses pass a fixed type to this constructor, and that type decides the cast and layout
     * used in binding.
     */
    open class Item(val type: ProductsHomeAdapterItemType)
    class SearchHeaderItem(val title: String) : Item(ProductsHomeAdapterItemType.SEARCH_HEADER)
    class FaqItem() : Item(ProductsHomeAdapterItemType.CELL_FAQ)
    class CollectionItem(val collectionId: String, val title: String, val detail: String, val imageUrl: String?) : Item(ProductsHomeAdapterItemType.CELL_COLLECTION)
    /**
     * This wraps the model's product item. Its product field supplies the name, description, cost
     * and image URL used in binding.
     */
    class ProductItem(val product: prilatia.net.optixapp.products.model.ProductItem) : Item(ProductsHomeAdapterItemType.CELL_PRODUCT_ITEM)
}
