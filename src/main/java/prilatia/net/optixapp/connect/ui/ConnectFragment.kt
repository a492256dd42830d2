/*
 * Loads the groups for the selected location in one chain. It reads the location id, picks cached
 * or remote groups for it, and hands them to the GroupItemRecyclerView. That view draws each group
 * through ConnectItemsDelegateFactory and reports taps back to onGroupItemClicked. Resuming allows
 * the cache, a pull-down skips it, and pausing hands the pending load to RxUtils.clear. The two
 * buttons only open the directory and chat history screens.
 */
package prilatia.net.optixapp.connect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The Connect tab: the groups of members and teams the server picks for the selected location,
 * with ways into the directory and the messages. Groups are taken from the memory cache when it
 * still holds them; pulling down loads them again.
 */
class ConnectFragment : MainNavigationFragment(), GroupItemRecyclerView.GroupItemClickListener {

    @Inject lateinit var connectRepo: ConnectRepository
    @Inject lateinit var venueRepo: VenueRepository

    private val disposable = CompositeDisposable()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var groupsView: GroupItemRecyclerView

    override val pageTitleResId: Int get() = R.string.connect_tab_title
    override val navigationId: Int get() = 7890500

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_connect, container, false)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener { loadGroups(true) }
        groupsView = v.findViewById(R.id.groupsRecyclerView)
        // The factory gets this fragment as its click listener, so taps on any group's items
        // arrive at onGroupItemClicked.
        groupsView.delegateFactory = ConnectItemsDelegateFactory(this)
        v.findViewById<View>(R.id.directoryButton).setOnClickListener {
            OptixNavUtils.Connect.openDirectory(requireContext())
        }
        v.findViewById<View>(R.id.messagesButton).setOnClickListener {
            OptixNavUtils.Connect.openChatHistory(requireContext())
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        loadGroups(false)
    }

    override fun onPause() {
        super.onPause()
        RxUtils.clear(disposable)
    }

    private fun loadGroups(invalidate: Boolean) {
        // Set here so the indicator also shows for loads started from onResume, not only for a
        // pull.
        swipeRefreshLayout.isRefreshing = true
        // take(1) uses only the first location id emitted, so one call loads the groups of one
        // location.
        disposable.add(venueRepo.selectedLocationId.take(1)
            .flatMap { locationId ->
                val remote = connectRepo.getConnectContent(locationId)
                // Without invalidation the cached groups are used, and the remote request runs
                // only when the cache emits nothing; with invalidation the remote request is used
                // directly.
                if (invalidate) remote else connectRepo.getCachedConnectContent(locationId).switchIfEmpty(remote)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groups ->
                swipeRefreshLayout.isRefreshing = false
                groupsView.setGroups(groups)
            }, { error ->
                swipeRefreshLayout.isRefreshing = false
                // The toast shows the server's message for an ApiRequestException and a generic
                // text otherwise; groups already shown stay in place.
                val message = (error as? ApiRequestException)?.errorMessage ?: getString(R.string.connect_load_error)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }))
    }

    override fun onGroupItemClicked(item: Any) {
        // Items that are not a ProfileItem are ignored.
        val profile = item as? ProfileItem ?: return
        val member = profile.member
        val organization = profile.organization
        // A member takes precedence over an organization, and an item with neither opens nothing.
        if (member != null) {
            OptixNavUtils.Connect.showMemberProfile(requireContext(), member)
        } else if (organization != null) {
            OptixNavUtils.Organizations.showTeamProfilePage(requireContext(), organization.organizationId)
        }
    }
}
