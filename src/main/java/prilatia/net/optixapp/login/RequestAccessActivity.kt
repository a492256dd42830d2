/*
 * Lets the user ask for access to the venue held in APIVenueService.venue, then follow up on that
 * request. A press on the bottom button first loads the user's venue list to see whether this
 * venue was already requested today. If it was not, the press runs a SafetyNet reCAPTCHA check and
 * passes the token to APIAuthService.requestAccess. The service answers through the two
 * apiAuthService_RequestAccess callbacks. On success the same button and description view are
 * rewired: the button opens WorkPassSettingsActivity for the matching venue location, and the
 * description checks for approval. Every Rx subscription goes into one CompositeDisposable.
 */
package prilatia.net.optixapp.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.DoneButtonLayout

class RequestAccessActivity : GenericActivity(), APIAuthService.APIAuthService_RequestAccess {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var animationView: LottieAnimationView

    private lateinit var service: APIAuthService

    private lateinit var confirmButton: DoneButtonLayout

    private lateinit var descriptionTextView: TextView

    /**
     * Collects the subscriptions started by the click listeners, both before and after a
     * successful request.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Must run before any listener fires, since venueRepository and userRepository are
        // lateinit and would throw if read uninjected.
        getAppComponent().inject(this)



        // set the view
        setContentView(R.layout.activity_request_access)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")

        // Used only on the reCAPTCHA success path; this activity also receives its results through
        // the RequestAccess callbacks below.
        this.service = APIAuthService(this)

        // set title
        findViewById<TextView>(R.id.titleTextView).text = "Request access to ${APIVenueService.venue?.name}"

        // set bottom button (will have different text with each state)
        animationView = findViewById<LottieAnimationView>(R.id.animatedImageView)
        confirmButton = findViewById(R.id.requestAccess)
        confirmButton.showBlackLine(false)

        // perform request action
        val activity = this
        // This listener is replaced in apiAuthService_RequestAccessSuccess, so it only handles
        // presses made before a request succeeds.
        confirmButton.setPrimaryButtonClickListener(View.OnClickListener {

            // show loading state
            confirmButton.showLoadingAnimation()

            // check if new request can be performed
            disposable.add(venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(this))
                    .withDefaultThreading()
                    .subscribe(Consumer<List<VenueListItem>>
                        {
                            // check if a request for today is already pending

                            var alreadyRequested = false
                            for (venue in it)
                                // Elvis binds tighter than == and && binds loosest, so this reads
                                // (venueId == (current id or -1)) && isToday. With no current
                                // venue, only list items with venueId -1 can match. The Double
                                // timestamp is truncated to Int before the date check.
                                if (venue.venueId == APIVenueService.venue?.venueId ?: -1 && AppUtil.isToday(this,venue.requestedTimestamp.toInt()))
                                    alreadyRequested = true


                            // A match skips reCAPTCHA and the server call entirely; the user only
                            // sees the pending message.
                            if (alreadyRequested) {
                                // show messsage and hide loading state
                                confirmButton.hideLoadingAnimation()
                                Toast.makeText(this,"Your request is pending approval.",Toast.LENGTH_LONG).show()
                            } else {

                                // get the user
                                val user = APIAuthService.getAuthenticatedUser(activity)


                                // verify email address through recaptcha
                                hideLoadingScreen(false)


                                // The reCAPTCHA result arrives asynchronously on the success or
                                // failure listener. The user object captured above is used inside
                                // it.
                                SafetyNet.getClient(activity)
                                        .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                                        .addOnSuccessListener(object : OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> {
                                            override fun onSuccess(response: SafetyNetApi.RecaptchaTokenResponse) {
                                                // Indicates communication with reCAPTCHA service was
                                                // successful.
                                                val userResponseToken = response.tokenResult

                                                // An empty token ends the flow here without a
                                                // request and without a message.
                                                if (userResponseToken.isNotEmpty()) {


                                                    // show loading screen
                                                    showLoadingScreen()


                                                    // With no authenticated user, the "email" intent
                                                    // extra fills both the email and first-name
                                                    // arguments and the last name is empty.
                                                    if (user == null) {
                                                        val email = intent.getStringExtra("email")
                                                        service.requestAccess(email, email, "", userResponseToken, activity)
                                                    } else {
                                                        service.requestAccess(user.email, user.firstname, user.lastname, userResponseToken, activity)
                                                    }
                                                }
                                            }
                                        })
                                        .addOnFailureListener(object : OnFailureListener {
                                            // A reCAPTCHA failure only shows the exception text;
                                            // no request is sent.
                                            override fun onFailure(e: Exception) {
                                                Toast.makeText(activity,e.localizedMessage,Toast.LENGTH_SHORT).show()
                                            }
                                        })

                            }
                        },
                        Consumer<Throwable>
                        {
                            // hide loading state and show error message

                            confirmButton.hideLoadingAnimation()
                            // Reached when the venue-list fetch fails, before any reCAPTCHA step.
                            Toast.makeText(this,"Request access unsuccessful.",Toast.LENGTH_LONG).show()
                        }
                    ))
        })


        // set description of top view item that should navigate to search activity
        descriptionTextView = findViewById<TextView>(R.id.cityTextView)
        // Until a request succeeds, tapping the description opens city search; the success
        // callback replaces this handler.
        descriptionTextView.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this, SearchCityActivity::class.java))
        })

    }

    /**
     * Holds the activity weakly, so a location fetch that completes after the activity is
     * collected does nothing instead of keeping it alive.
     */
    private class LocationsConsumer(activity : RequestAccessActivity) : Consumer<List<VenueLocation>> {

