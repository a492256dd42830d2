/*
 * Runs the venue location picker. onCreate wires row clicks to selectLocation and calls
 * loadLocations with the optional venue id parsed from the intent. loadLocations first reads the
 * current selected id, then loads all locations, filters them by venue and renders them with the
 * current one checked. A click stores the pick through the repository, returns its id under
 * EXTRA_VENUE_LOCATION_ID and finishes.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Lets the user pick the venue location the app shows. Started with a venue id (the canvas's
 * "location/mapSelection"), it lists only that venue's locations; otherwise all of them. The pick
 * is stored as the selected location and returned as the result.
 */
class VenueLocationSelectionActivity : GenericActivity() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var app: PrilatiaApplication

    private val disposable = CompositeDisposable()
    private lateinit var listView: ListView
    /**
     * Set from the repository before any row renders, so the radio buttons match the stored
     * selection.
     */
    private var selectedLocationId = VenueLocation.LOCATION_UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_venue_location_selection)
        appComponent.inject(this)
        setupDefaultToolbar(R.string.venue_location_selection_title)

        listView = findViewById(R.id.listView)
        listView.setOnItemClickListener { parent, _, position, _ ->
            selectLocation(parent.getItemAtPosition(position) as VenueLocation)
        }

        // toIntOrNull turns a missing or non-numeric extra into null. Example: "7" lists venue 7's
        // locations, while "abc" lists all of them.
        loadLocations(intent.getStringExtra(EXTRA_VENUE_ID)?.toIntOrNull())
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun loadLocations(venueId: Int?) {
        showLoadingScreen()
        // take(1) reads the selection once, so the location load starts once; each list that
        // getLocations emits is rendered again.
        disposable.add(venueRepository.selectedLocationId.take(1)
            .flatMap { id ->
                selectedLocationId = id
                venueRepository.getLocations(false)
            }
            .subscribe({ locations ->
                hideLoadingScreen(false)
                // A null venue id keeps every location; otherwise only locations whose venueId
                // equals it remain.
                showLocations(locations.filter { venueId == null || it.venueId == venueId })
            }, {
                hideLoadingScreen(false)
                showErrorMessage(it, getString(R.string.venue_location_selection_load_failed))
            }))
    }

    private fun showLocations(locations: List<VenueLocation>) {
        listView.adapter = object : ArrayAdapter<VenueLocation>(this, R.layout.list_item_venue_location, locations) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses a recycled row when the list offers one and inflates a new row only when
                // convertView is null.
                val row = convertView ?: layoutInflater.inflate(R.layout.list_item_venue_location, parent, false)
                val location = getItem(position)!!
                row.findViewById<TextView>(R.id.nameTextView).text = location.name
                row.findViewById<TextView>(R.id.addressTextView).text = location.fullAddress
                // The radio buttons only mirror the stored selection; a click leaves the screen
                // instead of moving the check.
                row.findViewById<RadioButton>(R.id.selectedRadioButton).isChecked = location.locationId == selectedLocationId
                return row
            }
        }
        // An empty list, for example from a venue id with no locations, shows the empty message.
        findViewById<View>(R.id.emptyTextView).visibility = if (locations.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The selection is stored at once and announced on the RxBus; the caller also gets its id.
     */
    private fun selectLocation(location: VenueLocation) {
        venueRepository.selectVenueLocation(location.locationId)
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_VENUE_LOCATION_ID, location.locationId))
        finish()
    }

    companion object {
        /**
         * Public so the caller can read the picked id from the result intent.
         */
        const val EXTRA_VENUE_LOCATION_ID = "venue_location_id"
        private const val EXTRA_VENUE_ID = "venue_id"

        /**
         * The venue id travels as a string and is parsed only in onCreate.
         */
        fun getStartingIntent(activity: Activity, venueId: String): Intent =
            Intent(activity, VenueLocationSelectionActivity::class.java).putExtra(EXTRA_VENUE_ID, venueId)
    }
}
