package prilatia.net.optixapp.user.model

import com.google.gson.annotations.Expose

/**
 * Updates the server has for this device and user; alertWebview is set when a notice has to be
 * shown.
 */
class UserNotification(
    @Expose
    val alertWebview: AlertWebview? = null
)
