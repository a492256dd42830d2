package prilatia.net.optixapp.adapters

import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType
import prilatia.net.optixapp.dataModels.PropertyOption

/**
 * An editable profile row: its options (for text inputs, one option holding the text), which of
 * them are selected, and how the row is shown. A required row that is still empty is highlighted
 * when highLightEmptyOptions is set.
 */
class PropertyItem(
        val orderId: Int,
        val title: String,
        val subtitle: String,
        val iconRes: Int,
        isEnabled: Boolean,
        val isRequired: Boolean,
        highLightEmptyOptions: Boolean,
        isEmpty: Boolean,
        propertyInputType: PropertyInputType,
        val propertyOptions: ArrayList<PropertyOption>,
        val selectedOptions: ArrayList<Int>,
        val fieldOrderNumber: Int) {

    val inputType: PropertyInputType = propertyInputType

    /** Whether tapping the row edits it. */
    val clickable: Boolean = isEnabled

    /**
     * Highlighted only when all three hold: the row is required, highlighting was asked for, and
     * the row has no value. A required empty row stays plain until highLightEmptyOptions is set.
     */
    val highlightRequiredField: Boolean = isRequired && highLightEmptyOptions && isEmpty

    /** True while the row has no value of its own, so its field shows the hint. */
    val usingPlaceHolder: Boolean = isEmpty

    /** The selected options' values joined with ", ". */
    val selectedValuesAsString: String
        get() = selectedOptions.mapNotNull { propertyOptions.getOrNull(it)?.value }.joinToString(", ")
}
