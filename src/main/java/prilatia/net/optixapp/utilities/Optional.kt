package prilatia.net.optixapp.utilities

/**
 * A value that may be absent, for Rx streams, which cannot carry null.
 */
class Optional<T>(private val value: T?) {

    /**
     * An empty value; isPresent is false.
     */
    constructor() : this(null)

    val isPresent: Boolean
        get() = value != null

    /**
     * Null when absent. Use prop() where absence is an error.
     */
    fun get(): T? = value

    /** The value; a NoSuchElementException when there is none. */
    fun prop(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        @JvmStatic
        fun <T> of(value: T?): Optional<T> = Optional(value)
    }
}
