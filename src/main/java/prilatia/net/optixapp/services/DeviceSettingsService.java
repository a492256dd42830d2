package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.user.UserRepository;

import timber.log.Timber;

/**
 * Background job that sends this device's details (push token, app version, model) to the
 * server.
 */
public class DeviceSettingsService extends JobIntentService {

    /**
     * JobIntentService needs one fixed job id per service class, different from the other
     * services' ids.
     */
    static final int JOB_ID = 1006;

    @Inject
    UserRepository userRepository;

    public static void sync(Context context) {
        enqueueWork(context, DeviceSettingsService.class, JOB_ID, new Intent(context, DeviceSettingsService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Injection happens on the worker thread, before the repository is used.
        PrilatiaApplication.appComponent(this).inject(this);

        try {
            // Waits on this worker thread; a logged-out user fails at once without a request.
            userRepository.updateDeviceInfo(new DeviceInformation(getApplicationContext())).blockingGet();
        } catch (Throwable e) {
            // A failure is only logged, and the job is not enqueued again.
            Timber.tag("optix.device-settings").i("Failed to sync device settings");
        }
    }
}
