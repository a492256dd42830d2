/*
 * Receives a ProductSale through the intent's serializable extra, logs an analytics event with its
 * purchase number and fills fixed text views with the sale's fields; nothing is fetched or edited.
 * Callers should start it through getStartingIntent so the extra is present under EXTRA_SALE.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import java.text.DateFormat
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

/**
 * Shows one recorded purchase as it came from the server: product, number, date, account,
 * quantity, unit cost, tax, total and notes.
 */
class ProductsPurchaseDetailActivity : GenericActivity() {

    companion object {
        const val EXTRA_SALE = "product_sale"

        fun getStartingIntent(context: Context, sale: ProductSale): Intent {
            val intent = Intent(context, ProductsPurchaseDetailActivity::class.java)
            // The sale goes in as a Serializable, so ProductSale and everything it holds must be
            // serializable for the intent to be delivered.
            intent.putExtra(EXTRA_SALE, sale)
            return intent
        }
    }

    @Inject
    lateinit var app: PrilatiaApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_purchase_detail)
        this.appComponent.inject(this)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.title = getString(R.string.Products_purchase_detail_title)

        // A missing extra, or one that is not a ProductSale, makes this cast throw and the
        // activity fail in onCreate.
        val sale = intent.getSerializableExtra(EXTRA_SALE) as ProductSale
        // Null when no venue is loaded; it is passed unchanged to each currency format below.
        val currencySymbol = APIVenueService.venue?.currencySymbol

        val eventParams = HashMap<String, String>()
        eventParams["purchaseNumber"] = sale.purchaseNumber
        AmplitudeAnalytics.trackEvent(this, "Products Purchase Detail - Data", eventParams)

        findViewById<TextView>(R.id.productTitleTextView).text = sale.product.name
        findViewById<TextView>(R.id.purchaseNumberTextView).text = sale.purchaseNumber
        // Shows a medium date with a short time in the device locale, or empty text when there is
        // no timestamp.
        findViewById<TextView>(R.id.purchaseDateTextView).text =
                sale.createdTimestamp?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) } ?: ""
        findViewById<TextView>(R.id.accountTextView).text = sale.account.name
        // The number is turned into Kotlin's decimal text with toString before the trailing zeros
        // are trimmed.
        findViewById<TextView>(R.id.quantityTextView).text = AppUtil.removeAllTrailingZeros(sale.quantity.toString())
        findViewById<TextView>(R.id.unitCostTextView).text = AppUtil.formatCurrencyTwoDecimal(currencySymbol, sale.unitCost)
        findViewById<TextView>(R.id.taxTitleTextView).text =
                getString(R.string.Products_tax_percentage_label, AppUtil.removeAllTrailingZeros(sale.taxRate.toString()))
        findViewById<TextView>(R.id.taxTextView).text = AppUtil.formatCurrencyTwoDecimal(currencySymbol, sale.tax)
        findViewById<TextView>(R.id.totalTextView).text = AppUtil.formatCurrencyTwoDecimal(currencySymbol, sale.total)

        val notesTextView = findViewById<TextView>(R.id.notesTextView)
        // Notes that are empty or only whitespace hide the whole notes block rather than show an
        // empty field.
        if (sale.notes.isBlank()) {
            findViewById<View>(R.id.notesLayout).visibility = View.GONE
        } else {
            notesTextView.text = sale.notes
        }
    }
}
