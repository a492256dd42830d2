/*
 * Started from a notification action with a location id and a notification id. It checks the
 * member in through UserRepository, then looks up the location only to name it in the message.
 * IntentService runs onHandleIntent on a worker thread, so the blocking calls are allowed. Success
 * and failure differ only in message text: both post under the incoming notification id with a tap
 * that opens the app.
 */
package prilatia.net.optixapp.notifications;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

import timber.log.Timber;

/**
 * Runs the "Check in" action of an arrived-at-location notification: checks the member in at that
 * location and replaces the notification with the outcome.
 */
public class NotificationCheckInService extends IntentService {

    private static final String EXTRA_LOCATION_ID = "extra:location_id";
    private static final String EXTRA_NOTIFICATION_ID = "extra:notification_id";

    @Inject
    VenueRepository venueRepository;
    @Inject
    UserRepository userRepository;

    public NotificationCheckInService() {
        super("NotificationCheckInService");
    }

    public static Intent getStartingIntent(final Context context, final int locationId, final int notificationId) {
        Intent intent = new Intent(context, NotificationCheckInService.class);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
        return intent;
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Fields are injected for each intent, before either repository is used.
        PrilatiaApplication.appComponent(this).inject(this);

        // A missing location id reads as -1, and the notification id then defaults to -1 too.
        int locationId = intent.getIntExtra(EXTRA_LOCATION_ID, -1);
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, locationId);

        String message;
        try {
            // Completes empty when the member is already checked in there; that is a success too.
            userRepository.checkIn(locationId).ignoreElements().blockingAwait();
            // An error from this lookup also lands in the catch and produces the failure text,
            // even though the check-in call above has already returned.
            VenueLocation location = venueRepository.getVenueLocation(locationId).blockingGet();
            // A null location still counts as success; the message just omits the place name.
            message = location != null
                    ? getString(R.string.background_check_in_done_at, location.name)
                    : getString(R.string.background_check_in_done);
        } catch (Throwable e) {
            Timber.tag("optix.push").i("Check-in from a notification failed");
            message = getString(R.string.background_check_in_failed);
        }

        // Built after the try, so both outcomes share one tap action. NEW_TASK is needed to start
        // an activity from a service.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationUtils.showPushNotification(this, notificationId, getString(R.string.app_name), message,
                PendingIntent.getActivity(this, notificationId, launch,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
