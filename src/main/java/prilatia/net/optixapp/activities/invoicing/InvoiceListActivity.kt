/*
 * Shows the member's invoices in a ViewPager whose pages come from InvoiceListingTabPagerAdapter,
 * under a tab bar linked to that pager.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.InvoiceListingTabPagerAdapter
import prilatia.net.optixapp.bookings.active.SimpleActiveBookingActivity

/**
 * The member's invoices in two tabs, unpaid (drafts first) and paid, each an InvoiceListFragment.
 */
class InvoiceListActivity : SimpleActiveBookingActivity() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_list)

        setupDefaultToolbar(R.string.invoiceListTitle)

        viewPager = findViewById(R.id.invoiceViewPager)
        tabLayout = findViewById(R.id.invoiceTabLayout)
        // The pages live in the activity's fragment manager.
        viewPager.adapter = InvoiceListingTabPagerAdapter(supportFragmentManager)
        // Tab titles come from the adapter's page titles, and tab taps and swipes stay in step.
        tabLayout.setupWithViewPager(viewPager)
    }

    companion object {
        /**
         * A plain explicit intent, since the screen needs no extras.
         */
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, InvoiceListActivity::class.java)
        }
    }
}
