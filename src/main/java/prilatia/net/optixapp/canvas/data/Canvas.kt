/*
 * Immutable value holding a canvas URL, an optional title and token, and a loading flag.
 */
package prilatia.net.optixapp.canvas.data

data class Canvas(val url: String,
                  val title: String?,
                  val nativeLoading: Boolean,
                  val personalToken: String?)
