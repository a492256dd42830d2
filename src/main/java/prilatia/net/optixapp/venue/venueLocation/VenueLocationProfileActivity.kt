/*
 * Shows one venue location loaded by id from VenueRepository. onCreate injects its fields, reads
 * the id, shows the loading screen and subscribes. An emitted location fills the views through
 * showLocation, an error shows a message, and completion closes the screen. The subscription lives
 * in a CompositeDisposable that is cleared in onDestroy, so no callback reaches the views after
 * the screen is gone.
 */
package prilatia.net.optixapp.venue.venueLocation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Profile of one venue location (extra "venue_location_id"): its first gallery picture, name,
 * address, description, directions and contact details, and a button to message its host.
 */
class VenueLocationProfileActivity : GenericActivity() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var authManager: AuthManager

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_venue_location_profile)
        // Injection has to come before the venueRepository call below.
        appComponent.inject(this)
        setupDefaultToolbar(R.string.venue_location_profile_title)

        // Without the extra, the id is VenueLocation.LOCATION_UNKNOWN, and that value is passed to
        // the repository as is.
        val locationId = intent.getIntExtra(EXTRA_VENUE_LOCATION_ID, VenueLocation.LOCATION_UNKNOWN)
        showLoadingScreen()
        disposable.add(venueRepository.getVenueLocation(locationId)
            .subscribe({ location ->
                hideLoadingScreen(false)
                showLocation(location)
            }, {
                hideLoadingScreen(false)
                showErrorMessage(it, getString(R.string.venue_location_profile_load_failed))
            }, {
                // No location has this id.
                hideLoadingScreen(false)
                finish()
            }))
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun showLocation(location: VenueLocation) {
        // Replaces the generic title set in onCreate with the location's name.
        setupDefaultToolbar(location.name)

        val imageView = findViewById<ImageView>(R.id.galleryImageView)
        // Only the large size of the first picture is used. Example: a null or empty gallery gives
        // null, and the image view is hidden.
        val picture = location.gallery?.firstOrNull()?.imageUrl
        if (picture != null) {
            AppUtil.loadImage(this, imageView, picture.large, R.drawable.feed_image_placeholder, null)
        } else {
            imageView.visibility = View.GONE
        }

        // The name is set without the empty check that showText applies to the other rows.
        findViewById<TextView>(R.id.nameTextView).text = location.name
        showText(R.id.addressTextView, location.fullAddress)
        showText(R.id.descriptionTextView, location.description)
        showText(R.id.directionsTextView, location.directions)
        showText(R.id.phoneTextView, location.phoneNumber)
        showText(R.id.emailTextView, location.email)
        showText(R.id.websiteTextView, location.website)

        // Chat needs a signed-in member and a host to write to.
        val host = location.host
        val contactHostButton = findViewById<Button>(R.id.contactHostButton)
        // Example: a host combined with a signed-out user hides the button, and so does a location
        // with no host.
        if (host != null && authManager.isLoggedIn()) {
            contactHostButton.setOnClickListener {
                OptixNavUtils.Connect.openChat(this, host.userId, AppUtil.formatUserName(host.name, host.surname), host.roundImage, true)
            }
        } else {
            contactHostButton.visibility = View.GONE
        }
    }

    /**
     * Empty values hide their row.
     */
    private fun showText(textViewId: Int, text: String?) {
        val textView = findViewById<TextView>(textViewId)
        // AppUtil.isNull decides what counts as empty. The row is only ever hidden here and never
        // made visible again.
        if (AppUtil.isNull(text)) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
        }
    }

    companion object {
        private const val EXTRA_VENUE_LOCATION_ID = "venue_location_id"
    }
}
