/*
 * Shows the resources free for a planned booking as a swipe-to-refresh list and hands every user
 * action to a ResourceListingViewModel built in onAttach from the fragment arguments. The view
 * model is attached in onResume and detached in onPause. While attached, it drives the screen back
 * through the View callbacks: the refresh spinner, the rows, the empty-result warning, error
 * dialogs, and navigation to the scheduler or to multi-resource selection. Each row binds one
 * AvailableResourceListItem: a tap asks the view model to confirm the selection, and the star
 * toggles a favourite. applyFilter lets a filter screen push new search values, which reload with
 * a forced refresh.
 */
package prilatia.net.optixapp.bookings.resource

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.bookings.filter.BookingFilterViewModel
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.bookings.model.ResourceType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * The list of free rooms / desks of a planned booking; tap one to book it, tick the star to make
 * it a favourite.
 */
class ResourceListingFragment : Fragment(), ResourceListingLifecycle.View {

    /**
     * Which time filter fits the listed resources: free start and duration, or the venue's slots.
     */
    enum class FilterType {
        /**
         * TIME_SLOT is used when the spec's selected type has TIME_SLOTS time selection; any other
         * case, including no selected type, gets TIME (see fragmentType in the view model).
         */
        TIME, TIME_SLOT
    }

    /**
     * These are filled by the app component in onAttach and must be set before the view model is
     * built there.
     */
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication

    /**
     * Created in onAttach, so it exists before onCreateView wires the refresh listener and before
     * onResume attaches it; reading it earlier throws.
     */
    lateinit var viewModel: ResourceListingViewModel
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var warningLayout: WarningMessageLayout
    /**
     * Created with the fragment and kept across view recreation; its rows are set only through
     * showAvailableWorkspaces.
     */
    private val adapter = ResourceAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to come first, because the next line passes the injected app and
        // repositories into the view model.
        PrilatiaApplication.appComponent(context).inject(this)
        // The arguments carry the ids written by newInstance; a fragment made without them leaves
        // the view model with -1 for both ids.
        viewModel = ResourceListingViewModel(arguments, app, venueRepository, userRepository, bookingsRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_resource_listing, container, false)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        // A pull calls refresh, which reruns the search with forceRefresh set to true.
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        warningLayout = view.findViewById(R.id.warningMessageLayout)
        view.findViewById<RecyclerView>(R.id.resourcesRecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Attaching on every resume makes the view model reread the spec and search again each
        // time the screen returns. The matching detach in onPause clears pending requests, so no
        // result reaches a paused fragment.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * Applies what a filter screen collected to the listing.
     */
    fun applyFilter(filter: BookingFilterViewModel.BusFilterInfo) {
        // The fourth argument, endTimeInSeconds, is -1, which the view model stores as a null end
        // time. A filter therefore always searches by start time and duration.
        viewModel.loadWorkspacesAvailability(filter.startTimestamp, filter.capacity, filter.quantity, -1, filter.durationMinutes,
                filter.defaultStartTime, filter.defaultEndTime, filter.amenities, filter.types, filter.lowHourlyRate,
                filter.highHourlyRate, filter.searchTitle, filter.onlyFavorite, forceRefresh = true)
    }

    override fun setRefreshing(need: Boolean) {
        refreshLayout.isRefreshing = need
    }

    override fun showAvailableWorkspaces(data: MutableList<AvailableResourceListItem>) {
        // Replaces all rows and redraws every one. The adapter keeps the list it is given and does
        // not copy it.
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    override fun showAvailabilityError(throwable: Throwable) {
        // activity is null once the fragment is detached; in that case the error is dropped.
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, throwable) }
    }

    override fun openBookingConfirmation(newBookingSpecId: Int, resourceType: ResourceType, listItem: ResourceAvailability) {
        // Only the spec id is passed on; confirmResourceSelection has already stored the chosen
        // resource and its type in that spec.
        startActivity(MultiResourceSelectionActivity.getStartingIntent(requireContext(), newBookingSpecId))
    }

    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType) {
        warningLayout.visibility = View.VISIBLE
        warningLayout.setMessageType(messageType)
    }

    override fun hideSchedulerWarning() {
        warningLayout.visibility = View.GONE
    }

    override fun restartSession(exception: BookingSpecExpiredException) {
        // The booking plan has expired, so the user is told, and the home screen is opened with
        // the screens above it cleared.
        Toast.makeText(requireContext(), getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
        OptixNavUtils.navigateBackToHomeAndClearTop(requireActivity())
    }

    override fun openScheduler(newBookingSpecId: Int) {
        startActivity(BookingSchedulerActivity.getStartingIntent(requireContext(), newBookingSpecId))
    }

    /**
     * An inner class, so that binding can reach the fragment's viewModel and resources.
     */
    inner class ResourceAdapter : RecyclerView.Adapter<ResourceAdapter.Holder>() {
        var items: List<AvailableResourceListItem> = emptyList()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val imageView: ImageView = view.findViewById(R.id.iconImageView)
            val titleTextView: TextView = view.findViewById(R.id.titleTextView)
            val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
            val favouriteCheckBox: CheckBox = view.findViewById(R.id.favouriteCheckBox)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
                Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_resource_listing, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val resource = item.availability
            holder.titleTextView.text = resource.title
            // The subtitle follows a priority order: a group with a known free count shows that
            // count; otherwise a positive capacity is shown; otherwise the type name. For example,
            // a group with availableWorkspacesCount 3 shows the plural for 3 even if its capacity
            // is 8, while a resource with capacity 0 or null shows its type name.
            holder.subtitleTextView.text = if (resource.isGroup() && resource.availableWorkspacesCount != null) {
                resources.getQuantityString(R.plurals.resourceListing_available_count, resource.availableWorkspacesCount!!,
                        resource.availableWorkspacesCount!!)
            } else if ((resource.capacity ?: 0) > 0) {
                resources.getQuantityString(R.plurals.resourceListing_capacity, resource.capacity!!, resource.capacity!!)
            } else {
                resource.selectedType.name
            }
            val url = resource.image?.thumb
            // Only http or https thumbnails are loaded. Any other value, null included, goes to
            // loadCenterCrop(null).
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                holder.imageView.loadCenterCrop(url)
            } else {
                holder.imageView.loadCenterCrop(null)
            }
            // Rows are recycled. The old listener is removed first, so setting isChecked for the
            // new item does not report a favourite change for the item the row showed before.
            holder.favouriteCheckBox.setOnCheckedChangeListener(null)
            holder.favouriteCheckBox.isChecked = resource.isFavorite
            // Groups get no star; only single resources can be favourited from this list.
            holder.favouriteCheckBox.visibility = if (resource.isGroup()) View.GONE else View.VISIBLE
            // The listener captures this row's item, so a later toggle applies to the resource now
            // shown.
            holder.favouriteCheckBox.setOnCheckedChangeListener { _, isChecked -> viewModel.favoriteResource(item, isChecked) }
            holder.itemView.setOnClickListener { viewModel.confirmResourceSelection(item) }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int, resourceTypeId: Int): ResourceListingFragment {
            val fragment = ResourceListingFragment()
            fragment.arguments = Bundle().apply {
                putInt("booking_spec_id", bookingSpecId)
                putInt("resource_type_id", resourceTypeId)
            }
            return fragment
        }
    }
}
