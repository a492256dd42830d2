/*
 * Shows a list of accounts as rows with a title and a radio button, and lets the user pick one.
 * The adapter keeps the id of the chosen account. Binding a row checks its radio button when that
 * row's account id matches the kept id. Tapping a row stores that row's id and passes the row's
 * AccountContract to the listener. Rows show a changed selection the next time they are bound.
 */
package prilatia.net.optixapp.products.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.user.model.Account
import prilatia.net.optixapp.user.model.AccountContract

class ProductBuyAccountSelectionAdapter(
    val context: Context,
    val accounts: ArrayList<AccountContract>,
    private var selectedAccountId: String?,
    val listener: ProductBuyAccountSelectionAdapterActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    private class ViewHolderAccount(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
        val radioButton = itemView.findViewById<RadioButton>(R.id.radioButton)
    }

    //--------------------------------------------------------------------------------------------
    // Region: Adapter
    //--------------------------------------------------------------------------------------------

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_w_radio_title, parent, false)
        return ViewHolderAccount(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ViewHolderAccount
        val accountContract = accounts[position]
        // The title depends on the account type. MEMBER shows a fixed label. TEAM adds "team
        // account" after the name, so a TEAM account named "Design" shows "Design team account".
        // Any other type shows the name plus "account".
        if (accountContract.account.type == Account.AccountType.MEMBER) {
            h.titleTextView.text = "Personal account"
        } else if (accountContract.account.type == Account.AccountType.TEAM) {
            h.titleTextView.text = String.format("%s team account", accountContract.account.name)
        } else {
            h.titleTextView.text = String.format("%s account", accountContract.account.name)
        }

        // This is set on every bind because a recycled row keeps the check state of the account it
        // showed before.
        h.radioButton.isChecked = accountContract.account.accountId == selectedAccountId

        // Each bind replaces the click listener, so a tap always refers to the account at this
        // position.
        h.itemView.setOnClickListener {
            selectedAccountId = accountContract.account.accountId
            listener.onAccountSelect(accountContract)
        }
    }

    interface ProductBuyAccountSelectionAdapterActionListener {
        fun onAccountSelect(account: AccountContract)
    }
}
