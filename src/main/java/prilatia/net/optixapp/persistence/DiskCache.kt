package prilatia.net.optixapp.persistence

import com.google.gson.Gson

import timber.log.Timber

import java.io.File

import prilatia.net.optixapp.utilities.Optional

/**
 * Key/value store of objects kept as JSON files in one directory, one file per key. It has its own
 * Gson that writes every field, since the stored classes do not all mark theirs with @Expose.
 */
class DiskCache(private val cacheDir: File) {

    private val gson = Gson()

    /**
     * The key is used as the file name as is. A "/" in it points into a subdirectory that mkdirs
     * does not create, so the write fails and is only logged.
     */
    private fun file(key: String) = File(cacheDir, "$key.json")

    /**
     * Overwrites any earlier value. Failures are logged and swallowed, so the caller cannot tell
     * whether anything was stored.
     */
    fun put(key: String, value: Any) {
        try {
            cacheDir.mkdirs()
            file(key).writeText(gson.toJson(value))
        } catch (e: Exception) {
            Timber.e(e, "Could not write %s to the disk cache", key)
        }
    }

    /**
     * Empty when nothing is stored under the key or the stored JSON no longer reads as clazz.
     */
    fun <T> get(key: String, clazz: Class<T>): Optional<T> {
        val file = file(key)
        if (!file.exists()) return Optional()
        return try {
            Optional(gson.fromJson(file.readText(), clazz))
        } catch (e: Exception) {
            Timber.e(e, "Could not read %s from the disk cache", key)
            Optional()
        }
    }
}
