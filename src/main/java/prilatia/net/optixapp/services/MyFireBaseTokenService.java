package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.utilities.PersistenceUtil;

import timber.log.Timber;

/**
 * Background job that reads the current push token, stores it and, when it changed, sends it to
 * the server with the device details.
 */
public class MyFireBaseTokenService extends JobIntentService {

    /**
     * JobIntentService needs one fixed job id per service class, different from the other
     * services' ids.
     */
    static final int JOB_ID = 1007;

    public static void sync(Context context) {
        enqueueWork(context, MyFireBaseTokenService.class, JOB_ID, new Intent(context, MyFireBaseTokenService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // Without Play services the token request never answers, so the wait is bounded.
            String token = Tasks.await(FirebaseInstanceId.getInstance().getInstanceId(), 30, TimeUnit.SECONDS).getToken();
            // Uses the application context, which outlives this job.
            register(getApplicationContext(), token);
        } catch (Throwable e) {
            Timber.tag("optix.push").i("Failed to obtain the push token");
        }
    }

    /**
     * Stores a new push token and sends it to the server; the same token again changes nothing.
     */
    public static void register(final Context context, final String token) {
        // A null token, or one equal to the stored token, sends nothing.
        if (token == null || token.equals(PersistenceUtil.getFireBaseToken(context))) {
            return;
        }

        // The token is stored before the upload is enqueued. If that upload then fails, the same
        // token will not trigger another one.
        PersistenceUtil.setFireBaseToken(context, token);
        DeviceSettingsService.sync(context);
    }
}
