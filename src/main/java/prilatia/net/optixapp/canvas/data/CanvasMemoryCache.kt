package prilatia.net.optixapp.canvas.data

import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Keeps the venue's canvases as last loaded with the venue, for the screens that open them.
 */
class CanvasMemoryCache(private val cache: MemoryCache,
                        private val timeSource: TimeSource) {

    /**
     * Completes empty when no canvases were stored or they are a day old.
     */
    val canvases: Maybe<List<CanvasInfoQuery.AppCanvase>>
        get() = cache.get<InMemoryCanvases>(KEY)
                .filter { it.isValid(timeSource.currentTimeMillis(), ONE_DAY) }
                .map { it.canvases }

    /**
     * The list is stamped with the current time, and each put replaces the one entry under KEY.
     */
    fun putCanvases(canvases: List<CanvasInfoQuery.AppCanvase>) {
        cache.put(KEY, InMemoryCanvases(canvases, timeSource.currentTimeMillis()))
    }

    /**
     * The timestamp goes to TimelyObject, and the age check reads it from there.
     */
    data class InMemoryCanvases(val canvases: List<CanvasInfoQuery.AppCanvase>,
                                val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private const val KEY = "canvases"
        /**
         * One day is 86,400,000 ms.
         */
        private val ONE_DAY = TimeUnit.DAYS.toMillis(1)
    }
}
