/*
 * Shows a canvas web page inside a web view fragment and passes the page's JavaScript commands
 * back into native code. The start method packs the canvas fields and a JSON context into intent
 * extras, and onCreate reads them back. onCreate then builds the final URL from the canvas URL,
 * the personal token, the selected location id and that context. It adds the fragment and
 * registers this activity as the fragment's JavaScript callback. Each invocation goes to
 * executeCanvasCommand together with the memory cache, and the executor methods post their work to
 * the UI thread.
 */
package prilatia.net.optixapp.canvas.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import org.json.JSONObject

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class CanvasWebViewActivity : GenericActivity(), OptixWebViewFragment.JavascriptFuncCallback {

    companion object {
        private const val URL_KEY = "url"
        private const val TITLE_KEY = "title"
        private const val NATIVE_LOADING = "native_loading"
        private const val TOKEN_KEY = "token"
        private const val CONTEXT_KEY = "context"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-activity context. contextJson
         * defaults to an empty object and is sent as a string, which onCreate parses back.
         */
        fun start(context: Context, canvas: Canvas, contextJson: JSONObject = JSONObject()) {
            context.startActivity(Intent(context, CanvasWebViewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(URL_KEY, canvas.url)
                    .putExtra(TITLE_KEY, canvas.title)
                    .putExtra(NATIVE_LOADING, canvas.nativeLoading)
                    .putExtra(TOKEN_KEY, canvas.personalToken)
                    .putExtra(CONTEXT_KEY, contextJson.toString()))
        }
    }

    protected var actionLinkButton: Button? = null
    protected var webFragment: OptixWebViewFragment? = null

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var canvasMemoryCache: CanvasMemoryCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)

        // Injection has to happen before showWebFragment, which reads the lateinit
        // venueRepository.
        PrilatiaApplication.appComponent(this).inject(this)

        setupDefaultToolbar(intent.getStringExtra(TITLE_KEY) ?: "")
        val url = intent.getStringExtra(URL_KEY) ?: ""
        val token = intent.getStringExtra(TOKEN_KEY) ?: ""
        val nativeLoading = intent.getBooleanExtra(NATIVE_LOADING, false)
        // start always supplies this extra as serialized JSON. An intent built any other way needs
        // a valid JSON string here, or parsing throws.
        val contextJSON = JSONObject(intent.getStringExtra(CONTEXT_KEY))

        showWebFragment(url, token, nativeLoading, contextJSON)
    }

    private fun showWebFragment(url: String, token: String, nativeLoading: Boolean, contextJSON: JSONObject) {
        if (url.isHttpUrl()) {
            // blockingFirst holds the main thread until the repository emits a location id.
            // appendUri merges the token, that id and the context into the URL.
            val webFragment = OptixWebViewFragment.canvasInstance(url.appendUri(token, venueRepository.selectedLocationId.blockingFirst(), contextJSON), nativeLoading)
            // The callback is set before commit so that JavaScript calls from the page reach this
            // activity.
            webFragment.setCallback(this)

            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, webFragment, "webview")
                    .commit()

            // The local val shadows the field, so the fragment is stored explicitly.
            this.webFragment = webFragment
        } else {
            // For a non-http URL no fragment is added, so the container stays empty and only the
            // toast shows.
            Toast.makeText(this, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
        }
    }

    override fun onJavascriptFuncInvoked(json: String) {
        executeCanvasCommand(this, canvasMemoryCache, json)
    }

    override fun onJavascriptFuncInvocationError() {
        // no op
    }

    // region CanvasExecutor

    internal fun setActionLinkButton(title: String, disabled: Boolean) = runOnUiThread(SetActionLinkButtonRunnable(this, title, disabled))
    /**
     * Opens the venue location selection screen with 50 whatever command and params hold.
     * runOnUiThread keeps it on the main thread from any calling thread.
     */
    internal fun deepLinkTo(command: String, params: Map<String, String?>) = runOnUiThread(
            Runnable { OptixNavUtils.Venue.showVenueLocationSelection(this@CanvasWebViewActivity, 50) }
    )

    // endregion
}
