package prilatia.net.optixapp.dataModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A titled group of read-only custom property rows of a member's public profile.
 */
class PropertyDisplayGroup(
        @Expose @SerializedName("label") val label: String?,
        @Expose @SerializedName("properties") val properties: List<PropertyDisplay>?)