        private val weakActivity = WeakReference<RequestAccessActivity>(activity)

        override fun accept(locations: List<VenueLocation>) {

            val venueId = APIVenueService.venue?.venueId ?: -1
            val activity = weakActivity.get() ?: return

            // If no location has the current venue id, null is put as the VENUE extra and the
            // settings screen opens anyway.
            val venueLocation = locations.firstOrNull { it.venueId == venueId }
            activity.startActivity(Intent(activity, WorkPassSettingsActivity::class.java).apply {

                // These three flags turn off the settings screen's add, scan and toolbar buttons
                // for this entry path.
                putExtra(WorkPassSettingsActivity.IS_ADD_RIGHT_UP_BUTTON_SHOWN, false)
                putExtra(WorkPassSettingsActivity.IS_SCAN_BUTTON_SHOWN, false)
                putExtra(WorkPassSettingsActivity.IS_ADD_TOOLBAR_BUTTON_SHOWN, false)

                putExtra(WorkPassSettingsActivity.VENUE, venueLocation)

            })

        }

    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button; any other item goes to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }



    /**
     * Called by APIAuthService once the access request is accepted, and it switches the screen
     * into its follow-up state.
     */
    override fun apiAuthService_RequestAccessSuccess() {

        // hide loading state and show success message
        confirmButton.hideLoadingAnimation()

        animationView.playAnimation()
        confirmButton.setPrimaryActionButtonText("View organization profile")
        // Each press starts a new locations fetch with false as its argument. Fetch errors are
        // silently ignored.
        confirmButton.setPrimaryButtonClickListener(View.OnClickListener {

            disposable.addAll(venueRepository.getLocations(false)
                    .withDefaultThreading()
                    .subscribe(LocationsConsumer(this), Consumer<Throwable> { }))

        })

        descriptionTextView.text = "Check if you have been approved"
        descriptionTextView.setOnClickListener(View.OnClickListener {

            // check if user was approved
            disposable.add(venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(this))
                    .withDefaultThreading()
                    .subscribe(Consumer<List<VenueListItem>>
                    {
                        var requestApproved = false
                        for (venue in it)
                            // For the current venue, a requestedTimestamp of exactly 0.0 counts as
                            // approved. For example, 0.0 shows "Request approved.", while any
                            // other value, such as 1.7e9, shows the pending message.
                            if (venue.venueId == APIVenueService.venue?.venueId ?: -1 && venue.requestedTimestamp == 0.0)
                                requestApproved = true

                        if (requestApproved)
                            Toast.makeText(this,"Request approved.",Toast.LENGTH_LONG).show()
                        else Toast.makeText(this,"Your request is pending approval.",Toast.LENGTH_LONG).show()
                    },
                    Consumer<Throwable>
                    {

                    }
            ))
        })


        // Runs after the rewiring so the follow-up state is in place when the loading screen goes
        // away.
        hideLoadingScreen(false)
        Toast.makeText(this,"Request access sent.",Toast.LENGTH_LONG).show()
    }

    override fun apiAuthService_RequestAccessFailed(code: Int, message: String?, detail: String?) {

        // hide loading state and show error message
        confirmButton.hideLoadingAnimation()
        // Null, empty or whitespace-only detail falls back to the generic message; otherwise the
        // server's detail text is shown as is.
        if (detail == null || detail.isBlank())
            Toast.makeText(this,"Request access unsuccessful.",Toast.LENGTH_LONG).show()
        else Toast.makeText(this,detail,Toast.LENGTH_LONG).show()

        hideLoadingScreen(false)

    }


}
