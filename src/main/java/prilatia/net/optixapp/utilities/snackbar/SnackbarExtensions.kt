package prilatia.net.optixapp.utilities.snackbar

import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

/**
 * A method used to display a snackbar on the specific [Fragment] with options
 * to display it for a specific duration and listening for specific interaction
 * events on the snackbar with the user.
 *
 * @param text - The string resource of the text displayed within the snackbar
 * @param action Optional extended interface for the snackbar
 * that can define a [SnackbarAction.text] that triggers a [SnackbarAction.action]
 * @param duration - The duration on screen. Defaults to [Snackbar.LENGTH_INDEFINITE]
 * @param containerView - The Snackbar's given parent view. Defaults to calling [Fragment.getView]
 */
fun Fragment.showSnackbar(@StringRes text: Int,
                          action: SnackbarAction? = null,
                          duration: Int = Snackbar.LENGTH_INDEFINITE,
                          containerView: View? = this.view) {

    // Without a container view, for example before the fragment's view exists or after it is
    // destroyed, no snackbar is shown.
    containerView?.let { view ->
        val snack = Snackbar.make(view, getString(text), duration)
        // The action button is added only when an action is given; otherwise the snackbar shows
        // text alone.
        action?.apply {
            snack.setAction(this.text, this.action)
        }
        // With the default indefinite duration the snackbar stays until dismissed or replaced.
        snack.show()
    }
}
