package prilatia.net.optixapp.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import prilatia.net.optixapp.services.MyFireBaseTokenService;

/**
 * Entry point of push messages: hands each message's data to NotificationHandlerService and
 * registers a renewed push token.
 */
public class MyFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        // Only the data payload is passed on; any notification part of the message is not
        // forwarded.
        NotificationHandlerService.handle(this, remoteMessage.getData());
    }

    @Override
    public void onNewToken(final String token) {
        // Called when the push token changes, and the new token is handed on for registration.
        MyFireBaseTokenService.register(this, token);
    }
}
