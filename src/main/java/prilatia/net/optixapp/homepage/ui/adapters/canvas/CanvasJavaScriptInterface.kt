/*
 * Called from page JavaScript: canvasCommand sends a finish-loading message to the nativeLoading
 * callback and any other command to executeCanvasCommand.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONObject
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.canvasFinishLoadingCommand
import prilatia.net.optixapp.canvas.ui.executeCanvasCommand

internal class CanvasJavaScriptInterface(
    internal var context: Context,
    val canvasMemoryCache: CanvasMemoryCache,
    val nativeLoading: () -> Unit
) {
    @JavascriptInterface
    fun canvasCommand(json: String) {
        // Malformed JSON makes the JSONObject constructor throw, so neither branch runs; the check
        // gets the parsed object as its receiver.
        with(JSONObject(json)) {
            when {
                canvasFinishLoadingCommand() -> nativeLoading.invoke()
                else -> executeCanvasCommand(context, canvasMemoryCache, json)
            }
        }

    }
}
