package prilatia.net.optixapp.utilities.snackbar

import android.view.View

/**
 * The button of a snackbar: its text and what a tap does.
 */
class SnackbarAction(val text: CharSequence, val action: View.OnClickListener)
