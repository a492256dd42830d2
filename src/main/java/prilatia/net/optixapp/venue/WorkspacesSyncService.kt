/*
 * Refreshes venue data in the background: sync enqueues work, and onHandleWork injects its
 * dependencies, reloads the venue with the cache bypassed, then reloads workspaces only when a
 * selected venue location is present.
 */
package prilatia.net.optixapp.venue

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Optional

class WorkspacesSyncService: JobIntentService() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    override fun onHandleWork(intent: Intent) {
        // Injection must run before the lateinit repositories are touched, or reading them throws.
        PrilatiaApplication.appComponent(this).inject(this)

        try {
            // onHandleWork runs off the main thread, so blocking until the first emission is
            // allowed here.
            venueRepository.getVenue(invalidateCache = true).blockingFirst()

            if (Optional.of(venueRepository.getSelectedVenueLocation().blockingGet()).isPresent) {
                venueRepository.getWorkspaces(invalidateCache = true).blockingFirst()
            }

        } catch (ignored: Throwable) {
            // Sync is best-effort; failures are ignored
        }
    }

    companion object {
        /**
         * JobIntentService expects the same job id on every enqueue for this service class.
         */
        private const val JOB_ID = 1002

        @JvmStatic fun sync(context: Context) {
            JobIntentService.enqueueWork(
                context,
                WorkspacesSyncService::class.java,
                JOB_ID,
                Intent(context, WorkspacesSyncService::class.java)
            )
        }
    }
}
