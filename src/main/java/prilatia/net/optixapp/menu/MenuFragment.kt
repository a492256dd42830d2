/*
 * Builds the "More" menu as rows inflated into one container, each with a title, an optional count
 * badge and a click action. Repositories are injected in onCreate and handed to MenuViewModel,
 * which calls back through the MenuLifecycle.View methods. onStart attaches the view, draws the
 * profile header and the menu, then calls getExtensionsFromServer; onStop detaches. Each rebuild
 * clears the container and recreates every row from the badge counts cached in this fragment and
 * from the view model's current extension and canvas lists.
 */
package prilatia.net.optixapp.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.squareup.picasso.Picasso

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The "More" tab: the user's profile, the member screens, the venue's extensions and canvases,
 * settings and logout. Rows carry the count of what waits for the user.
 */
class MenuFragment : MainNavigationFragment(), MenuLifecycle.View {

    /**
     * Field injection fills these in onCreate. Reading any of them earlier throws, because they
     * are lateinit.
     */
    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var locationRepository: LocationRepository
    @Inject lateinit var bookingRepository: BookingsRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository

    /**
     * Created once per fragment instance in onCreate, so the same view model serves every
     * onStart/onStop cycle of this instance.
     */
    private lateinit var viewModel: MenuLifecycle.ViewModel
    private lateinit var menuContainer: LinearLayout
    private lateinit var profileImageView: ImageView
    private lateinit var profileNameTextView: TextView

    /**
     * The latest counts reported by the view model. Until updateWarningBadgesCount first arrives,
     * the menu drawn in onStart shows the initial zero and false values.
     */
    private var unreadMessages = 0
    private var overdueInvoices = 0
    private var pendingPlans = 0
    private var unverifiedPayment = false

