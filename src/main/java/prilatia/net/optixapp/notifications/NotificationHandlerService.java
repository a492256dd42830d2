/*
 * Turns a push's data map into Intent extras and processes it later on JobIntentService's worker
 * thread. handle copies every entry into an Intent and enqueues it under JOB_ID. onHandleWork then
 * injects venueRepository, drops pushes for another venue, fills in a default type and title, and
 * derives a notification id. It branches on the lower-cased type to start a sync and either post
 * the notification itself or hand the id to a setup service that posts it later. Taps and the
 * optional check-in button go through PendingIntents whose request code is that notification id.
 */
package prilatia.net.optixapp.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import java.util.Map;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.rx.RxBus;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Background job that handles one push message: it refreshes what the push says has changed and
 * shows the notification of its type (see PushTypes).
 */
public class NotificationHandlerService extends JobIntentService {

    /**
     * The job id given to enqueueWork; JobIntentService expects the same id for all work enqueued
     * for this class.
     */
    static final int JOB_ID = 1201;

    /**
     * Keys of the push's data part.
     */
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_VENUE_ID = "venue_id";
    static final String EXTRA_BOOKING_ID = "booking_id";
    static final String EXTRA_LOCATION_ID = "location_id";
    static final String EXTRA_POST_ID = "post_id";

    /**
     * Set by the injection at the start of onHandleWork and read only by the venue check there.
     */
    @Inject
    VenueRepository venueRepository;

    /**
     * Queues a push's data for handling.
     */
    public static void handle(final Context context, final Map<String, String> data) {
        // Each entry becomes a String extra under its own key, so the EXTRA_* keys read back
        // exactly what the push carried; other keys ride along unread.
        Intent intent = new Intent(context, NotificationHandlerService.class);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // The work is only queued here, so callers return at once and onHandleWork runs afterwards
        // on a background thread.
        enqueueWork(context, NotificationHandlerService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Must run before the venue check below, which is the only reader of venueRepository.
        PrilatiaApplication.appComponent(this).inject(this);

        String type = intent.getStringExtra(EXTRA_TYPE);
        // Falling back to the generic type keeps type non-null for the toLowerCase call in the
        // switch.
        if (type == null) {
            type = PushTypes.NOTIFICATION_TYPE_GENERIC;
        }

        // A member of several venues only gets the pushes of the venue the app is signed in to.
        String venueId = intent.getStringExtra(EXTRA_VENUE_ID);
        // The compare is textual: the extra is a String and the repository's id is turned into
        // one. A venue_id of "12" matches 12, but "012" does not. A push with no venue_id is
        // always handled.
        if (venueId != null && !venueId.equals(String.valueOf(venueRepository.getVenueId()))) {
            Timber.tag("optix.push").i("Push for venue " + venueId + " ignored");
            return;
        }

        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title == null) {
            title = getString(R.string.app_name);
        }
        // There is no default for message, so a null message goes to the notification builder
        // unchanged.
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        // The id is computed once, before the switch, so direct posts and the hand-offs to setup
        // services all use the same id for the same push.
        int notificationId = notificationId(intent, type);

        // Only the lower-cased type is matched against the case labels, using the default locale.
        // hasCheckInAction in the default branch gets the type as it was received.
        switch (type.toLowerCase()) {
            // Invitation and ending share one branch. Both start a booking sync and hand the
            // parsed booking id, -1 when it is missing or not a number, to the setup service.
            case PushTypes.NOTIFICATION_TYPE_BOOKING_INVITATION:
            case PushTypes.NOTIFICATION_TYPE_BOOKING_ENDING:
                BookingService.sync(this);
                // The notification is posted once the booking is loaded, so a tap opens its
                // detail.
                BookingDetailSetUpService.setUp(this, type, title, message,
                        parseId(intent.getStringExtra(EXTRA_BOOKING_ID)), notificationId);
                break;
            case PushTypes.NOTIFICATION_TYPE_BOOKING_CANCELLED:
                BookingService.sync(this);
                // A tap opens MyBookingsActivity, the list of bookings, rather than a booking
                // detail.
                NotificationUtils.showPushNotification(this, notificationId, title, message,
                        activityIntent(new Intent(this, MyBookingsActivity.class), notificationId));
                break;
            case PushTypes.NOTIFICATION_TYPE_CHAT_MESSAGE:
                // RxBus listeners get the chat event before the conversation sync starts. The
                // notification then opens the conversation list.
                RxBus.instance().send(Events.chatMessage());
                ConnectService.sync(this);
                NotificationUtils.showPushNotification(this, notificationId, title, message,
                        activityIntent(new Intent(this, ConversationsActivity.class), notificationId));
                break;
            case PushTypes.NOTIFICATION_TYPE_NEW_FEED:
            case PushTypes.NOTIFICATION_TYPE_COMMENT:
                FeedListDownloaderService.sync(this);
                // A missing or non-numeric post_id gives -1. For example "abc" throws
                // NumberFormatException, becomes -1, and the plain launch notification is shown
                // instead of the post setup.
                int postId = parseId(intent.getStringExtra(EXTRA_POST_ID));
                if (postId == -1) {
                    NotificationUtils.showPushNotification(this, notificationId, title, message, launchIntent(notificationId));
                } else {
                    // The notification is posted once the post is known to be readable, so a tap opens it.
                    FeedDetailSetUpService.setUp(this, postId, title, message, notificationId);
                }
                break;
            // Only this branch shows no notification.
            case PushTypes.NOTIFICATION_TYPE_WAKE_UP:
                // A silent push: the server asks for a fresh presence check.
                GPSService.start(this);
                break;
            default:
                // Types not matched above: hasCheckInAction decides whether a check-in button is
                // added. Its location id is parsed the same way, so it is -1 when missing.
                if (PushTypes.hasCheckInAction(type)) {
                    NotificationUtils.showPushNotification(this, notificationId, title, message,
                            launchIntent(notificationId),
                            checkInAction(parseId(intent.getStringExtra(EXTRA_LOCATION_ID)), notificationId));
                } else {
                    NotificationUtils.showPushNotification(this, notificationId, title, message,
                            launchIntent(notificationId));
                }
        }
    }

