package prilatia.net.optixapp.feed.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Opens a post from a new-post or new-comment push: it loads the venue, checks that a user is
 * logged in and that the post can be read, then starts the post's detail screen.
 */
public class FeedDetailSetUpService extends JobIntentService {

    static final int JOB_ID = 1302;

    private static final String EXTRA_POST_ID = "extra:post_id";

    @Inject VenueRepository venueRepository;
    @Inject FeedRepository feedRepository;
    @Inject UserRepository userRepository;

    public static void setUp(final Context context, final int postId) {
        Intent intent = new Intent(context, FeedDetailSetUpService.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        enqueueWork(context, FeedDetailSetUpService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PrilatiaApplication.appComponent(this).inject(this);
        int postId = intent.getIntExtra(EXTRA_POST_ID, -1);
        try {
            venueRepository.getVenue(false).blockingFirst();
            if (userRepository.getUser().blockingFirst().get() == null) {
                return;
            }
            feedRepository.getPost(postId).blockingGet();
        } catch (Throwable throwable) {
            Timber.i(throwable, "Cannot open post " + postId);
            return;
        }
        Intent detail = FeedDetailActivity.getStartingIntent(this, postId);
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(detail);
    }
}
