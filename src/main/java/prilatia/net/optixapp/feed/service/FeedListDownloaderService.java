/*
 * Fills the repository with the first page of the selected location's feed, off the main thread.
 * sync queues an empty Intent. onHandleWork injects the repositories, waits for the selected
 * location id and then for the first emission of page 1; any failure is only logged.
 */
package prilatia.net.optixapp.feed.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Downloads the first page of the selected location's feed in the background, so the feed tab
 * opens from the memory cache.
 */
public class FeedListDownloaderService extends JobIntentService {

    /**
     * Distinct from the post set-up service's id, since JobIntentService ties an id to one service
     * class.
     */
    static final int JOB_ID = 1301;

    @Inject FeedRepository feedRepository;
    @Inject VenueRepository venueRepository;

    public static void sync(Context context) {
        enqueueWork(context, FeedListDownloaderService.class, JOB_ID, new Intent(context, FeedListDownloaderService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Injected per piece of work, before the repository fields are read.
        PrilatiaApplication.appComponent(this).inject(this);
        try {
            // Blocks for the first emitted location id; onHandleWork already runs in the
            // background.
            int locationId = venueRepository.getSelectedLocationId().blockingFirst();
            feedRepository.getFeed(locationId, 1, true).blockingFirst();
        } catch (Throwable throwable) {
            // Errors are logged at info level and otherwise ignored, so a failed download just
            // leaves the feed to load when opened.
            Timber.i(throwable, "Feed download failed");
        }
    }
}
