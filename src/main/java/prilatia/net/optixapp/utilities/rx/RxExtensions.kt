package prilatia.net.optixapp.utilities.rx

import android.net.Uri

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.venue.VenueManager

/** Work on the io threads, results on the main thread. */
fun <T> Flowable<T>.withDefaultThreading(): Flowable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.withDefaultThreading(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.onNewThread(): Flowable<T> = subscribeOn(Schedulers.newThread())

fun <T> Single<T>.onNewThread(): Single<T> = subscribeOn(Schedulers.newThread())

fun <T> Flowable<T>.logErrors(): Flowable<T> = doOnError { Timber.e(it) }

fun <T> Single<T>.logErrors(): Single<T> = doOnError { Timber.e(it) }

/**
 * Failures as the app's own error: an ApiRequestException passes unchanged, anything else (an HTTP
 * error answer, with the server's envelope in its body, or an I/O error) goes through genericErrorMessage.
 */
fun <T> Single<T>.asApiError(): Single<T> = onErrorResumeNext { error: Throwable ->
    Single.error<T>(if (error is ApiRequestException) error else ApiRequestException.genericErrorMessage(error))
}

/** The data of a successful envelope; a failed one ends the Single with an ApiRequestException. */
fun <T : Any> Single<RetrofitResponse<T>>.unwrap(): Single<T> = map(UnwrapFunction<T>())

/** Emits the values that are present and skips the empty ones. */
fun <T> Flowable<Optional<T>>.getIfPresent(): Flowable<T> =
        filter { it.isPresent }.map { it.get()!! }

/**
 * Reads a REST reply `{"status":{"code","message"},"response":…}`: a status other than 200 ends the
 * Single with an ApiRequestException carrying the server's code and message.
 */
private fun Single<ResponseBody>.convertToEnvelope(): Single<JSONObject> = map { body ->
    val json = JSONObject(body.string())
    // A missing status gives -1 and so fails like any non-200 code. A body that is not JSON ends
    // the Single with a JSONException.
    val status = json.optJSONObject("status")
    val code = status?.optInt("code", -1) ?: -1
    if (code != 200) {
        throw ApiRequestException(code, status?.optString("message", "") ?: "",
                status?.optString("detail", "") ?: "")
    }
    json
}

/**
 * A missing or non-object "response" gives an empty object rather than an error.
 */
fun Single<ResponseBody>.convertToJson(): Single<JSONObject> =
        convertToEnvelope().map { it.optJSONObject("response") ?: JSONObject() }

fun Single<ResponseBody>.convertToJsonArray(): Single<JSONArray> =
        convertToEnvelope().map { it.optJSONArray("response") ?: JSONArray() }

/** A boolean "response" is returned as it is; any other successful reply counts as true. */
fun Single<ResponseBody>.convertToBoolean(): Single<Boolean> =
        convertToEnvelope().map { it.opt("response") as? Boolean ?: true }

/**
 * Reads a GraphQL reply `{"data":{…},"errors":[…]}`: the first error ends the Single with an
 * ApiRequestException.
 */
fun Single<ResponseBody>.convertGraphqlToJson(): Single<JSONObject> = map { body ->
    val json = JSONObject(body.string())
    // Only the first error is reported, without detail. Its code is -1 when the error has none,
    // and the data is dropped.
    val errors = json.optJSONArray("errors")
    if (errors != null && errors.length() > 0) {
        val error = errors.optJSONObject(0)
        throw ApiRequestException(error?.optInt("code", -1) ?: -1,
                error?.optString("message", "") ?: "", "")
    }
    // A missing "data" gives an empty object.
    json.optJSONObject("data") ?: JSONObject()
}

/**
 * Stores the venue's logo as a PNG file and hands its location to the venue manager, then passes
 * the venue on. A logo that cannot be downloaded leaves the stored location as it is.
 */
fun Flowable<Venue>.downloadVenueLogoImage(app: PrilatiaApplication,
                                           venueManager: VenueManager): Flowable<Venue> =
        flatMap { venue ->
            ImageDownloader(app).downloadFile(venue.logoImageUrl, "venue_logo_${venue.venueId}")
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Uri.EMPTY }
                    .doOnNext { uri -> if (uri != Uri.EMPTY) venueManager.setVenueLogoImageDirectoryUri(uri) }
                    .map { venue }
        }
