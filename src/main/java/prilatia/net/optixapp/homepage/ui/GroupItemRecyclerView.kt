/*
 * Flattens a list of groups into one RecyclerView list. Each group becomes a Section pairing it
 * with a delegate from the DelegateFactory, and GroupAdapter maps every list position back to a
 * section and a position inside it. A section contributes one header row when it has a title or
 * subtitle, followed by its delegate's rows. setGroups must run after delegateFactory is set, and
 * the delegates it builds are kept until the next call.
 */
package prilatia.net.optixapp.homepage.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.Group

/**
 * A vertical list of groups. Each group shows its title and subtitle, when it has them, above
 * the rows its adapter delegate draws; the delegates come from the [DelegateFactory].
 */
class GroupItemRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface GroupItemClickListener {
        fun onGroupItemClicked(item: Any)
    }

    interface OnGroupItemClickListener<T> {
        fun onItemClicked(item: T)
    }

    interface DelegateFactory {
        var itemClickListener: GroupItemClickListener?
        fun createAdapterDelegate(context: Context, group: Group): GroupAdapterDelegate
    }

    /**
     * Draws one group's rows. The positions it receives count from 0 within the group, with any
     * header row already taken out.
     */
    abstract class GroupAdapterDelegate {
        abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>)
        abstract fun itemCount(): Int
        open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {}
    }

    var delegateFactory: DelegateFactory? = null

    private val groupAdapter = GroupAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = groupAdapter
    }

    /**
     * Replaces the shown groups; the factory must be set first. The adapter is set again, so the view holders of the
     * old groups (whose view types are group indexes) are not reused for the new ones.
     */
    fun setGroups(groups: List<Group>) {
        val factory = delegateFactory ?: throw IllegalStateException("Set the delegate factory before the groups")
        groupAdapter.sections = groups.map { Section(it, factory.createAdapterDelegate(context, it)) }
        adapter = groupAdapter
    }

    private class Section(val group: Group, val delegate: GroupAdapterDelegate) {
        val hasHeader: Boolean get() = !group.title.isNullOrEmpty() || !group.subtitle.isNullOrEmpty()
        /**
         * Example: a titled group whose delegate has 3 rows takes 4 list positions, and an
         * untitled group with 0 rows takes none.
         */
        val count: Int get() = (if (hasHeader) 1 else 0) + delegate.itemCount()
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    /**
     * View types: HEADER for a group's title row, otherwise the index of the group whose delegate
     * draws the row.
     */
    private class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var sections: List<Section> = emptyList()

        override fun getItemCount(): Int = sections.sumOf { it.count }

        /**
         * The section of a list position and the position within the section.
         */
        private fun locate(position: Int): Pair<Int, Int> {
            // Walks the sections, adding up their counts. Example: with counts [3, 2], position 4
            // skips the first section (4 is not below 3), then falls below 3 + 2, giving section 1
            // and inner position 1.
            var start = 0
            sections.forEachIndexed { index, section ->
                if (position < start + section.count) {
                    return index to position - start
                }
                start += section.count
            }
            throw IndexOutOfBoundsException("No group at position $position")
        }

        override fun getItemViewType(position: Int): Int {
            val (index, inner) = locate(position)
            // Group indexes are never negative, so they cannot collide with HEADER. Every row of
            // one group shares one view type, so a holder is only reused among that group's rows.
            return if (sections[index].hasHeader && inner == 0) HEADER else index
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                if (viewType == HEADER) {
                    HeaderViewHolder(LayoutInflater.from(parent.context)
                            .inflate(R.layout.list_section_homepage_group, parent, false))
                } else {
                    // The view type is the section index, so this relies on the sections list
                    // being the one that produced the type.
                    sections[viewType].delegate.onCreateViewHolder(parent)
                }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding without payloads goes through the payload overload with an empty list, so
            // delegates have a single bind path.
            onBindViewHolder(holder, position, mutableListOf())
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val (index, inner) = locate(position)
            val section = sections[index]
            if (holder is HeaderViewHolder) {
                holder.titleTextView.text = section.group.title.orEmpty()
                holder.titleTextView.visibility = if (section.group.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder.subtitleTextView.text = section.group.subtitle.orEmpty()
                holder.subtitleTextView.visibility = if (section.group.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            } else {
                // The header takes inner position 0, so delegate rows shift down by one. Example:
                // inner position 2 in a titled section binds the delegate's row 1.
                section.delegate.onBindViewHolder(holder, if (section.hasHeader) inner - 1 else inner, payloads)
            }
        }

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            val viewType = holder.itemViewType
            // Skips headers and any view type that is not an index of the current sections.
            if (viewType != HEADER && viewType < sections.size) {
                sections[viewType].delegate.onViewAttachedToWindow(holder)
            }
        }

        companion object {
            private const val HEADER = -1
        }
    }
}
