/*
 * Each call turns its arguments into one Timber debug line and nothing else; no state is kept, so
 * the methods work in any order and initialize need not run first.
 */
package prilatia.net.optixapp.utilities.analytics;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import timber.log.Timber;

/**
 * The app's product-analytics calls. The analytics service itself is not part of this build: the
 * events are written to the log only.
 */
public class AmplitudeAnalytics {

    public static void initialize(Application application) {
        Timber.d("Analytics: initialized for %s", application.getPackageName());
    }

    public static void trackEvent(Context context, String event) {
        Timber.d("Analytics event: %s", event);
    }

    public static void trackEvent(Context context, String event, Map<String, String> properties) {
        Timber.d("Analytics event: %s %s", event, properties);
    }

    /**
     * %d takes the int code; the strings are printed as given, with null showing as "null".
     */
    public static void trackError(Context context, String event, int code, String message, String detail) {
        Timber.d("Analytics error: %s code=%d message=%s detail=%s", event, code, message, detail);
    }

    /**
     * The properties map is printed through its toString, e.g. {plan=basic}.
     */
    public static void trackError(Context context, String event, Map<String, String> properties,
                                  int code, String message, String detail) {
        Timber.d("Analytics error: %s %s code=%d message=%s detail=%s", event, properties, code, message, detail);
    }
}