    private NotificationCompat.Action checkInAction(final int locationId, final int notificationId) {
        // The button starts NotificationCheckInService with the location and notification ids.
        // Using the notification id as request code keeps the PendingIntents of different
        // notifications apart, and FLAG_UPDATE_CURRENT makes a repost with the same id carry the
        // new extras.
        Intent checkIn = NotificationCheckInService.getStartingIntent(this, locationId, notificationId);
        PendingIntent pendingIntent = PendingIntent.getService(this, notificationId, checkIn,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Action(0, getString(R.string.background_action_check_in), pendingIntent);
    }

    /**
     * Opens the app at its start screen, which routes a signed-in member home.
     */
    private PendingIntent launchIntent(final int notificationId) {
        return activityIntent(getPackageManager().getLaunchIntentForPackage(getPackageName()), notificationId);
    }

    private PendingIntent activityIntent(final Intent intent, final int notificationId) {
        // The flag is added to the caller's Intent itself, and the request code is the
        // notification id, so each notification id has its own content PendingIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The same type about the same booking or location replaces its earlier notification.
     */
    private static int notificationId(final Intent intent, final String type) {
        // The first id present wins: booking, then location, then post. For example type T with
        // booking_id "42" gives (T + ":42").hashCode(), so a later push of the same type about
        // booking 42 replaces the notification. A different type about the same booking gets its
        // own.
        String objectId = intent.getStringExtra(EXTRA_BOOKING_ID);
        if (objectId == null) {
            objectId = intent.getStringExtra(EXTRA_LOCATION_ID);
        }
        if (objectId == null) {
            objectId = intent.getStringExtra(EXTRA_POST_ID);
        }
        if (objectId == null) {
            // With no object id, the current time modulo Integer.MAX_VALUE gives a non-negative id
            // that changes every millisecond, so such pushes stack instead of replacing each
            // other. Two of them in the same millisecond would share an id.
            return (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        }
        return (type + ":" + objectId).hashCode();
    }

    private static int parseId(final String id) {
        // A null id also ends in -1, since Integer.parseInt(null) throws NumberFormatException.
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
