/*
 * Acts on commands that canvas web content sends back to the app, and closes an activity at the
 * server's request. executeCanvasCommand waits for both the cached canvas list and the parsed
 * command, then picks an action from the command's type and the kind of activity passed as
 * context. The action is one of: open a modal canvas screen, update the action-link button, or
 * forward a deep link. A failure in either source, or while acting, ends in one long toast, and
 * success has no visible result.
 */
package prilatia.net.optixapp.canvas.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import io.reactivex.Single
import org.json.JSONObject
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.data.CanvasActionLinkCommand
import prilatia.net.optixapp.canvas.data.CanvasCommand
import prilatia.net.optixapp.canvas.data.CanvasDeepLinkCommand
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.CanvasOpenCommand
import prilatia.net.optixapp.canvas.data.findAppCanvas
import prilatia.net.optixapp.canvas.data.parseCommand
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

private const val MOBILE_MODAL_TYPE = "MOBILE_MODAL"

fun Activity.customCloseFromServer() {
    // Finishing the root activity would close the task, so the main screen is started first and
    // the user stays inside the app.
    if (isTaskRoot) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }
    finish()
}

fun executeCanvasCommand(context: Context, canvasMemoryCache: CanvasMemoryCache, json: String?) {
    // zip calls the combiner only after both Singles succeed, so a cache or parse error skips
    // every action and goes straight to the error toast.
    Single.zip(
        canvasMemoryCache.canvases.toSingle(),
        parseCommand(json),
        BiFunction<List<CanvasInfoQuery.AppCanvase>, CanvasCommand, Unit> { canvases, command ->
            if (command is CanvasOpenCommand) {
                // A clientId and identifier pair that matches no cached canvas ends the command
                // quietly, without the toast, because returning here still counts as success.
                val canvas = canvases.findAppCanvas(command.clientId, command.identifier) ?: return@BiFunction

                // Only canvases of the modal type open a screen, and other matching types are
                // ignored. A null native_loading is treated as false, and a missing command
                // context becomes an empty JSONObject.
                if (MOBILE_MODAL_TYPE == canvas.type()) {
                    CanvasWebViewActivity.start(context,
                            Canvas(
                                    canvas.url(),
                                    canvas.title(),
                                    canvas.native_loading() ?: false,
                                    canvas.personal_token()
                            ),
                            command.context ?: JSONObject()
                    )
                }
            } else if (command is CanvasActionLinkCommand && context is CanvasWebViewActivity) {
                // Action-link commands apply only while the context is the canvas web view screen;
                // on any other context they are dropped.
                context.setActionLinkButton(command.text, command.disabled)
            } else if (command is CanvasDeepLinkCommand && context is CanvasWebViewActivity) {
                // The same deep-link command goes to whichever of the two activities is the
                // context, and on any other context nothing happens.
                context.deepLinkTo(command.command, command.parameters)
            } else if (command is CanvasDeepLinkCommand && context is HomeActivity) {
                context.deepLinkTo(command.command, command.parameters)
            }
        }
    )
            .withDefaultThreading()
            .logErrors()
            .subscribe(
                    Consumer { },
                    Consumer { Toast.makeText(context, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show() }
            )
}
