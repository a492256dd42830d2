package prilatia.net.optixapp.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The REST envelope `{"status":{"code","message"},"response":T}`; unwrap() turns it into the data
 * or an ApiRequestException.
 */
data class RetrofitResponse<T>(
        @Expose @SerializedName("status") val status: Status,
        @Expose @SerializedName("response") val data: T) {

    /**
     * Gson sets these fields by reflection, so a missing key leaves null here despite the non-null
     * types.
     */
    data class Status(
            @Expose @SerializedName("code") val code: Int,
            @Expose @SerializedName("message") val message: String) {

        /** Only code 200 counts as success. */
        val isSuccess: Boolean
            get() = code == 200
    }
}
