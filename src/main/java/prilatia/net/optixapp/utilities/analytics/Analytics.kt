package prilatia.net.optixapp.utilities.analytics

import android.content.Context

import timber.log.Timber

import prilatia.net.optixapp.utilities.SingletonHolder

/**
 * Conversion tracking (sign-ups). The tracking service is not part of this build: the events are
 * written to the log only.
 */
class Analytics private constructor(context: Context) {

    /**
     * Only the package name is kept, so the Context passed in is not held.
     */
    private val packageName = context.packageName

    fun trackSignup(method: String) {
        Timber.d("Analytics: %s signed up with %s", packageName, method)
    }

    /**
     * The first Context given builds the instance; any later Context is ignored.
     */
    companion object : SingletonHolder<Analytics, Context>(::Analytics)
}
