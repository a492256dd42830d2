/*
 * Forwards Timber log calls to Firebase Crashlytics. A throwable is recorded as a non-fatal
 * exception. Info and warn text become breadcrumb lines. Error and assert text is wrapped in a new
 * Exception, and other priorities are dropped.
 */
package prilatia.net.optixapp.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

        if (t != null){
            crashlytics.recordException(t);
            return;
        }

        if (priority == Log.INFO || priority == Log.WARN) {
            crashlytics.log(message);
            return;
        }

        if (priority == Log.ERROR || priority == Log.ASSERT) {
            crashlytics.recordException(new Exception(message));
        }
    }
}