    override val pageTitleResId: Int get() = R.string.main_navigation_item_menu_title
    override val navigationId: Int get() = NAVIGATION_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model is built on the next line, which reads the
        // injected repositories.
        PrilatiaApplication.appComponent(requireActivity()).inject(this)
        viewModel = MenuViewModel(PrilatiaApplication.instance(requireContext()), connectRepository, bookingRepository,
                userRepository, venueRepository, paymentRepository, plansRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_menu, container, false)
        menuContainer = layout.findViewById(R.id.menuContainer)
        profileImageView = layout.findViewById(R.id.profileImageView)
        profileNameTextView = layout.findViewById(R.id.profileNameTextView)
        // The profile screen opens for a result under MY_PROFILE_REQUEST.
        layout.findViewById<View>(R.id.profileLayout).setOnClickListener {
            OptixNavUtils.Connect.showMyProfileForResult(requireActivity(), MY_PROFILE_REQUEST)
        }
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Attaching first means the view is set on the view model before the menu is built and
        // extensions are requested.
        viewModel.onViewAttached(this)
        showProfileAvatar()
        buildNavigationMenu()
        viewModel.getExtensionsFromServer()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the attach in onStart: each start/stop cycle attaches and detaches once.
        viewModel.onViewDetached()
    }

    override fun openSpacesListing(bookingSpecId: Int, bookingType: String) {
        OptixNavUtils.Bookings.planBooking(requireContext(), bookingSpecId, bookingType)
    }

    /**
     * Caches all four values, then redraws every row. The payment flag is shown as a badge of 1 or
     * no badge.
     */
    override fun updateWarningBadgesCount(unreadMessages: Int, overdueInvoices: Int, pendingPlans: Int, unverifiedPayment: Boolean) {
        this.unreadMessages = unreadMessages
        this.overdueInvoices = overdueInvoices
        this.pendingPlans = pendingPlans
        this.unverifiedPayment = unverifiedPayment
        buildNavigationMenu()
    }

    override fun buildNavigationMenu() {
        // Guards calls that arrive while no view exists, before onCreateView or after the view is
        // destroyed. At those times the container cannot be filled.
        if (view == null) return
        val context = requireContext()
        // Clearing first stops repeated rebuilds from stacking duplicate rows.
        menuContainer.removeAllViews()

        addItem(R.string.menu_item_bookings) { OptixNavUtils.Bookings.showMyBookings(context) }
        addItem(R.string.menu_item_directory) { OptixNavUtils.Connect.openDirectory(context) }
        addItem(R.string.menu_item_messages, unreadMessages) { OptixNavUtils.Connect.openChatHistory(context) }
        addItem(R.string.menu_item_teams) { OptixNavUtils.Organizations.showTeamsOverView(context) }
        addItem(R.string.menu_item_team_directory) { OptixNavUtils.Organizations.showTeamDirectoryList(context) }
        addItem(R.string.menu_item_plans, pendingPlans) { OptixNavUtils.Organizations.showPlans(context) }
        addItem(R.string.menu_item_invoices, overdueInvoices) { OptixNavUtils.Payments.showInvoices(context) }
        // Example: unverifiedPayment true gives a badge reading "1"; false passes 0, which addItem
        // hides.
        addItem(R.string.menu_item_payment_methods, if (unverifiedPayment) 1 else 0) { OptixNavUtils.Payments.showAllPaymentMethods(context) }
        addItem(R.string.menu_item_purchases) { OptixNavUtils.Products.showPurchases(context) }
        addItem(R.string.menu_item_resource_assignments) { OptixNavUtils.ResourceAssignments.showResourceAssignments(context) }

        // Extension rows come after the fixed rows, in the order getExtensions returns them. Each
        // one opens its url under its title.
        for (extension in viewModel.getExtensions()) {
            addItem(extension.title) { OptixNavUtils.Misc.openCustomExtensions(context, extension.url, extension.title) }
        }
        for (canvas in viewModel.getMoreCanvasList()) {
            // A canvas with a null title still gets a row, with an empty title. A null
            // native_loading is passed as false.
            addItem(canvas.title() ?: "") {
                CanvasWebViewActivity.start(context, Canvas(canvas.url(), canvas.title(), canvas.native_loading() ?: false, canvas.personal_token()))
            }
        }

        addItem(R.string.menu_item_settings) { startActivity(SettingsActivity.getStartingIntent(context)) }
        // The safe cast makes this row do nothing when the host activity is not a GenericActivity.
        addItem(R.string.menu_item_logout) { (activity as? GenericActivity)?.logout() }
    }

    override fun showProfileAvatar() {
        if (view == null) return
        // Without an authenticated user the header is left as it is.
        val user = APIAuthService.getAuthenticatedUser(requireContext()) ?: return
        profileNameTextView.text = user.fullName
        // Only a path that isHttpUrl accepts is loaded; otherwise the image view keeps what the
        // layout gave it.
        if (isHttpUrl(user.imagePath)) {
            Picasso.with(requireContext()).load(user.imagePath).into(profileImageView)
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload, so both kinds of title
     * produce identical rows.
     */
    private fun addItem(@StringRes titleResId: Int, badgeCount: Int = 0, onClick: () -> Unit) {
        addItem(getString(titleResId), badgeCount, onClick)
    }

    private fun addItem(title: String, badgeCount: Int = 0, onClick: () -> Unit) {
        // Inflating with attachToRoot false gives the row the container's layout params without
        // adding it. The addView call at the end attaches it.
        val row = LayoutInflater.from(requireContext()).inflate(R.layout.list_item_menu, menuContainer, false)
        row.findViewById<TextView>(R.id.titleTextView).text = title
        val badgeTextView = row.findViewById<TextView>(R.id.badgeTextView)
        badgeTextView.text = badgeCount.toString()
        // A count of zero or below hides the badge. For example, 3 unread messages shows "3".
        badgeTextView.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
        row.setOnClickListener { onClick() }
        menuContainer.addView(row)
    }

    companion object {
        /**
         * The id this tab reports through navigationId.
         */
        const val NAVIGATION_ID = 7890600
        /**
         * Request code used when the profile screen is opened from the header.
         */
        private const val MY_PROFILE_REQUEST = 41

        @JvmStatic
        fun instance(): MenuFragment = MenuFragment()
    }
}
