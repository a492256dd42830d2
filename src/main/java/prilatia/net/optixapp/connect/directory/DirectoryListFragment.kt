/*
 * Shows the directory as a scrolling list and leaves loading to the injected
 * DirectoryListViewModel, which answers through showMembers, showRefreshing and showError. The
 * view model is attached in onResume, which starts a load, and detached in onPause, so its
 * callbacks reach the fragment only between those two. The filter setters only store values on the
 * view model. Its next loadMembers reads them, at the next resume or pull-to-refresh. Taps go
 * straight from the adapter's rows to the host's listener.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * Lists directory members; taps go to the host activity when it implements MemberClickListener.
 */
class DirectoryListFragment : Fragment(), DirectoryListViewModel.View {

    @Inject lateinit var viewModel: DirectoryListViewModel

    private var clickListener: MemberClickListener? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyView: TextView
    private val adapter = MembersAdapter()

    interface MemberClickListener {
        fun onMemberClicked(member: Member)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves this null, and taps on rows then do
        // nothing.
        clickListener = context as? MemberClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onCreateView and onResume use the lateinit
        // viewModel, which throws if read before it is set.
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_directory_list, container, false)
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        emptyView = v.findViewById(R.id.emptyTextView)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // A pull passes true, so the load skips the repository's stored list.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadMembers(true) }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Attaching starts a load that is not forced, so each return to the screen reloads with
        // the current filters.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        // After detaching, the view model's view is null, and a result that still arrives updates
        // nothing.
        viewModel.onViewDetached()
    }

    /** Shows only members with this presence status (Member.MEMBER_STATE_*), null for all. */
    fun applyPresenceFilter(status: String?, locationIds: List<Int>) {
        viewModel.presenceStatus = status
        viewModel.locationIds = locationIds
    }

    fun applySkillsFilter(skills: List<String>) {
        viewModel.skills = skills
    }

    override fun showMembers(members: List<Member>) {
        // The text is reset each time because showError may have replaced it with an error
        // message.
        emptyView.setText(R.string.directory_empty)
        emptyView.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        adapter.members = members
        adapter.notifyDataSetChanged()
    }

    override fun showRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(error: Throwable) {
        emptyView.text = (error as? ApiRequestException)?.errorMessage ?: getString(R.string.directory_load_error)
        // A failed refresh keeps the members already shown, and the message appears only when that
        // list is empty.
        emptyView.visibility = if (adapter.members.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class MembersAdapter : RecyclerView.Adapter<MemberViewHolder>() {
        var members: List<Member> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
            MemberViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false))

        override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
            val member = members[position]
            holder.titleTextView.text = member.fullName
            // Falls back from the member's presence location name to the title, then to an empty
            // string; e.g. a member with no presence location and the title "Designer" shows
            // "Designer".
            holder.subtitleTextView.text = member.presence?.location?.name ?: member.title.orEmpty()
            AppUtil.loadImage(holder.itemView.context, holder.avatarImageView, member.imageUrl,
                R.drawable.sd_avatar_blue, null, null)
            // Set on every bind, because a recycled row must report the member it now shows, not
            // the one it showed before.
            holder.itemView.setOnClickListener { clickListener?.onMemberClicked(member) }
        }

        override fun getItemCount(): Int = members.size
    }

    private class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarImageView: CircleImageView = itemView.findViewById(R.id.avatarImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
}
