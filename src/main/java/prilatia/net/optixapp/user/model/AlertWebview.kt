package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * A notice the server asks the app to show as a web page (an update request, for instance). When
 * it is not dismissible the user cannot go on past it.
 */
class AlertWebview(
    @Expose
    val title: String? = null,

    @Expose
    val url: String? = null,

    @Expose
    val dismissible: Boolean = true
) : Serializable
