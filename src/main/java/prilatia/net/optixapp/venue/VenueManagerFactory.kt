/*
 * Creates one VenueManagerImpl over the app's private SharedPreferences file and exposes it as
 * manager; instances are built only through the companion, which receives the private constructor.
 */
package prilatia.net.optixapp.venue

import android.content.Context

import prilatia.net.optixapp.utilities.SingletonHolder

class VenueManagerFactory private constructor(context: Context) {
    val manager: VenueManager

    companion object : SingletonHolder<VenueManagerFactory, Context>(::VenueManagerFactory)

    init {
        val sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE)
        manager = VenueManagerImpl(sharedPreferences)
    }
}
