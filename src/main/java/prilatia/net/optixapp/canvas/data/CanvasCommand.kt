package prilatia.net.optixapp.canvas.data

import org.json.JSONObject

/**
 * A command a canvas page sends to the app through its JavaScript bridge.
 */
sealed class CanvasCommand(val command: String)

/**
 * Opens the canvas named by client id and identifier, with the given context values.
 */
class CanvasOpenCommand(command: String,
                        val clientId: String,
                        val identifier: String,
                        val context: JSONObject?) : CanvasCommand(command)

/**
 * Shows the screen's action button with the given text.
 */
class CanvasActionLinkCommand(command: String,
                              val text: String,
                              val disabled: Boolean) : CanvasCommand(command)

/**
 * Opens an app screen; command is the link's path and parameters its query values.
 */
class CanvasDeepLinkCommand(command: String,
                            val parameters: Map<String, String?>) : CanvasCommand(command)
