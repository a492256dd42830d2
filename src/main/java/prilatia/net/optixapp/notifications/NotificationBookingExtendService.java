/*
 * Started from a notification action with a booking id and a notification id. It fetches the
 * booking and asks the repository to extend it from the same check-in time, with EXTEND_BY_SECONDS
 * added to the duration. IntentService runs onHandleIntent on a worker thread, one intent at a
 * time, so the blocking calls are allowed. On success, a notification opens the extended booking's
 * detail. On any failure, a notification opens the app. Both outcomes post under the incoming
 * notification id.
 */
package prilatia.net.optixapp.notifications;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

/**
 * Runs the "Extend" action of a booking-ending notification: makes the booking 30 minutes longer
 * and replaces the notification with the outcome.
 */
public class NotificationBookingExtendService extends IntentService {

    /**
     * 30 minutes, that is 1800 seconds.
     */
    static final int EXTEND_BY_SECONDS = (int) TimeUnit.MINUTES.toSeconds(30);

    /**
     * Each service reads only its own extras, so these keys are used just by getStartingIntent and
     * onHandleIntent in this class.
     */
    private static final String EXTRA_BOOKING_ID = "extra:booking_id";
    private static final String EXTRA_NOTIFICATION_ID = "extra:notification_id";

    @Inject
    VenueRepository venueRepository;
    @Inject
    BookingsRepository bookingRepository;

    public NotificationBookingExtendService() {
        super("NotificationBookingExtendService");
    }

    /**
     * Builds the intent used by the extend action's PendingIntent. Both ids should be set, since
     * the defaults below derive one from the other.
     */
    public static Intent getStartingIntent(final Context context, final int bookingId, final int notificationId) {
        Intent intent = new Intent(context, NotificationBookingExtendService.class);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        PrilatiaApplication.appComponent(this).inject(this);

        // A missing booking id reads as -1, and the notification id then falls back to -1 as well.
        int bookingId = intent.getIntExtra(EXTRA_BOOKING_ID, -1);
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, bookingId);

        try {
            BookingInfo booking = bookingRepository.getBooking(bookingId).blockingGet();
            // The duration is cast to int before the addition. Example: a 60-minute booking has
            // 3600 s, plus 1800 gives 5400 s, which is sent as the new total length.
            int duration = (int) booking.durationAs(TimeUnit.SECONDS) + EXTEND_BY_SECONDS;
            // The check-in time stays the same, so only the end moves. blockingFirst waits for the
            // first booking emitted.
            BookingInfo extended = bookingRepository.extendBooking(bookingId, booking.getCheckinTime(), duration).blockingFirst();

            Intent detail = new Intent(this, BookingDetailActivity.class);
            detail.putExtra("booking", extended);
            detail.putExtra("fromConfirmation", false);
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The success text embeds the extended booking's time string, and a tap opens its
            // detail screen.
            NotificationUtils.showPushNotification(this, notificationId, getString(R.string.app_name),
                    getString(R.string.background_booking_extended, extended.getBookingTimeString(this)),
                    PendingIntent.getActivity(this, notificationId, detail,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } catch (Throwable e) {
            // A throw from the fetch, the extension or the success notification all end up here.
            // The user still gets a result under the same notification id.
            Timber.tag("optix.push").i("Extending booking " + bookingId + " from a notification failed");
            // Opens the app's start activity; NEW_TASK is required to start it from a service.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NotificationUtils.showPushNotification(this, notificationId, getString(R.string.app_name),
                    getString(R.string.background_booking_extend_failed),
                    PendingIntent.getActivity(this, notificationId, launch,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
