/*
 * setUp packs the push fields into an intent and enqueues it through JobIntentService under
 * JOB_ID. onHandleWork then unpacks them on the job's worker thread, where the blocking booking
 * fetch is allowed. The notification id serves as the request code of every PendingIntent built
 * here. It is also passed to NotificationBookingExtendService, so the extend result is posted
 * under this same id. If the fetch throws, the notification falls back to the app's launch intent.
 */
package prilatia.net.optixapp.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Background job that loads the booking a push is about and posts its notification, so a tap
 * opens that booking's detail; a booking-ending push also offers to extend it.
 */
public class BookingDetailSetUpService extends JobIntentService {

    /**
     * JobIntentService expects one job id per service class; every enqueue from setUp uses this
     * value.
     */
    static final int JOB_ID = 1202;

    /**
     * These keys are private; setUp writes them and onHandleWork reads them, so both sides always
     * use the same names.
     */
    private static final String EXTRA_TYPE = "extra:type";
    private static final String EXTRA_TITLE = "extra:title";
    private static final String EXTRA_MESSAGE = "extra:message";
    private static final String EXTRA_BOOKING_ID = "extra:booking_id";
    private static final String EXTRA_NOTIFICATION_ID = "extra:notification_id";

    @Inject
    VenueRepository venueRepository;
    @Inject
    BookingsRepository bookingRepository;

    /**
     * Returns once the work is enqueued. The booking is fetched and the notification posted later,
     * on the job thread.
     */
    public static void setUp(final Context context, final String type, final String title, final String message,
                             final int bookingId, final int notificationId) {
        Intent intent = new Intent(context, BookingDetailSetUpService.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        enqueueWork(context, BookingDetailSetUpService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The system creates the service, so the fields are injected here, before the repository
        // is used below.
        PrilatiaApplication.appComponent(this).inject(this);

        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        // A missing booking id reads as -1, and that value also becomes the fallback notification
        // id.
        int bookingId = intent.getIntExtra(EXTRA_BOOKING_ID, -1);
        // Defaults to the booking id. For example, booking 57 without an explicit notification id
        // is posted under id 57.
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, bookingId);

        BookingInfo booking;
        try {
            // blockingGet waits on this worker thread. Any error it raises lands in the catch
            // below.
            booking = bookingRepository.getBooking(bookingId).blockingGet();
        } catch (Throwable e) {
            // The push is still shown; it then opens the app at its start screen.
            Timber.tag("optix.push").i("Failed to load booking " + bookingId + " for a push");
            // The launch intent opens the app's start activity. NEW_TASK is needed to start an
            // activity from a service context.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationUtils.showPushNotification(this, notificationId, title, message,
                    PendingIntent.getActivity(this, notificationId, launch,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return;
        }

        Intent detail = new Intent(this, BookingDetailActivity.class);
        detail.putExtra("booking", booking);
        detail.putExtra("fromConfirmation", false);
        detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using notificationId as the request code keeps the PendingIntents of different
        // notifications apart. FLAG_UPDATE_CURRENT puts the newest extras into an existing one
        // with the same id.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, detail,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A push without a type gets no action button.
        if (type != null && PushTypes.hasBookingEndingAction(type)) {
            // The extend service gets the same booking and notification ids, so its result is
            // posted under this notification's id.
            Intent extend = NotificationBookingExtendService.getStartingIntent(this, bookingId, notificationId);
            NotificationCompat.Action extendAction = new NotificationCompat.Action(0,
                    getString(R.string.background_action_extend_booking),
                    PendingIntent.getService(this, notificationId, extend,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            NotificationUtils.showPushNotification(this, notificationId, title, message, contentIntent, extendAction);
        } else {
            NotificationUtils.showPushNotification(this, notificationId, title, message, contentIntent);
        }
    }
}
