/*
 * Uploads a picked image as a started service, either as the user's profile picture or as a team
 * logo. upload packs the uri and org id into the start intent. onStartCommand copies them into
 * fields, decodes a downsampled bitmap, and calls the matching API with this service as the
 * callback. Each callback deletes the local file, records an analytics event and stops the
 * service, and a success also posts an ImageUploadedEvent on the bus. Because uri and orgId are
 * fields, they persist across start commands until overwritten.
 */
package prilatia.net.optixapp.services;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;

import com.squareup.picasso.Callback;

import java.io.File;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.PhotoUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.rx.RxBus;

import timber.log.Timber;

public class ImageUploadService extends Service implements APIAuthService.APIAuthService_SetProfilePic, APITeamService.APITeamService_setTeamLogo {

    /**
     * Passed as both target width and height when decoding, which limits the size of the image
     * sent.
     */
    public static final int UPLOAD_PICTURE_SIZE = 1280;

    /**
     * Kept between starts: an intent without a uri extra reuses the last one, and the callbacks
     * use it to delete the file.
     */
    Uri uri = null;
    /**
     * -1 selects a profile upload; any value of 0 or more is treated as a team id and selects a
     * logo upload.
     */
    int orgId = -1;

    /**
     * Profile upload, which delegates with org id -1. Both overloads throw for a non-Activity
     * context.
     */
    public static void upload(Context context, Uri uri) {
        if (context instanceof Activity) {
            upload(context, uri, -1);
        } else {
            throw new IllegalStateException("You must not call this service on the background! " +
                    "Call it from activity or use Job scheduler.");
        }
    }

    public static void upload(Context context, Uri uri, int orgId) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, ImageUploadService.class);
            // A null uri adds no extra, so the service stops unless an earlier start left a uri in
            // the field.
            if (uri != null) {
                intent.putExtra("uri", uri.toString());
            }
            intent.putExtra("orgId", orgId);
            context.startService(intent);
        } else {
            throw new IllegalStateException("You must not call this service on the background! " +
                    "Call it from activity or use Job scheduler.");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported; binding fails with an exception.
        throw new IllegalStateException("No binding for this service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, hence the null checks
        // before reading extras.
        if (intent != null && intent.hasExtra("uri") && intent.getStringExtra("uri") != null) {
            uri = Uri.parse(intent.getStringExtra("uri"));
        }

        if (intent != null && intent.hasExtra("orgId")) {
            orgId = intent.getIntExtra("orgId", -1);
        }

        if (uri == null) {
            stopSelf();
        } else {
            // Example: upload(activity, uri, 42) gives orgId 42 and a logo upload, while
            // upload(activity, uri) gives -1 and a profile upload.
            if (orgId > -1) {
                uploadLogoImage();
            } else {
                uploadProfileImage();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadProfileImage() {
        try {
            Bitmap image = createBitmap(uri);
            // A bitmap that fails to decode ends the method without calling the API, so no
            // callback follows.
            if (image == null) {
                return;
            }

            APIAuthService service = new APIAuthService(this);
            service.setProfilePic(image, this);

        } catch (Exception e) {
            stopSelf();
        }
    }

    private void uploadLogoImage() {
        try {
            Bitmap image = createBitmap(uri);
            if (image == null) {
                return;
            }

            APITeamService service = new APITeamService(this);
            service.setTeamLogo(orgId, image, this);

        } catch (Exception e) {
            stopSelf();
        }
    }

    private Bitmap createBitmap(Uri uri) {
        return PhotoUtil.decodeSampledBitmapFromUri(this,
                uri, UPLOAD_PICTURE_SIZE, UPLOAD_PICTURE_SIZE);
    }

    /**
     * Treats the uri's path as a filesystem path and only logs the outcome; a missing file or a
     * failed delete is not reported as an error.
     */
    public static void deleteImage(Uri uri) {
        if (uri == null) {
            return;
        }
        File file = new File(uri.getPath());
        if (file.exists()) {
            if (file.delete()) {
                Timber.i("ImageUpload file deleted");
            } else {
                Timber.i("ImageUpload file not deleted");
            }
        } else {
            Timber.i("ImageUpload file does not exist");
        }
    }

    @Override
    public void apiAuthService_SetProfilePicSuccess(String imageLarge) {
        AmplitudeAnalytics.trackEvent(this,"Upload Profile Image - Success");

        Timber.i("ImageUpload file upload success");
        deleteImage(uri);

        // The event is posted and the service stopped whether loading the new image succeeds or
        // fails, so listeners are notified either way.
        AppUtil.loadImage(this, null, imageLarge, R.drawable.photo, new Callback() {
            @Override
            public void onSuccess() {
                RxBus.instance().send(new Events.ImageUploadedEvent());
                stopSelf();
            }

            @Override
            public void onError() {
                RxBus.instance().send(new Events.ImageUploadedEvent());
                stopSelf();
            }
        });
    }

    @Override
    public void apiAuthService_SetProfilePicFailed(int errorCode, String message, String messageDetail) {
        AmplitudeAnalytics.trackError(this,"Upload Profile Image - Failed",
                errorCode, message, messageDetail);

        Timber.i("ImageUpload file upload failed: " + errorCode + ", " + message + messageDetail);
        deleteImage(uri);
        stopSelf();
    }

    @Override
    public void apiTeamService_setTeamLogoSuccess(String logoUrl) {
        AmplitudeAnalytics.trackEvent(this,"Upload Team Logo Image - Success");

        Timber.i("ImageUpload file upload success");
        deleteImage(uri);
        // Unlike the profile path, the event goes out at once without loading the image first.
        RxBus.instance().send(new Events.ImageUploadedEvent());
        stopSelf();
    }

    @Override
    public void apiTeamService_setTeamLogoFailed(String key, int errorCode, String message, String messageDetail) {
        AmplitudeAnalytics.trackError(this,"Upload Team Logo Image - Failed",
                errorCode, message, messageDetail);

        Timber.i("ImageUpload file upload failed: " + errorCode + ", " + message + messageDetail);
        // Failures delete the file too but post no event, so listeners hear only of successful
        // uploads.
        deleteImage(uri);
        stopSelf();
    }
}
