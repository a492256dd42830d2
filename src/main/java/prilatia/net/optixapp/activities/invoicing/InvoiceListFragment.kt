/*
 * Shows a paged list of invoices, filtered to unpaid or paid, and talks to InvoiceListViewModel
 * through the InvoiceListLifecycle contract. onCreateView starts the first load through
 * loadInvoice. The view model answers with showInvoice, which rebuilds the adapter and resets the
 * paging state. Scrolling near the end calls onLoadMore, which requests the next page and sets
 * loading. showExtraInvoice then appends those rows and advances currentPage.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity
import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.services.InvoiceService
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WarningMessageLayout

class InvoiceListFragment : Fragment(), InvoiceListLifecycle.View {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var app: PrilatiaApplication

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var recyclerView: RecyclerView
    private var fullsizeMessage: FullsizeMessageFragment? = null

    /**
     * Set when a next-page request is sent and cleared by showInvoice and showExtraInvoice;
     * onLoadMore sends no request while it is true.
     */
    var loading = false

    private lateinit var viewModel: InvoiceListLifecycle.ViewModel

    /**
     * Defaults to Unpaid; onCreate replaces it from the INVOICE_TYPE argument when arguments are
     * present.
     */
    private var mode: InvoiceFilterMode = InvoiceFilterMode.Unpaid

    val initialLimit = 20
    val limit = 10
    /**
     * With initialLimit 20 and limit 10 this is 20 / 10 + 1 = 3, so the first extra request asks
     * for page 3 of size 10. The arithmetic treats the first 20 rows as pages 1 and 2.
     */
    val initialPage = (initialLimit / limit) + 1
    var currentPage: Int = initialPage

    companion object {
        fun newInstance(): InvoiceListFragment {
            return InvoiceListFragment()
        }

        val INVOICE_TYPE = "invoice_type"
        val INVOICE_DETAIL_CODE = 5676 - 1647 // 4029
    }

    // Requests the next page of invoices when the list is scrolled towards its end
    private lateinit var endlessScrollListener: EndlessRecyclerViewScrollListener

    /**
     * The returned listener ignores its own page argument and sends currentPage instead. It
     * chooses the paid or unpaid request from mode, and any mode other than Paid, including All,
     * uses the unpaid request.
     */
    private fun createEndlessScrollListener(): EndlessRecyclerViewScrollListener {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        return object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {

                // Skips while a pull-to-refresh or an earlier page request is still pending, so
                // the same page is not requested twice.
                if (this@InvoiceListFragment.swipeRefreshLayout?.isRefreshing == true || this@InvoiceListFragment.loading)
                    return

                if (this@InvoiceListFragment.mode === InvoiceFilterMode.Paid) {
                    this@InvoiceListFragment.viewModel.loadPaidExtraInvoice(limit = this@InvoiceListFragment.limit, page = this@InvoiceListFragment.currentPage)
                } else {
                    this@InvoiceListFragment.viewModel.loadUnpaidExtraInvoice(limit = this@InvoiceListFragment.limit, page = this@InvoiceListFragment.currentPage)
                }
                this@InvoiceListFragment.loading = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = InvoiceListViewModel(app, userRepository, venueRepository, paymentRepository)
        viewModel.onViewAttached(this)

        arguments?.apply {
            // When arguments exist, they must hold an InvoiceFilterMode under INVOICE_TYPE; the
            // cast is to a non-null type, so a missing entry throws.
            mode = this.getSerializable(INVOICE_TYPE) as InvoiceFilterMode
        }

        InvoiceService.sync(context!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_invoice_list, container, false)

        recyclerView = view.findViewById(R.id.invoiceListView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Creating the listener here reads recyclerView's layout manager, so it must come
        // after the manager is set.
        endlessScrollListener = createEndlessScrollListener()
        recyclerView.addOnScrollListener(endlessScrollListener)

        swipeRefreshLayout = view.findViewById<View>(R.id.invoiceSwipeRefresh) as SwipeRefreshLayout
        swipeRefreshLayout?.setOnRefreshListener { loadInvoice() }

        // The spinner is shown before the first load so the list starts in the refreshing state;
        // showInvoice turns it off.
        showRefresh(true)

        fullsizeMessage = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?

        fullsizeMessage?.let { it.view?.visibility = View.GONE }

        loadInvoice()

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        (activity as? ActiveBookingActivity)?.apply {
            val bottomSheetDelegate = bottomSheetDelegate
        }

    }

    override fun onResume() {
        super.onResume()
    }

    private fun showRefresh(show: Boolean) {
        swipeRefreshLayout?.isRefreshing = show
    }

    private fun loadInvoice() {

        // All matches neither branch, so in that mode no request is sent.
        if (mode == InvoiceFilterMode.Unpaid) {
            context?.let { AmplitudeAnalytics.trackEvent(it, "Invoices List - Load Unpaid Invoices") }
            viewModel.loadUnpaidInvoice()
        } else if (mode == InvoiceFilterMode.Paid) {
            context?.let { AmplitudeAnalytics.trackEvent(it, "Invoices List - Load Paid Invoices") }
            viewModel.loadPaidInvoice()
        }
    }

    override fun showInvoice(invoices: List<InvoiceQuery.Data1>) {
        showRefresh(false)

        // An empty result, or no attached context, shows the full-size message with the text
        // chosen by mode; All leaves the message type unchanged.
        if (context != null && invoices.isNotEmpty()) {
            fullsizeMessage?.let { it.view?.visibility = View.GONE }
        } else {
            if (mode === InvoiceFilterMode.Unpaid) {
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_UNPAID_INVOICES)
            } else if (mode === InvoiceFilterMode.Paid) {
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_PAID_INVOICES)
            }

            fullsizeMessage?.let { it.view?.visibility = View.VISIBLE }
        }

        // A new adapter, built from a mutable ArrayList copy of the result, replaces any previous
        // adapter, so rows appended by earlier pages are dropped.
        val invoicesAdapter = InvoicesAdapter(context!!, ArrayList(invoices))
        invoicesAdapter.itemClickListener = object : InvoicesAdapter.InvoiceItemClickListener {
            override fun onInvoiceClicked(invoice: InvoiceQuery.Data1) {
                // An invoice whose id parses to 0 and that is upcoming opens detail by team (type
                // 2) when team_id is non-empty, else by member (type 1) when member_id is
                // positive, else nothing opens. For example, id "0", upcoming, with team_id "17"
                // gives showInvoiceDetail(context, 17, 2). Other invoices open by invoice id with
                // type 0, and a non-numeric id is sent as 0.
                if (invoice.invoice_id().toIntOrNull() == 0 && invoice.is_upcoming()) {
                    val invoiceTeamID  = invoice.team()?.team_id()?.length ?: 0
                    if (invoiceTeamID > 0) {
                        OptixNavUtils.Payments.showInvoiceDetail(this@InvoiceListFragment.context, invoice.team()?.team_id()?.toIntOrNull() ?: 0, 2)
                    } else {
                        if (invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0 > 0) {
                            OptixNavUtils.Payments.showInvoiceDetail(this@InvoiceListFragment.context, invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0, 1)
                        }
                    }
                } else {
                    OptixNavUtils.Payments.showInvoiceDetail(this@InvoiceListFragment.context, invoice.invoice_id().toIntOrNull() ?: 0, 0)
                }
            }
        }

        recyclerView.adapter = invoicesAdapter

        // Resetting the page, the loading flag and the scroll listener's state here makes a
        // refresh start paging again from initialPage.
        currentPage = initialPage
        loading = false
        endlessScrollListener.resetState()
        invoicesAdapter.notifyDataSetChanged()
    }

    override fun showExtraInvoice(invoices: List<InvoiceQuery.Data1>) {
        // Expects showInvoice to have already set an InvoicesAdapter. The new rows are appended to
        // its list, and convertInvoiceListToInvoiceItem rebuilds the displayed items before the
        // redraw.
        currentPage += 1
        loading = false

        (this.recyclerView.adapter as InvoicesAdapter).invoicesList.addAll(invoices)
        (this.recyclerView.adapter as InvoicesAdapter).convertInvoiceListToInvoiceItem()
        (recyclerView.adapter as InvoicesAdapter).notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    enum class InvoiceFilterMode {
        Unpaid,
        Paid,
        All
    }

}
