/*
 * Lets the user pick one account contract from a list and returns that account's ID to the caller
 * as an activity result. A caller builds the launch intent with getStartingIntent, passing the
 * contracts and the current selection. onCreate reads both extras, logs an analytics event and
 * fills a vertical list through the adapter. The adapter calls onAccountSelect when a row is
 * chosen, which logs the choice, sets RESULT_OK with the ID under the same extra key, and
 * finishes. The caller then reads the ID back with getSelectedAccountId.
 */
package prilatia.net.optixapp.products.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.products.adapter.ProductBuyAccountSelectionAdapter
import prilatia.net.optixapp.user.model.AccountContract
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

class ProductBuyAccountSelectionActivity : GenericActivity(), ProductBuyAccountSelectionAdapter.ProductBuyAccountSelectionAdapterActionListener{

    companion object {

        /**
         * Both keys are shared by the launch intent and the result intent, so the selected ID
         * travels in and out under the same name.
         */
        val EXTRA_ACCOUNT_CONTRACTS = "account_contracts"
        val EXTRA_SELECTED_ACCOUNT_ID = "selected_account_id"

        @JvmStatic
        fun getStartingIntent(context: Context, accountContracts : ArrayList<AccountContract>, selectedAccountId : String): Intent {
            val intent = Intent(context, ProductBuyAccountSelectionActivity::class.java)
            // An ArrayList goes in through the Serializable overload, which is why onCreate reads
            // it with getSerializableExtra.
            intent.putExtra(EXTRA_ACCOUNT_CONTRACTS, accountContracts)
            intent.putExtra(EXTRA_SELECTED_ACCOUNT_ID, selectedAccountId)
            return intent
        }

        @JvmStatic
        fun getSelectedAccountId(resultIntent : Intent?) : String? {
            // Gives null when there is no result intent or no string under the key, for example
            // when the screen closes without a selection.
            return resultIntent?.getStringExtra(EXTRA_SELECTED_ACCOUNT_ID)
        }

    }

    private lateinit var accountContracts : ArrayList<AccountContract>
    private lateinit var selectedAccountId : String
    private lateinit var appToolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter : ProductBuyAccountSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy_account_selection)
        getAppComponent().inject(this)

        //get the values
        val accountContractsExtra = intent.getSerializableExtra((EXTRA_ACCOUNT_CONTRACTS))
        // The screen must be started through getStartingIntent, because this cast only succeeds
        // when the extra is present.
        accountContracts = accountContractsExtra as ArrayList<AccountContract>
        // A missing ID falls back to an empty string, so the lateinit field is always initialised.
        selectedAccountId = intent.getStringExtra(EXTRA_SELECTED_ACCOUNT_ID) ?: ""

        val eventParams = HashMap<String, String>()
        eventParams["availableCount"] = accountContracts.size.toString()
        eventParams["selectedAccountId"] = selectedAccountId
        AmplitudeAnalytics.trackEvent(this, "Product Buy Account Selection - Data", eventParams)

        //set up the toolbar
        appToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appToolbar.title = getString(R.string.product_buy_account_selection_title)


        //set up the recyclerview
        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The activity passes itself as the listener, so row taps come back into onAccountSelect.
        recyclerViewAdapter = ProductBuyAccountSelectionAdapter(this, accountContracts, selectedAccountId, this)
        recyclerView.adapter = recyclerViewAdapter

    }

    override fun onAccountSelect(account: AccountContract) {
        val eventParams = HashMap<String, String>()
        eventParams["selectedAccountId"] = account.account.accountId.toString()
        AmplitudeAnalytics.trackEvent(this, "Product Buy Account Selection - Selected account", eventParams)

        recyclerViewAdapter.notifyDataSetChanged()
        val resultValue = Intent()
        resultValue.putExtra(EXTRA_SELECTED_ACCOUNT_ID, account.account.accountId)
        // The result is set before finish so the caller receives RESULT_OK together with the
        // chosen ID.
        setResult(Activity.RESULT_OK, resultValue)
        finish()
    }


}
