/*
 * Runs as background work that checks whether the signed-in user's membership at the current venue
 * requires custom terms and, if so, records the user's agreement. The current user is read
 * synchronously, and then the user's venue list is fetched reactively. The chosen stream is either
 * the repository's agree call or a constant false. The result is ignored and errors are only
 * logged. Work is queued through sync, which uses a fixed job ID.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

class AgreeToCustomTermsService: JobIntentService() {

    @Inject internal lateinit var userRepository: UserRepository
    @Inject internal lateinit var venueRepository: VenueRepository

    internal var disposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Injection must run before the repositories are touched, because they are lateinit and
        // would otherwise throw on first access.
        PrilatiaApplication.appComponent(this).inject(this)

        // Blocks the worker thread until the user stream emits once, then unwraps it; a null
        // result means no one is signed in and nothing is sent.
        val user = userRepository.user.blockingFirst().get()

        if (user != null) {
            disposable.addAll(
                venueRepository.getUserVenueList(user.email)
                .flatMap {
                    // Only agree when the membership at the current venue requires custom terms
                    var requiresCustomTerms = false
                    // Every entry is scanned, so the flag is set if any entry whose venueId
                    // matches the repository's current venue has requireCustomTerms equal to 1.
                    for(venue in it) {
                        if (venue.venueId == venueRepository.venueId) {
                            if (venue.membership?.requireCustomTerms == 1) {
                                requiresCustomTerms = true
                            }
                        }
                    }

                    if (requiresCustomTerms) {
                            userRepository.agreeToCustomTerms(venueRepository.venueId, user.memberId)
                    }
                    else {
                        // Emitting false keeps the flatMap's inner stream non-empty when no
                        // agreement is needed.
                        Flowable.just(false)
                    }
                }
                .subscribe({ }, { Timber.e(it) })
            )
        }
    }

    companion object {
        internal val JOB_ID = 1112
        @JvmStatic
        fun sync(context: Context) {
            // The same JOB_ID must be used for every enqueue of this service so the calls share
            // one job queue.
            enqueueWork(context, AgreeToCustomTermsService::class.java, JOB_ID, Intent(context, AgreeToCustomTermsService::class.java))
        }
    }
}
