package prilatia.net.optixapp.utilities.rx

import io.reactivex.functions.Function

import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.model.CheckIn

/**
 * An approach for extracting data from [RetrofitResponse] objects to emit
 * any response body output as the entire emitted value on a single [RxJava]
 * callback.
 *
 * Also operates on callback errors.
 */
internal class UnwrapFunction<T : Any> : Function<RetrofitResponse<out T>, T> {

    override fun apply(response: RetrofitResponse<out T>): T {

        // Destructures the response into its status and body payload.
        val (status, data) = response

        if (!status.isSuccess){

            // The third argument is passed as an empty string.
            val exception = ApiRequestException(status.code, status.message, "")
            // Check-in failures carry the member and team ids in extraInfo so the error handler
            // can see whose request failed.
            if (data is CheckIn){
                exception.extraInfo["member_id"] = data.memberId.toString()
                exception.extraInfo["team_id"] = data.orgId.toString()
            }
            // Throwing inside the Rx function turns the failure into an onError signal downstream.
            throw exception
        }
        return data
    }
}
