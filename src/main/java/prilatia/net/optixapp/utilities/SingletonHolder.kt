package prilatia.net.optixapp.utilities

/**
 * Base for a companion object that builds one instance of T from an argument A, on first use and
 * thread-safe; later calls return that instance whatever their argument.
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    /**
     * Volatile so the unlocked read in getInstance sees an instance fully built by another thread.
     */
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        // Fast path without the lock once the instance exists.
        val existing = instance
        if (existing != null) return existing
        // Checked again under the lock, because another thread may have built the instance between
        // the first check and here.
        return synchronized(this) {
            val created = instance
            if (created != null) {
                created
            } else {
                val newInstance = creator!!(arg)
                instance = newInstance
                // Dropping the creator releases whatever it captured. It can never be called again
                // because instance is now set.
                creator = null
                newInstance
            }
        }
    }
}
