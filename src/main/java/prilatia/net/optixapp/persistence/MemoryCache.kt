package prilatia.net.optixapp.persistence

import io.reactivex.Maybe

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one in-memory key/value store, shared by the areas' memory caches. Entries live until
 * invalidate(); how long an entry counts as fresh is left to the reader (see TimelyObject).
 */
class MemoryCache {

    private val entries = ConcurrentHashMap<String, Any>()

    /**
     * Completes empty when nothing is stored under the key.
     */
    fun <T> get(key: String): Maybe<T> = Maybe.fromCallable {
        // The cast is not checked at run time. Asking for the wrong type fails later, where the
        // caller uses the value.
        @Suppress("UNCHECKED_CAST")
        entries[key] as T?
    }

    fun put(key: String, value: Any) {
        entries[key] = value
    }

    fun invalidate() {
        entries.clear()
    }

    /**
     * An entry stamped with the time (ms) it was stored.
     */
    open class TimelyObject(private val timestamp: Long) {

        /**
         * An entry exactly maxAge old is stale. Stored at 1000 and checked at 4000 with maxAge
         * 3000: 3000 < 3000 is false.
         */
        fun isValid(now: Long, maxAge: Long): Boolean = now - timestamp < maxAge
    }
}
