package prilatia.net.optixapp.utilities.permissions

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks a required permission and shows an informational
 * rationale dialog if required.
 *
 * @param permission - The permission to check from [Manifest.permission]
 * @param requestCode - The code to identify a permission request
 * @param rationale - Optional custom informational dialog for the permission
 */
fun Fragment.checkPermission(permission: String, requestCode: Int, rationale: Rationale? = null) {
    // With no attached activity nothing happens at all, so no result callback is delivered either.
    activity?.let {
        // Before Marshmallow permissions are granted at install time, so the current state is
        // passed straight to the fragment's result callback without asking the user.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
            val result = it.packageManager.checkPermission(permission, it.packageName)
            onRequestPermissionsResult(requestCode, arrayOf(permission),
                    intArrayOf(result))
        } else if (ContextCompat.checkSelfPermission(it, permission)
                != PackageManager.PERMISSION_GRANTED) {

            // The rationale branch only runs after an earlier denial; the supplied dialog is then
            // responsible for requesting the permission itself.
            if (ActivityCompat.shouldShowRequestPermissionRationale(it, permission)) {

                if (rationale != null) {
                    rationale.showRationaleDialog(permission, requestCode)
                }
                else {
                    // Without a custom rationale the request goes out directly, same as the
                    // first-time case.
                    requestPermissions(arrayOf(permission), requestCode)
                }

            } else {
                requestPermissions(arrayOf(permission), requestCode)
            }
        }
    }
}
