package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Shows the progress bar while a page loads and calls onLoaded once it has finished.
 */
class ProgressLoadingWebViewClient(private val progressBar: ProgressBar,
                                   private val onLoaded: () -> Unit) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown on every page start, redirects included. Hiding it is left to onLoaded.
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // WebView can report a finished page more than once, so onLoaded may run several times.
        onLoaded()
    }
}
