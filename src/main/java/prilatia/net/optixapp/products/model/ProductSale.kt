/*
 * Builds a Serializable ProductSale from a ProductSaleFragment and hands the nested product and
 * account to ProductItem.fromQueryProductFragment and Account.fromQueryAccountFragment. A null
 * purchase number or null notes becomes an empty string. The sale id is turned into a String, and
 * quantity, unit amount, tax rate, tax and total become Float.
 */
package prilatia.net.optixapp.products.model

import java.io.Serializable
import java.util.Date

import prilatia.net.optixapp.fragment.ProductSaleFragment
import prilatia.net.optixapp.user.model.Account

/**
 * createdTimestamp is declared nullable, but fromQueryProductSaleFragment always passes a Date.
 */
data class ProductSale(
    val id: String,
    val product: ProductItem,
    val account: Account,
    val purchaseNumber: String,
    val notes: String,
    val quantity: Float,
    val unitCost: Float,
    val taxRate: Float,
    val tax: Float,
    val total: Float,
    val createdTimestamp: Date?
) : Serializable {

    companion object {
        /**
         * The nested product and account are read without safe calls. Multiplying by 1000L does
         * the seconds-to-milliseconds step in Long arithmetic, so 60 seconds becomes 60000 ms.
         */
        fun fromQueryProductSaleFragment(fragment: ProductSaleFragment): ProductSale {
            return ProductSale(
                fragment.product_sale_id().toString(),
                ProductItem.fromQueryProductFragment(fragment.product().fragments().productFragment()),
                Account.fromQueryAccountFragment(fragment.account().fragments().accountFragment()),
                fragment.number() ?: "",
                fragment.notes() ?: "",
                fragment.quantity().toFloat(),
                fragment.unit_amount().toFloat(),
                fragment.tax_rate().toFloat(),
                fragment.tax().toFloat(),
                fragment.total().toFloat(),
                // created_timestamp is in seconds
                Date(fragment.created_timestamp() * 1000L)
            )
        }
    }
}
