/*
 * Carries one custom property both as Gson reads it from JSON and as a Parcelable passed between
 * Android components. The 1/0 flags stay private ints and are exposed as Booleans by comparing
 * them with 1. CREATOR rebuilds an instance through the parcel constructor.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A custom profile property the venue defines: its label, how it is entered, the options to pick
 * from, the member's current values and the rules a value must pass. Flags come as 1/0.
 */
class Property(
        @Expose @SerializedName("property_id") val propertyId: Int,
        @Expose @SerializedName("label") val label: String,
        @Expose @SerializedName("input_type") val inputType: PropertyInputType,
        @Expose @SerializedName("options") val options: List<PropertyOption>,
        @Expose @SerializedName("values") var values: List<PropertyOption>,
        @Expose @SerializedName("rules") val rules: List<Rule>,
        @Expose @SerializedName("is_required") private val required: Int,
        @Expose @SerializedName("display_onboarding") private val onboarding: Int) : Parcelable {

    /**
     * Only the exact value 1 counts as required; 0, 2 or any other number reads as false.
     */
    val isRequired: Boolean
        get() = required == 1

    fun displayOnboarding(): Boolean = onboarding == 1

    /** True when the member has a value that is not empty. */
    fun isValueSet(): Boolean = values.isNotEmpty() && values[0].value.isNotEmpty()

    /**
     * Reads in the same order writeToParcel writes: id, label, input type name, options, values,
     * rules, required, onboarding. A change on one side must be mirrored on the other, or the
     * fields shift. Null strings and lists become empty, a null type name falls back to TEXT, and
     * an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            PropertyInputType.valueOf(parcel.readString() ?: PropertyInputType.TEXT.name),
            parcel.createTypedArrayList(PropertyOption.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(PropertyOption.CREATOR) ?: listOf(),
            parcel.createTypedArrayList(Rule.CREATOR) ?: listOf(),
            parcel.readInt(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyId)
        parcel.writeString(label)
        // Writes the constant name (TEXT_AREA), not the JSON name (textarea), because the reader
        // uses valueOf.
        parcel.writeString(inputType.name)
        parcel.writeTypedList(options)
        parcel.writeTypedList(values)
        parcel.writeTypedList(rules)
        parcel.writeInt(required)
        parcel.writeInt(onboarding)
    }

    override fun describeContents(): Int = 0

    companion object {

        enum class PropertyInputType {
            @SerializedName("text") TEXT,
            @SerializedName("textarea") TEXT_AREA,
            @SerializedName("tel") TEL,
            @SerializedName("email") EMAIL,
            @SerializedName("date") DATE,
            @SerializedName("number") NUMBER,
            @SerializedName("select") SELECT,
            @SerializedName("multiple") MULTIPLE
        }

        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Property> {
            override fun createFromParcel(parcel: Parcel): Property = Property(parcel)

            override fun newArray(size: Int): Array<Property?> = arrayOfNulls(size)
        }
    }
}
