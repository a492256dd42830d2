package prilatia.net.optixapp.dataModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A read-only profile row: a label, the member's value and a description shown when there is no
 * value; built by ProfileOptions or read from the server's display groups.
 */
class PropertyDisplay(
        @Expose @SerializedName("label") val title: String,
        @Expose @SerializedName("description") val subtitle: String?,
        @Expose @SerializedName("value") val value: String?,
        val iconRes: Int = 0) {

    /**
     * title and subtitle hold the JSON label and description; these return them under the JSON
     * names.
     */
    fun getLabel(): String = title

    fun getDescription(): String? = subtitle
}
