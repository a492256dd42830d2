/*
 * Keeps one options list that drives both the titles shown and what a tap sends. Three fixed
 * entries are built in onCreateView, and one per venue location is appended in onResume. Adapter
 * positions match indices in options because both are filled in the same order. Each option
 * carries at most one of a presence status or a single location id, and the listener gets them as
 * they are.
 */
package prilatia.net.optixapp.connect.directory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Lets the user narrow the directory to members in the venue, away, or at one venue location.
 * The choice goes to the host activity when it implements Listener.
 */
class PresenceFilterFragment : Fragment() {

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var venueRepository: VenueRepository

    private var listener: Listener? = null
    private val disposable = CompositeDisposable()
    /**
     * Indices 0 to 2 are the fixed choices; anything after them comes from the location load.
     */
    private val options = arrayListOf<PresenceOption>()
    private lateinit var adapter: ArrayAdapter<String>

    interface Listener {
        fun onPresenceFilterSelected(status: String?, locationIds: List<Int>)
    }

    private class PresenceOption(val title: String, val status: String?, val locationIds: List<Int>)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = inflater.inflate(R.layout.fragment_directory_filter, container, false) as ListView
        // Cleared first because onCreateView runs again whenever the view is recreated, and
        // options would otherwise gain a second set of fixed entries.
        options.clear()
        options.add(PresenceOption(getString(R.string.directory_filter_everyone), null, emptyList()))
        options.add(PresenceOption(getString(R.string.directory_filter_in_venue), Member.MEMBER_STATE_IN_VENUE, emptyList()))
        options.add(PresenceOption(getString(R.string.directory_filter_away), Member.MEMBER_STATE_AWAY, emptyList()))
        adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, options.map { it.title })
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            val option = options[position]
            // Everyone sends (null, empty list), in-venue and away send their status with no
            // locations, and a location sends (null, [its id]).
            listener?.onPresenceFilterSelected(option.status, option.locationIds)
        }
        return listView
    }

    override fun onResume() {
        super.onResume()
        // Locations are fetched on every resume, and the failure handler is empty, so on error the
        // list keeps the options it already has.
        disposable.add(venueRepository.getLocations(false)
            .subscribe({ locations ->
                // One entry per venue location, after the fixed choices; the server filters by
                // location.
                options.subList(3, options.size).clear()
                // Dropping everything past index 2 first stops repeated resumes from appending the
                // same locations again.
                locations.forEach {
                    options.add(PresenceOption(getString(R.string.directory_filter_at_location, it.name),
                        null, listOf(it.locationId)))
                }
                // The adapter holds its own list of titles, made by map, so it is refilled from
                // options rather than notified.
                adapter.clear()
                adapter.addAll(options.map { it.title })
            }, { }))
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the subscription made there is handed to RxUtils.clear here.
        RxUtils.clear(disposable)
    }
}
