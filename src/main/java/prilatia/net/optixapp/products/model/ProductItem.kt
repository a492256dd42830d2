/*
 * Turns a ProductFragment into a Serializable ProductItem, reading its fields in order, flattening
 * the nested image URL and converting the amount, tax rate and seconds timestamp into Float and
 * Date values.
 */
package prilatia.net.optixapp.products.model

import java.io.Serializable
import java.util.Date

import prilatia.net.optixapp.fragment.ProductFragment

data class ProductItem(
    val id: String,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val isDeleted: Boolean,
    val cost: Float,
    val taxRate: Float,
    val createdTimestamp: Date
) : Serializable {

    companion object {
        /**
         * A missing image, fragments or image fragment gives a null imageUrl through the safe
         * calls. Multiplying by 1000L makes milliseconds, so 1700 seconds becomes Date(1700000).
         */
        fun fromQueryProductFragment(fragment: ProductFragment): ProductItem {
            return ProductItem(
                fragment.product_id(),
                fragment.name(),
                fragment.description(),
                fragment.image()?.fragments()?.imageFragment()?.url(),
                fragment.is_available(),
                fragment.is_deleted(),
                fragment.unit_amount().toFloat(),
                fragment.tax_rate().toFloat(),
                // created_timestamp is in seconds
                Date(fragment.created_timestamp() * 1000L)
            )
        }
    }
}
