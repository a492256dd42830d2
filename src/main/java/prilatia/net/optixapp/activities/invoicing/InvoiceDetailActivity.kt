/*
 * Shows one invoice and lets the user pay it, email it or report an issue with it. onCreate
 * injects the repositories, builds the view model, hands it the launching intent and asks it to
 * load the invoice. The view model calls back through showInvoice, showRefreshing and close while
 * the screen is attached between onResume and onPause. showInvoice fills the header, builds the
 * list footer and sets up the pay button, which opens ConfirmPaymentActivity and reloads the
 * invoice when that returns OK. The email and report menu items open a text input dialog, and its
 * answer comes back through onReturnText, which sends it to the view model according to the dialog
 * type.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlin.math.abs

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceDetailItemAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class InvoiceDetailActivity : GenericActivity(), InvoiceDetailLifecycle.View,
    TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Nullable and created in onCreate, so every call goes through ?. and is skipped if the model
     * is missing.
     */
    private var viewModel: InvoiceDetailLifecycle.ViewModel? = null
    /**
     * Filled by the inject call in onCreate; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var venueRepository: VenueRepository

    private lateinit var payFloatingActionButton: FloatingActionButton
    private lateinit var itemsListView: ListView
    private lateinit var dueDateTextView: TextView
    private lateinit var titleTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var invoiceNumTextView: TextView
    private lateinit var invoiceDateLayout: View

    private var itemsListHeaderView: View? = null
    private var itemsListFooterView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the base class already sees the flag while its own
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)

        // Must come before the view model is built, because the constructor below reads both
        // lateinit repositories.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = InvoiceDetailViewModel(
            PrilatiaApplication.instance(this),
            paymentRepository,
            venueRepository
        )
        // The model gets the launching intent, which holds the extras written by
        // getStartingIntent, before loadInvoice runs at the end of onCreate.
        viewModel?.initState(intent)

        setupDefaultToolbar(R.string.invoiceDetailTitle)

        itemsListView = findViewById(R.id.itemsListView)
        dueDateTextView = findViewById(R.id.dueDateTextView)
        titleTextView = findViewById(R.id.detailTitleTextView)
        statusTextView = findViewById(R.id.statusTextView)
        invoiceNumTextView = findViewById(R.id.invoiceNumberTextView)

        invoiceDateLayout = findViewById(R.id.invoiceDateLayout)
        // Kept hidden until showInvoice decides whether the invoice has a creation date to show.
        invoiceDateLayout.visibility = View.GONE

        viewModel?.loadInvoice()
    }

    override fun onResume() {
        super.onResume()
        // Attach here and detach in onPause, so the model only reaches this view while it is in
        // the foreground.
        viewModel?.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel?.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The model writes its state into the bundle before the base class saves the rest.
        viewModel?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Normal invoices get one of two menus, depending on the report_issues feature. Every other
     * invoice type gets the no_send menu only when that feature is on, and no menu at all
     * otherwise. For example, a type 1 member draft without the feature shows no action items.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewModel?.invoiceType == INVOICE_TYPE_NORMAL_INVOICE) {
            if (Features.with(this).hasFeature("feature.report_issues")) {
                menuInflater.inflate(R.menu.action_menu_invoice_detail, menu)
            } else {
                menuInflater.inflate(R.menu.action_menu_invoice_detail_no_report, menu)
            }
        } else {
            if (Features.with(this).hasFeature("feature.report_issues")) {
                menuInflater.inflate(R.menu.action_menu_invoice_detail_no_send, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home goes back. The send and cancel items each open a text input dialog, and its answer
     * later arrives in onReturnText.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (menuItem.itemId == R.id.invoice_detail_menu_send_invoice) {
            setupEmailButton()
            return true
        } else if (menuItem.itemId == R.id.invoice_detail_menu_cancel) {
            setupReportIssue()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * The click listener runs two checks before it opens the payment screen. Below it, the
     * button's visibility is set from the invoice flags.
     */
    private fun setupFab(detailInvoice: InvoiceDetailQuery.Invoice) {
        payFloatingActionButton = findViewById(R.id.payFloatingButton)
        payFloatingActionButton.setOnClickListener {

            // The invoice's organization id string is parsed and compared with the current venue
            // id. If they differ, the user sees a dialog and the click ends without a payment.
            if (AppUtil.parseStringToInt(detailInvoice.organization().fragments().organizationFragment().organization_id()) != venueRepository.venueId) {
                val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
                ApiErrorDialogUtil(this, 999, "Incorrect Organization", "Please switch to the corresponding organization and try again.",
                    null, okButton, HashMap()
                )
                return@setOnClickListener
            }

            val memberId = APIAuthService.getMemberId(this)
            val memberId_ : Any? = detailInvoice.member()?.fragments()?.memberFragment()?.member_id()
            // A team invoice is payable by a non-owning member as long as the team has an id
            val teamId: Any = detailInvoice.team()?.team_id() ?: -1

            // The click is blocked only when the invoice member is missing or differs from the
            // signed-in member and there is no team. For example, invoice member 7, signed-in
            // member 5 and team "12" still reaches the payment screen.
            if (memberId_ == null || memberId_ != memberId) {
                if (teamId == -1) {
                    val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
                    ApiErrorDialogUtil(this, 999, "Incorrect User", "Please log in using the corresponding user and try again.",
                        null, okButton, HashMap())
                    return@setOnClickListener
                }
            }

            val intent = Intent(this, ConfirmPaymentActivity::class.java)

            //invoice
            val invoiceId = detailInvoice.invoice_id().toIntOrNull() ?: -1
            intent.putExtra("extra:invoice:id", invoiceId)

            //Member
            val memberId1 = detailInvoice.member()?.fragments()?.memberFragment()?.member_id() ?: -1
            intent.putExtra("extra:invoice:memberId", memberId1)

            //Team
            val teamId1 = detailInvoice.team()?.team_id()?.toIntOrNull() ?: -1
            intent.putExtra("extra:invoice:teamId", teamId1)

            //amount
            intent.putExtra("extra:invoice:amount", detailInvoice.balance())

            //symbol
            val symbol = detailInvoice.organization().fragments().organizationFragment().currency_symbol() ?: ""
            intent.putExtra("extra:invoice:currencySymbol", symbol)

            //isPending
            val isPending : Boolean = detailInvoice.is_upcoming() && AppUtil.isNullSupportEmptyString(detailInvoice.number())
            intent.putExtra("extra:invoice:isPending", isPending)

            // The request code is checked in onActivityResult before the reload.
            startActivityForResult(intent, CONFIRM_PAYMENT_RESULT_CODE)
        }


        // The button shows only when the invoice is unpaid, not processing, not void, the venue
        // has a payment method, the total is above zero and is_payable is true. A null total
        // counts as 0.0, so it hides the button.
        if (!detailInvoice.is_paid() && !detailInvoice.is_processing() && !detailInvoice.is_void() &&
            VenueSettings.with(this).hasAnyPaymentMethods() &&
            (detailInvoice.total() ?: 0.0) > 0) {

            if (!detailInvoice.is_payable()) {
                payFloatingActionButton.hide()
            } else {
                payFloatingActionButton.show()
            }
        } else {
            payFloatingActionButton.hide()
        }
    }

    private fun setupEmailButton() {
        // Any dialog already shown under the "dialog" tag is removed in the same transaction.
        // Adding the transaction to the back stack lets Back dismiss the new dialog.
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        var email = ""
        val authenticatedUser = APIAuthService.getAuthenticatedUser(this)

        if (authenticatedUser != null) {
            // The address is prefilled with the signed-in user's email, or left empty when there
            // is none.
            email = authenticatedUser.email ?: ""
        }

        // Dialog type 1 marks this as the email dialog in onReturnText.
        val dialog = TextInputDialogFragment.newInstance(
            "Email a print-ready invoice",
            "Please enter the recipient's email address below",
            email,
            1,
            InputType.TYPE_CLASS_TEXT,
            false,
            false,
            true)
        dialog.show(ft, "dialog")
    }

    /**
     * Opens the same dialog as the email action with an empty prefill and dialog type 2, so its
     * answer goes to reportIssue.
     */
    private fun setupReportIssue() {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        APIAuthService.getAuthenticatedUser(this)

        val dialog = TextInputDialogFragment.newInstance(
            "Report invoice issue",
            "Please enter the issue detail below",
            "",
            2,
            InputType.TYPE_CLASS_TEXT,
            false,
            false,
            true)
        dialog.show(ft, "dialog")
    }

    /**
     * Type 1 sends the text as an email address only if it passes AppUtil's pattern check, and
     * shows a toast otherwise. Any other type is treated as an issue report.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        if (dialogType == 1) {
            if (AppUtil.validateEmailStringPattern(text)) {
                viewModel?.sendEmail(text)
            } else {
                Toast.makeText(this, "Please use correct email address.", Toast.LENGTH_LONG).show()
            }
        } else {
            viewModel?.reportIssue(text)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A paid invoice is loaded again so its new state shows.
        if (requestCode == CONFIRM_PAYMENT_RESULT_CODE && resultCode == RESULT_OK) {
            viewModel?.loadInvoice()
        }
    }

    override fun close() {
        finish()
    }

    /**
     * Maps the model's loading flag onto the base class loading screen.
     */
    override fun showRefreshing(refreshing: Boolean) {
        if (refreshing) {
            showLoadingScreen()
        } else {
            hideLoadingScreen(false)
        }
    }

    override fun showInvoice(detailInvoice: InvoiceDetailQuery.Invoice) {
        // showInvoice can run again for the same screen. Earlier header and footer views are
        // removed first so they do not stack up. The header is only set when an invoice had items.
        if (itemsListHeaderView != null) {
            itemsListView.removeHeaderView(itemsListHeaderView)
        }
        if (itemsListFooterView != null) {
            itemsListView.removeFooterView(itemsListFooterView)
        }

        val adapter = InvoiceDetailItemAdapter(this, detailInvoice)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // An invoice with no items gets no section header.
        if (detailInvoice.items().size > 0) {
            itemsListHeaderView = inflater.inflate(R.layout.list_section_dense_w_title, itemsListView, false)
            (itemsListHeaderView?.findViewById<View>(R.id.titleTextView) as TextView).text = getString(R.string.invoice_detail_items)
            itemsListHeaderView?.findViewById<View>(R.id.sectionTopBorder)?.visibility = View.INVISIBLE
            itemsListView.addHeaderView(itemsListHeaderView, null, false)
        }

        // A new footer is inflated on each call and filled by the steps below. It joins the list
        // only at the addFooterView call further down.
        itemsListFooterView = inflater.inflate(R.layout.invoice_footer_layout, itemsListView, false)

        // The first matching flag wins. A paid invoice that is also marked overdue shows PAID with
        // its paid date, and a null paid timestamp is formatted as 0. The paid date uses the
        // device time zone, while the due and creation dates use the venue time zone.
        var status = ""
        statusTextView.visibility = View.VISIBLE
        if (detailInvoice.is_paid()) {
            status = "PAID ${AppUtil.dateStringMMMD_YYYY(this, detailInvoice.paid_timestamp() ?: 0, TimeZone.getDefault())}"
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.invoice_paid))
            statusTextView.text = status.uppercase()
        } else if (detailInvoice.is_processing()) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.invoice_paid))
            statusTextView.text = "PROCESSING"
        } else if (detailInvoice.is_void()) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.invoice_void))
            statusTextView.text = "VOID"
        } else if (detailInvoice.is_overdue()) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.invoice_overdue))
            statusTextView.text = "OVERDUE"
        } else if (detailInvoice.is_due()) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.invoice_due))
            statusTextView.text = "DUE"
        } else if (detailInvoice.is_upcoming() && AppUtil.isNullSupportEmptyString(detailInvoice.number())) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.black_secondary))
            statusTextView.text = "PENDING"

            // PENDING is written but the status view is hidden, so the pending state shows only
            // through the invoice number text.
            statusTextView.visibility = View.GONE
        } else if (detailInvoice.is_upcoming() && !AppUtil.isNullSupportEmptyString(detailInvoice.number())) {
            statusTextView.setTextColor(ContextCompat.getColor(this, R.color.black_secondary))
            statusTextView.text = "UPCOMING"
        }

        // With no team, the title is the member's full name, falling back to the signed-in user's
        // name. With a team, it is the team name.
        if (detailInvoice.team() == null) {
            var fullname: String? = detailInvoice.member()?.user()?.fragments()?.userFragment()?.fullname()
            if (fullname == null) {
                val authenticatedUser = APIAuthService.getAuthenticatedUser(this)
                fullname = authenticatedUser.fullName
            }
            titleTextView.text = fullname
        } else {
            titleTextView.text = detailInvoice.team()?.name()
        }

        val organization = detailInvoice.organization().fragments().organizationFragment()
        val footerPaymentInstructions = organization.payment_instructions()
        val taxNumber = organization.billing()?.tax_number()

        //billing
        if ((footerPaymentInstructions.isNullOrEmpty()) && (taxNumber.isNullOrEmpty())) {
            itemsListFooterView?.findViewById<View>(R.id.footerTextAreaLayout)?.visibility = View.GONE
        } else {
            //Instruction
            val footerTextView = itemsListFooterView?.findViewById<View>(R.id.footerInstructionTextView) as TextView
            if (!footerPaymentInstructions.isNullOrEmpty()) {
                footerTextView.text = footerPaymentInstructions
            } else {
                footerTextView.visibility = View.GONE
            }
            //tax number
            val footerTaxNumber = itemsListFooterView?.findViewById<View>(R.id.footerTaxNumberTextView) as TextView
            if (!taxNumber.isNullOrEmpty()) {
                val labelTaxNumber = getString(R.string.InvoiceDetail_TaxNumber)
                // The tax number is appended straight after the label text, with nothing added
                // between them.
                footerTaxNumber.text = labelTaxNumber + organization.billing()!!.tax_number()
            } else {
                footerTaxNumber.visibility = View.GONE
            }
        }

        //TimeZone
        val venueLocation = VenueLocation.getSelectedVenueLocation(this)
        // This venue time zone is used for the due date and the creation date below.
        val timezoneId = AppUtil.getVenueLocationTimezone(this, venueLocation)

        // The header and footer are added before the adapter is set; older Android versions only
        // accept list headers before setAdapter.
        itemsListView.addFooterView(itemsListFooterView, null, false)
        itemsListView.adapter = adapter
        itemsListView.refreshDrawableState()

        dueDateTextView.text = AppUtil.dateStringMMMD_YYYY(this, detailInvoice.due_timestamp(), timezoneId)

        // Pending invoices show PENDING instead of a number; for example, number "104" shows as
        // "#104".
        if (detailInvoice.is_upcoming() && AppUtil.isNullSupportEmptyString(detailInvoice.number())) {
            invoiceNumTextView.text = "PENDING"
        } else{
            invoiceNumTextView.text = String.format(Locale.getDefault(), "#%s", detailInvoice.number())
        }

        if (detailInvoice.is_upcoming() && AppUtil.isNullSupportEmptyString(detailInvoice.number())) {
            val invoiceDateLayout_ = findViewById<View>(R.id.invoiceDateLayout)
            invoiceDateLayout_.visibility = View.GONE
        } else {
            invoiceDateLayout.visibility = View.VISIBLE
            val invoiceDateTextView = findViewById<View>(R.id.invoiceDateTextView) as TextView
            invoiceDateTextView.text = AppUtil.dateStringMMMD_YYYY(this, detailInvoice.created_timestamp(), timezoneId)
        }

        // buildTotalLayout reads views from the footer inflated earlier in this call, so it has to
        // run after that inflation. setupFab comes last, once the screen is filled.
        buildTaxLayout(detailInvoice)
        buildTotalLayout(detailInvoice)
        buildNotes(detailInvoice)

        setupFab(detailInvoice)
    }

    /**
     * Adds one row per tax summary entry with a nonzero rate; a null rate counts as 0.0, so that
     * entry is skipped too. The row title fills the invoiceTaxPercentage string with the rate and
     * the taxed amount, and the right side shows the tax itself.
     */
    private fun buildTaxLayout(detailInvoice: InvoiceDetailQuery.Invoice) {
        val taxTitleLayout = findViewById<LinearLayout>(R.id.taxTitleLayout)
        // Each load shows the rows anew, so those of an earlier load go first.
        taxTitleLayout.removeAllViews()
        detailInvoice.tax_summary()?.forEach {
            if ((it.tax_rate() ?: 0.0).toFloat() != 0f) {
                val row = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, taxTitleLayout, false) as LinearLayout

                val titleTextView = row.findTextView(R.id.taxTitleTextView)
                var titleText = getString(R.string.invoiceTaxPercentage)
                titleText = String.format(titleText,
                    it.tax_rate(),
                    AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), (it.total_amount() ?: 0.0).toFloat()))
                titleTextView.text = titleText

                val taxAmountTextView = row.findTextView(R.id.taxTextView)
                taxAmountTextView.text = AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), (it.total_tax() ?: 0.0).toFloat())

                taxTitleLayout.addView(row)
            }
        }
    }

    /**
     * Writes the subtotal and total, then the transaction rows, and then the closing amount line.
     * A negative total is labelled as remaining credit; zero or above is labelled amount due. The
     * amount shown is the absolute balance, so a balance of -12.5 is formatted from 12.5.
     */
    private fun buildTotalLayout(detailInvoice: InvoiceDetailQuery.Invoice) {
        val subtotalTextView = itemsListFooterView?.findViewById<View>(R.id.subtotalTextView) as TextView
        subtotalTextView.text = AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), (detailInvoice.subtotal() ?: 0.0).toFloat())

        val totalTextView = itemsListFooterView?.findViewById<View>(R.id.totalTextView) as TextView
        totalTextView.text = AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), (detailInvoice.total() ?: 0.0).toFloat())

        buildTransactionSummary(detailInvoice)

        val amountTitleTextView = itemsListFooterView?.findViewById<View>(R.id.amountTitleTextView) as TextView
        if ((detailInvoice.total() ?: 0.0) < 0) {
            amountTitleTextView.text = getString(R.string.invoice_detail_remaining_credit)
        } else if ((detailInvoice.total() ?: 0.0) >= 0) {
            amountTitleTextView.text = getString(R.string.invoice_detail_amount_due)
        }

        val amountTextView = itemsListFooterView?.findViewById<View>(R.id.amountTextView) as TextView
        amountTextView.text = AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), abs(detailInvoice.balance()?.toFloat() ?: 0f))
    }

    /**
     * Clears the rows from any earlier load, then adds one row per transaction. Each row reuses
     * the tax row layout, with the description as its title and the transaction total as its
     * amount.
     */
    private fun buildTransactionSummary(detailInvoice: InvoiceDetailQuery.Invoice) {
        val transactionTitleLayout = findViewById<LinearLayout>(R.id.transactionTitleLayout)
        transactionTitleLayout.removeAllViews()
        detailInvoice.transaction_summary()?.forEach {
            val row = LayoutInflater.from(this).inflate(R.layout.invoice_tax_row, transactionTitleLayout, false) as LinearLayout

            row.findTextView(R.id.taxTitleTextView).text = it.description()
            val transactiontTextView = row.findTextView(R.id.taxTextView)
            transactiontTextView.text = AppUtil.formatCurrencyTwoDecimal(detailInvoice.organization().fragments().organizationFragment().currency_symbol(), (it.total() ?: 0.0).toFloat())
            transactionTitleLayout.addView(row)
        }
    }

    private fun buildNotes(detailInvoice: InvoiceDetailQuery.Invoice) {
        // When AppUtil.isNull reports the notes as null, the method leaves the notes area
        // untouched.
        if (AppUtil.isNull(detailInvoice.notes())) return
        val noteAreaLayout = findViewById<LinearLayout>(R.id.invoiceNotesAreaLayout)
        noteAreaLayout.visibility = View.VISIBLE

        val notesTitleLayout = findViewById<LinearLayout>(R.id.invoiceNotesLayout)
        notesTitleLayout.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.invoice_detail_notes)
        notesTitleLayout.findViewById<TextView>(R.id.subtitleTextView).text = detailInvoice.notes()
    }

    companion object {
        /**
         * Intent extra keys; getStartingIntent writes the id, the type and the access token.
         */
        const val EXTRA_ID = "extra:id"
        const val EXTRA_INVOICE_TYPE = "extra:invoice_type"
        const val EXTRA_ACCESS_TOKEN = "extra:access_token"
        const val EXTRA_INVOICE = "extra:invoice"

        /**
         * Invoice type values. Only type 0 can get the send invoice menu in onCreateOptionsMenu.
         */
        const val INVOICE_TYPE_NORMAL_INVOICE = 0
        const val INVOICE_TYPE_MEMBER_DRAFT = 1
        const val INVOICE_TYPE_TEAM_DRAFT = 2
        const val INVOICE_TYPE_ACCESS_TOKEN = 3

        /**
         * Request code for the payment screen. Despite its name, it is compared with requestCode,
         * not resultCode.
         */
        const val CONFIRM_PAYMENT_RESULT_CODE = 2


        /**
         * Opens an invoice by id, with the type choosing the menu and the model's handling.
         */
        fun getStartingIntent(context: Context, id: Int, type: Int): Intent {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_INVOICE_TYPE, type)
            return intent
        }

        /**
         * Opens an invoice by access token, always as type 3.
         */
        fun getStartingIntent(context: Context, accessToken: String): Intent {
            val intent = Intent(context, InvoiceDetailActivity::class.java)
            intent.putExtra(EXTRA_ACCESS_TOKEN, accessToken)
            intent.putExtra(EXTRA_INVOICE_TYPE, INVOICE_TYPE_ACCESS_TOKEN)
            return intent
        }
    }
}
