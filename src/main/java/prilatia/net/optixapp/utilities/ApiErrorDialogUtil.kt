package prilatia.net.optixapp.utilities

import android.app.Activity
import android.app.AlertDialog

import java.util.HashMap

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

/**
 * Shows an error dialog as soon as it is built. The title falls back to fallbackMessage, then to a
 * text for the code; up to three buttons (neutral, negative, positive), or a plain OK when none is
 * given. A dialog for a finishing activity is skipped.
 */
class ApiErrorDialogUtil(activity: Activity,
                         code: Int,
                         title: String?,
                         message: String?,
                         fallbackMessage: String? = null,
                         btnListener: ApiErrorDialogButton? = null,
                         negativeButton: ApiErrorDialogButton? = null,
                         positiveButton: ApiErrorDialogButton? = null,
                         extraInfo: HashMap<String, String>? = null) {

    /**
     * The one button goes in as the neutral button, and no negative or positive button is set.
     */
    constructor(activity: Activity, code: Int, title: String?, message: String?, fallbackMessage: String?,
                button: ApiErrorDialogButton?, extraInfo: HashMap<String, String>?) :
            this(activity, code, title, message, fallbackMessage, button, null, null, extraInfo)

    /**
     * dismissButton also runs when the dialog is cancelled without a button (back key, outside tap).
     */
    constructor(activity: Activity, code: Int, title: String?, message: String?, fallbackMessage: String?,
                btnListener: ApiErrorDialogButton?, negativeButton: ApiErrorDialogButton?,
                positiveButton: ApiErrorDialogButton?, dismissButton: ApiErrorDialogButton?,
                extraInfo: HashMap<String, String>?) :
            this(activity, code, title, message, fallbackMessage, btnListener, negativeButton, positiveButton, extraInfo) {
        // This runs after the init block, so dialog is already shown here. It is null when the
        // activity was finishing, and then no cancel listener is set.
        dialog?.setOnCancelListener { dismissButton?.action?.run() }
    }

    /**
     * This is declared before init, so its null is assigned first and init's assignment is kept.
     * Placed below init, it would reset dialog to null.
     */
    private var dialog: AlertDialog? = null

    init {
        // For a finishing activity nothing is built or shown, and dialog stays null.
        if (!activity.isFinishing) {
            val noConnection = code == NO_CONNECTION
            val dialogTitle = when {
                !title.isNullOrEmpty() -> title
                !fallbackMessage.isNullOrEmpty() -> fallbackMessage
                noConnection -> activity.getString(R.string.apiError_noConnectionTitle)
                else -> activity.getString(R.string.apiError_title)
            }
            var dialogMessage = when {
                !message.isNullOrEmpty() -> message
                noConnection -> activity.getString(R.string.apiError_noConnectionMessage)
                else -> ""
            }
            // Every code except NO_CONNECTION adds the code line: on its own when there is no
            // message, otherwise after a blank line.
            if (!noConnection) {
                dialogMessage += (if (dialogMessage.isEmpty()) "" else "\n\n") +
                        activity.getString(R.string.apiError_code, code)
            }
            // Each entry becomes its own "key: value" line, in the HashMap's iteration order,
            // which is not fixed.
            extraInfo?.forEach { (key, value) -> dialogMessage += "\n$key: $value" }

            val builder = AlertDialog.Builder(activity)
                    .setTitle(dialogTitle)
                    .setMessage(dialogMessage)
            // The plain OK is added only when no button is given; it just closes the dialog.
            if (btnListener == null && negativeButton == null && positiveButton == null) {
                builder.setPositiveButton(R.string.apiError_OK, null)
            }
            btnListener?.let { button -> builder.setNeutralButton(button.label) { _, _ -> button.action?.run() } }
            negativeButton?.let { button -> builder.setNegativeButton(button.label) { _, _ -> button.action?.run() } }
            positiveButton?.let { button -> builder.setPositiveButton(button.label) { _, _ -> button.action?.run() } }
            dialog = builder.show()
        }
    }

    companion object {
        /** Code of a request that could not reach the server. */
        private const val NO_CONNECTION = -100

        @JvmStatic
        fun unexpected(activity: Activity) {
            // With a null message the body holds only the code line for 999.
            ApiErrorDialogUtil(activity, 999, activity.getString(R.string.apiError_unexpected), null)
        }

        /**
         * An ApiRequestException shows its own code and texts; any other error is first mapped by
         * ApiRequestException.genericErrorMessage.
         */
        @JvmStatic
        fun showSimpleFromException(activity: Activity, throwable: Throwable) {
            val error = throwable as? ApiRequestException ?: ApiRequestException.genericErrorMessage(throwable)
            ApiErrorDialogUtil(activity, error.code, error.message, error.detail)
        }
    }
}
