/*
 * Sends location log calls through Timber and puts TAG on every verbose, info, debug, warning and
 * error call, so those lines can be filtered under one tag. The class holds no state.
 */
package prilatia.net.optixapp.geolocation.utils;

import timber.log.Timber;

public final class LocationsLog {
    public static final String TAG = "optix.locations";

    /**
     * Private, so the class is only used through its static methods.
     */
    private LocationsLog() {
    }

    // Verbose
    public static void v(String message, Object... args) {
        // Message and args go to Timber unchanged. Timber formats with String.format only when
        // args are present, so a literal percent sign in message then has to be doubled.
        Timber.tag(TAG).v(message, args);
    }

    // Information
    public static void i(String message, Object... args) {
        Timber.tag(TAG).i(message, args);
    }

    // Debug
    public static void d(String message, Object... args) {
        Timber.tag(TAG).d(message, args);
    }

    // Warning
    public static void w(String message, Object... args) {
        Timber.tag(TAG).w(message, args);
    }

    // Errors
    public static void e(String message, Object... args) {
        Timber.tag(TAG).e(message, args);
    }

    public static void e(Throwable t) {
        Timber.tag(TAG).e(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.tag(TAG).e(t, message, args);
    }

    // Wtf
    public static void wtf(Throwable t) {
        Timber.wtf(t);
    }

    public static void wtf(Throwable t, String message, Object... args) {
        Timber.wtf(t, message, args);
    }
}
