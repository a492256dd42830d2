/*
 * Runs in the background when a new-post or new-comment push arrives and decides whether to show
 * its notification. setUp packs the post id, title, text and notification id into an Intent and
 * queues it. onHandleWork injects the repositories, then blocks on the venue, the user and the
 * post in turn; if no user is present or any call fails, nothing is shown. Otherwise it posts the
 * notification with a PendingIntent to the post's detail screen.
 */
package prilatia.net.optixapp.feed.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.notifications.NotificationUtils;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Opens a post from a new-post or new-comment push: it loads the venue, checks that a user is
 * logged in and that the post can be read, then posts the push's notification, whose tap opens the
 * post's detail screen.
 */
public class FeedDetailSetUpService extends JobIntentService {

    /**
     * JobIntentService ties each job id to one service class; the feed downloader uses a different
     * value.
     */
    static final int JOB_ID = 1302;

    private static final String EXTRA_POST_ID = "extra:post_id";
    private static final String EXTRA_TITLE = "extra:title";
    private static final String EXTRA_MESSAGE = "extra:message";
    private static final String EXTRA_NOTIFICATION_ID = "extra:notification_id";

    @Inject VenueRepository venueRepository;
    @Inject FeedRepository feedRepository;
    @Inject UserRepository userRepository;

    /**
     * Work is queued rather than run here, so this can be called from a push handler without
     * blocking it.
     */
    public static void setUp(final Context context, final int postId, final String title, final String message,
                             final int notificationId) {
        Intent intent = new Intent(context, FeedDetailSetUpService.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        enqueueWork(context, FeedDetailSetUpService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Injection happens at the start of each piece of work, before any repository field is
        // used.
        PrilatiaApplication.appComponent(this).inject(this);
        // Missing extra gives -1.
        int postId = intent.getIntExtra(EXTRA_POST_ID, -1);
        try {
            // onHandleWork runs off the main thread, so blocking here is allowed; the venue is
            // loaded first, before the user and post calls.
            venueRepository.getVenue(false).blockingFirst();
            // No logged-in user: return quietly, so no notification is posted.
            if (userRepository.getUser().blockingFirst().get() == null) {
                return;
            }
            // Fetched only to prove the post can be read; if it throws, the catch below drops the
            // notification.
            feedRepository.getPost(postId).blockingGet();
        } catch (Throwable throwable) {
            Timber.i(throwable, "Cannot open post " + postId);
            return;
        }
        // Falls back to the post id when no notification id was sent.
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, postId);
        // The activity is started from a notification rather than from another activity, so it
        // needs a new task.
        Intent detail = FeedDetailActivity.getStartingIntent(this, postId);
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The notification id is also the PendingIntent request code, so different ids get
        // separate intents; FLAG_UPDATE_CURRENT updates the extras of an existing one with the
        // same code.
        NotificationUtils.showPushNotification(this, notificationId, intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_MESSAGE), PendingIntent.getActivity(this, notificationId, detail,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
