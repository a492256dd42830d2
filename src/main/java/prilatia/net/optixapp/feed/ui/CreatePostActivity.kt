/*
 * Screen where the user writes a post for one venue location. On create it fills the location
 * label, either from the saved state or from the first selected location, and the author's name
 * and avatar from the current user. Tapping the label opens FeedLocationSelectionActivity, and its
 * result replaces locationId. The post button sends the text with locationId and, on success,
 * finishes with RESULT_OK. All subscriptions go into one CompositeDisposable that is cleared in
 * onDestroy.
 */
package prilatia.net.optixapp.feed.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * Writes a post to the feed of a venue location; the selected location is the default and can
 * be changed through FeedLocationSelectionActivity.
 */
class CreatePostActivity : GenericActivity() {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var feedRepository: FeedRepository

    private val disposable = CompositeDisposable()
    /**
     * -1 means no location chosen yet; showLocation is the only code here that changes it.
     */
    private var locationId = -1
    private lateinit var messageEditText: EditText
    private lateinit var locationTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_create_post)
        setupDefaultToolbar(R.string.feed_create_post_title)

        messageEditText = findViewById(R.id.messageEditText)
        locationTextView = findViewById(R.id.locationTextView)
        locationTextView.setOnClickListener {
            // Passes the current locationId so the picker can open with it; the answer arrives in
            // onActivityResult under REQUEST_CODE_LOCATION.
            startActivityForResult(FeedLocationSelectionActivity.getStartingIntent(this, locationId),
                REQUEST_CODE_LOCATION)
        }
        findViewById<View>(R.id.postButton).setOnClickListener { post() }

        // After a restart the saved location is reused; only when none was saved is the selected
        // location fetched.
        locationId = savedInstanceState?.getInt(STATE_LOCATION_ID, -1) ?: -1
        if (locationId == -1) {
            // take(1) keeps later changes to the selected location from overwriting a location the
            // user picks here; errors are ignored and the label keeps its layout text.
            disposable.add(venueRepository.selectedLocationId.take(1)
                .subscribe({ showLocation(it) }, { }))
        } else {
            showLocation(locationId)
        }
        disposable.add(userRepository.user.take(1)
            .subscribe({ user ->
                val me = user.get() ?: return@subscribe
                findViewById<TextView>(R.id.nameTextView).text = me.fullName
                AppUtil.loadImage(this, findViewById<CircleImageView>(R.id.avatarImageView), me.imageLgPath,
                    R.drawable.sd_avatar_blue, null)
            }, { }))
    }

    override fun onDestroy() {
        RxUtils.clear(disposable)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps a location picked here across a configuration change; onCreate reads it back.
        outState.putInt(STATE_LOCATION_ID, locationId)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without data keeps the current location.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            showLocation(FeedLocationSelectionActivity.getSelectedLocationId(data))
        }
    }

    /**
     * Sets locationId and the label together so they always match; an id with no known location
     * shows the pick-a-location prompt but still becomes locationId.
     */
    private fun showLocation(id: Int) {
        locationId = id
        locationTextView.text = VenueLocation.getVenueLocation(id)?.name
            ?: getString(R.string.feed_create_post_pick_location)
    }

    private fun post() {
        val message = messageEditText.text.toString()
        // Blank or whitespace-only text is not sent and shows no message.
        if (message.isBlank()) return
        showLoadingScreen()
        disposable.add(feedRepository.createPost(locationId, message)
            .subscribe({
                hideLoadingScreen(false)
                // RESULT_OK lets the caller know a post was created.
                setResult(Activity.RESULT_OK)
                finish()
            }, { error ->
                hideLoadingScreen(true)
                showErrorMessage(error, getString(R.string.feed_create_post_error))
            }))
    }

    companion object {
        private const val REQUEST_CODE_LOCATION = 61
        private const val STATE_LOCATION_ID = "state:location_id"
    }
}
