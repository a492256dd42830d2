package prilatia.net.optixapp.utilities

/**
 * The app's clock; injected so tests can substitute a fixed time.
 */
open class TimeSource {

    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Integer division drops the milliseconds: 12_345 ms gives 12 s.
     */
    open fun currentTimeSeconds(): Int = (currentTimeMillis() / 1000L).toInt()
}
