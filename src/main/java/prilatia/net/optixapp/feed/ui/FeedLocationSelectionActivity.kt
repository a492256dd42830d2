/*
 * Shows venue locations as a single-choice list and returns the tapped location's id to the caller
 * as an activity result. Callers launch it with getStartingIntent, passing the current id, and
 * read the answer from the returned data with getSelectedLocationId, which uses the same extra
 * key. onCreate loads the locations once and fills two parallel lists from that result: locations
 * keeps the objects and the adapter keeps their names, so a clicked position refers to the same
 * location in both. The row whose id matches the current one is checked after loading.
 */
package prilatia.net.optixapp.feed.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Picks the venue location a new post goes to; the current one is checked.
 */
class FeedLocationSelectionActivity : GenericActivity() {

    @Inject lateinit var venueRepo: VenueRepository

    private val disposable = CompositeDisposable()
    private val locations = ArrayList<VenueLocation>()
    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_feed_location_selection)
        setupDefaultToolbar(R.string.feed_location_title)

        listView = findViewById(R.id.listView)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, ArrayList<String>())
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LOCATION_ID, locations[position].locationId))
            finish()
        }

        // Falls back to -1 when the caller passed no current id.
        val currentId = intent.getIntExtra(EXTRA_LOCATION_ID, -1)
        disposable.add(venueRepo.getLocations(false)
            .subscribe({ loaded ->
                locations.clear()
                locations.addAll(loaded)
                adapter.clear()
                adapter.addAll(loaded.map { it.name })
                // For example, if the current id is 7 and it is the third location loaded, row 2
                // is checked. With no match indexOfFirst gives -1 and no row is checked.
                val checked = loaded.indexOfFirst { it.locationId == currentId }
                if (checked > -1) listView.setItemChecked(checked, true)
            }, { error -> showErrorMessage(error, getString(R.string.feed_load_error)) }))
    }

    override fun onDestroy() {
        // Cleared in onDestroy rather than onPause because the single load is started in onCreate.
        RxUtils.clear(disposable)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_LOCATION_ID = "extra:location_id"

        @JvmStatic
        fun getStartingIntent(context: Context, currentLocationId: Int): Intent =
            Intent(context, FeedLocationSelectionActivity::class.java).putExtra(EXTRA_LOCATION_ID, currentLocationId)

        /**
         * Reads the result under the same key the activity writes on click; returns -1 if the data
         * has no id.
         */
        @JvmStatic
        fun getSelectedLocationId(data: Intent): Int = data.getIntExtra(EXTRA_LOCATION_ID, -1)
    }
}
