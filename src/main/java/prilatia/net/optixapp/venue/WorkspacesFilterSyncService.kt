package prilatia.net.optixapp.venue

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository

/**
 * Refreshes the booking filters of the selected location (all resource types) in the disk cache,
 * so the filter screen opens with current values.
 */
class WorkspacesFilterSyncService: JobIntentService() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository

    override fun onHandleWork(intent: Intent) {
        // Injection runs for each work item, before the lateinit fields are read; reading them
        // first would throw.
        PrilatiaApplication.appComponent(this).inject(this)

        // The filters are only served to a logged-in member.
        if (!userRepository.isLoggedIn) {
            return
        }

        // onHandleWork runs off the main thread, so blocking until the first answer is allowed
        // here.
        try {
            // A null resource type asks for the filters of every type; invalidating skips the
            // disk entry, and the server answer replaces it.
            venueRepository.getWorkspaceFilters(null, true).blockingFirst()
        } catch (ignored: Throwable) {
            // Sync is best-effort; failures are ignored
        }
    }

    companion object {
        /**
         * Must be the same on every enqueue for this class and differ from the job ids of other
         * services.
         */
        private const val JOB_ID = 1003

        @JvmStatic fun sync(context: Context) {
            JobIntentService.enqueueWork(
                context,
                WorkspacesFilterSyncService::class.java,
                JOB_ID,
                Intent(context, WorkspacesFilterSyncService::class.java)
            )
        }
    }
}
