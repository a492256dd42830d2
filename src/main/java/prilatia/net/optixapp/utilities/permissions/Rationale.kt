package prilatia.net.optixapp.utilities.permissions

/**
 * Explains to the user why a permission is needed; it asks for the permission itself once the
 * user has read the explanation.
 */
interface Rationale {
    /**
     * requestCode goes with the permission request made after the explanation, so its result can
     * be matched to this call.
     */
    fun showRationaleDialog(permission: String, requestCode: Int)
}
