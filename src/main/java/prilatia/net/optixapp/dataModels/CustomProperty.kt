/*
 * Finds the property that a dialog was opened for, and checks input text against "maxlength"
 * rules. The check returns "ok" or an error message.
 */
package prilatia.net.optixapp.dataModels

import android.app.DialogFragment
import android.content.Context

import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragments.Dialogs.RadioListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.SelectionListDialogFragment
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment

fun List<PropertyGroup>.getSelectedProperty(dialog: DialogFragment,
                                            fragmentId: Int): Property? {
    // For any other dialog type, the label stays empty, so only properties with an empty label can
    // match.
    var label = ""
    when (dialog) {
        is SelectionListDialogFragment -> label = dialog.title
        is RadioListDialogFragment -> label = dialog.title
        is TextInputDialogFragment -> label = dialog.title
    }

    forEach { pg ->
        pg.properties?.forEach { prop ->
            if (prop.propertyId == fragmentId && prop.label == label) {
                // The first match wins, in group order; groups whose properties are null are
                // skipped.
                return prop
            }
        }
    }
    return null
}


fun List<Rule>.checkTextLength(context: Context?, text: String): String {
    forEach { rule ->
        if (rule.key == "maxlength") {
            try {
                val maxlength: Int = rule.value.toInt()
                // With a limit of 5, a six-character text fails and a five-character text passes.
                if (text.length > maxlength) {
                    // A null context gives the fallback text.
                    return context?.getString(R.string.TextInputDialog_text_length_error) ?: "Unknown error."
                }
            } catch (e: NumberFormatException) {
                // an unparsable limit ends the check
                return "ok"
            }
        }

    }
    // Also reached when the list is empty or has no "maxlength" rule.
    return "ok"
}
