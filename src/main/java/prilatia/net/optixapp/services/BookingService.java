package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;

import timber.log.Timber;

/**
 * Background job that reloads the member's active bookings from the server, so a booking changed
 * elsewhere (an invitation, a cancellation) shows up without a manual refresh.
 */
public class BookingService extends JobIntentService {

    /**
     * JobIntentService needs one fixed job id per service class, different from the other
     * services' ids.
     */
    static final int JOB_ID = 1008;

    @Inject
    BookingsRepository bookingRepository;

    public static void sync(Context context) {
        enqueueWork(context, BookingService.class, JOB_ID, new Intent(context, BookingService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Injection happens on the worker thread, before the repository is used.
        PrilatiaApplication.appComponent(this).inject(this);

        try {
            // Blocks this worker thread until the first result, so the job ends only after the
            // sync.
            bookingRepository.getActiveBookings(getApplicationContext(), true).blockingFirst();
        } catch (Throwable e) {
            // A failure is only logged, and the job is not enqueued again.
            Timber.tag("optix.bookings").i("Failed to sync active bookings");
        }
    }
}
