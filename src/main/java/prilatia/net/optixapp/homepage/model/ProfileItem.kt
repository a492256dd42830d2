package prilatia.net.optixapp.homepage.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.teams.model.Organization

/**
 * A member ("member") or a team ("organization") shown in a profile group.
 */
class ProfileItem(
        @Expose @SerializedName("type") val type: String,
        @Expose @SerializedName("member") val member: Member?,
        @Expose @SerializedName("organization") val organization: Organization?,
        @Expose @SerializedName("label_text") val labelText: String?)
