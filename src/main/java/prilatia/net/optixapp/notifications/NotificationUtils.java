/*
 * Static helpers that post the app's notifications. Both public methods register their channel
 * through createChannel first, then build with NotificationCompat. buildForegroundNotification
 * gives a low-priority ongoing notification to Service.startForeground. showPushNotification posts
 * a high-priority, auto-cancelling notification with optional action buttons through
 * NotificationManagerCompat. Channels are created on every call, and createChannel does nothing
 * below Android O.
 */
package prilatia.net.optixapp.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import prilatia.net.optixapp.R;

/**
 * Builds the app's notifications: the ongoing ones of the location services and the ones shown
 * for pushes.
 */
public final class NotificationUtils {

    /**
     * The one channel every push notification is posted on; its name and description come from
     * string resources each time it is created.
     */
    static final String PUSH_CHANNEL_ID = "optixapp.PUSH";

    /**
     * Not instantiable; only the static methods are used.
     */
    private NotificationUtils() {
    }

    /**
     * Posts the ongoing notification of a foreground service and puts the service in the
     * foreground. foregroundServiceType is one of ServiceInfo.FOREGROUND_SERVICE_TYPE_*; -1 takes
     * the types the manifest declares for the service.
     */
    public static void buildForegroundNotification(final Service service, final String channelId,
                                                   final String channelName, final String channelDescription,
                                                   final String text, final int notificationId,
                                                   final int foregroundServiceType) {
        // On Android O and later a notification needs an existing channel. IMPORTANCE_LOW makes a
        // channel without sound.
        createChannel(service, channelId, channelName, channelDescription, NotificationManager.IMPORTANCE_LOW);

        Notification notification = new NotificationCompat.Builder(service, channelId)
                .setSmallIcon(R.drawable.ic_push_notifications)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();

        // The startForeground overload that takes a type exists from API 29 (Q). Older devices use
        // the two-argument form, and foregroundServiceType is ignored there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            service.startForeground(notificationId, notification);
        }
    }

    /**
     * Shows a push on the push channel; tapping it fires contentIntent and dismisses it. Posting
     * again with the same id replaces the earlier notification.
     */
    public static void showPushNotification(final Context context, final int notificationId, final String title,
                                     final String message, final PendingIntent contentIntent,
                                     final NotificationCompat.Action... actions) {
        // Re-creating an existing channel id only updates its name and description; the importance
        // the user may have changed is kept.
        createChannel(context, PUSH_CHANNEL_ID, context.getString(R.string.background_push_channel_name),
                context.getString(R.string.background_push_channel_description), NotificationManager.IMPORTANCE_HIGH);

        // BigTextStyle lets the expanded notification show the whole message, while the collapsed
        // one shows the content text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_push_notifications)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // When no actions are passed, the varargs array is empty and no buttons are added.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }

        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    private static void createChannel(final Context context, final String channelId, final String channelName,
                                      final String channelDescription, final int importance) {
        // Channels exist from API 26 (O). Before that, the builder's setPriority values above set
        // how prominent the notification is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
