/*
 * Helpers for web canvases. They find a canvas in a query result by client id and identification,
 * turn JSON messages from a canvas into command objects, and detect the finish-loading message.
 * They also build a canvas URL by filling placeholders from a context object. Command parsing runs
 * inside an RxJava Single, so malformed JSON reaches the subscriber as an error.
 */
package prilatia.net.optixapp.canvas.data

import android.net.Uri

import io.reactivex.Single

import java.net.URLEncoder

import org.json.JSONObject

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.utilities.Optional

fun List<CanvasInfoQuery.AppCanvase>.findAppCanvas(linkUrl: String,
                                                   linkParser: (String) -> Pair<String, String>?): CanvasInfoQuery.AppCanvase? {
    // When the parser cannot read the link, the result is null; otherwise the lookup goes to the
    // client id and identification overload.
    linkParser(linkUrl)?.let { (clientId, identification) ->
        return findAppCanvas(clientId, identification)
    }
    return null
}

fun List<CanvasInfoQuery.AppCanvase>.findAppCanvas(clientId: String, identification: String): CanvasInfoQuery.AppCanvase? {
    // Returns the first canvas whose two fields both match exactly, so any later duplicates are
    // ignored.
    return firstOrNull { it.app().client_id() == clientId && it.identification() == identification }
}


fun String.androidClientIdAndIdentificationParser(): Pair<String, String>? {
    // A missing query parameter becomes an empty string, so a pair is returned even when the link
    // lacks one.
    return Uri.parse(this)?.let { Pair(it.getQueryParameter("client_id") ?: "", it.getQueryParameter("identification") ?: "") }
}

fun JSONObject.toCanvasCommand(): CanvasCommand {
    val payload = this.optJSONObject("payload")
    // Only two command names get their own types, and for openDeepLink only the
    // location/mapSelection path does.
    this.optString("command").also {
        if (it == "setActionLink") {
            return CanvasActionLinkCommand(
                this.optString("command"),
                payload.optString("text"),
                payload.optBoolean("disabled"))
        } else if (it == "openDeepLink") {
            val uri = Uri.parse(payload.optString("url"))
            val path = uri.path
            val query = mutableMapOf<String, String?>()
            if (path == "location/mapSelection") {
                query["organization_id"] = uri.getQueryParameter("organization_id")
                query["location_id"] = uri.getQueryParameter("location_id")
                // Only the two ids are copied from the link; getQueryParameter stores null for any
                // id the link lacks.
                return CanvasDeepLinkCommand(path!!, query)
            }
        }
    }
    // Any other command, including unsupported deep links, is treated as an open command
    return CanvasOpenCommand(
        this.optString("command"),
        payload.optString("client_id"),
        payload.optString("identifier"),
        payload.optJSONObject("context")
    )
}

fun parseCommand(json: String?): Single<CanvasCommand> {
    // The mapping steps run on subscription; a JSONException from invalid text is thrown inside
    // map and so becomes the Single's error.
    return Single.just(Optional.of(json))
        .map { it.prop() }
        .map { JSONObject(it) }
        .map { it.toCanvasCommand() }
}


fun JSONObject.canvasFinishLoadingCommand(): Boolean {
    // optString turns a missing command into an empty string, so such messages give false.
    return optString("command") == "canvasFinishLoading"
}

// Replaces {key} placeholders in the url with the encoded context values; values without a placeholder become query parameters
fun String.appendUri(token: String, locationId: Int, contextJson: JSONObject = JSONObject()): String {
    var url = this
    var params = ""
    var html = ""
    // Everything after the first question mark, including any later ones, becomes the parameter
    // part.
    ArrayList(url.split("?")).also {
        if (it.size > 1) {
            url = it[0]
            it.removeAt(0)
            params = it.joinToString("?")
        }
    }
    ArrayList(url.split("#")).also {
        if (it.size > 1) {
            url = it[0]
            it.removeAt(0)
            html = it.joinToString("#")
        }
    }
    // A fragment that follows the query, as in p?a=1#f, is split off only here, because the path
    // part held no #.
    if (html.isEmpty()) {
        ArrayList(params.split("#")).also {
            if (it.size > 1) {
                params = it[0]
                it.removeAt(0)
                html = it.joinToString("#")
            }
        }
    }
    // accumulate adds to the caller's object, and it turns an existing token or location_id entry
    // into an array instead of replacing it.
    contextJson.accumulate("token", token)
    contextJson.accumulate("location_id", locationId)
    contextJson.keys().forEach { key ->
        val value = URLEncoder.encode(contextJson.getString(key), "UTF-8")
        var replaced = false
        // Every occurrence of the placeholder is replaced, and one key can fill the path, the
        // params and the fragment together.
        if (url.contains("{$key}")) {
            url = url.replace("{$key}", value)
            replaced = true
        }
        if (params.contains("{$key}")) {
            params = params.replace("{$key}", value)
            replaced = true
        }
        if (html.contains("{$key}")) {
            html = html.replace("{$key}", value)
            replaced = true
        }
        if (!replaced) {
            params = if (params.isEmpty()) {
                "$key=$value"
            } else {
                "$params&$key=$value"
            }
        }
    }
    // Separators are added back only for non-empty parts, so an empty query or fragment leaves no
    // bare ? or #.
    if (params.isNotEmpty()) {
        url += "?$params"
    }
    if (html.isNotEmpty()) {
        url += "#$html"
    }
    return url
}
