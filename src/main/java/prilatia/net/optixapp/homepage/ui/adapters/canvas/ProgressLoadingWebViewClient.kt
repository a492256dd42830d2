package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

/**
 * Shows the progress bar while a page loads and calls onLoaded once it has finished. A link to
 * another site opens in the browser, so its page never reaches the canvas's JavaScript interface.
 */
class ProgressLoadingWebViewClient(private val progressBar: ProgressBar,
                                   private val onLoaded: () -> Unit) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shown at the start of every page load.
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // May run more than once for one navigation, e.g. after redirects.
        onLoaded()
    }

    /**
     * The request-based overload isn't overridden; its default calls this one.
     */
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Non-network URLs and links on the same host (case-insensitive) stay in the WebView. If
        // the view has no URL yet, every network link goes to the browser.
        if (!URLUtil.isNetworkUrl(url) || Uri.parse(url).host.equals(Uri.parse(view.url ?: "").host, true)) return false
        // Returning true keeps the WebView from loading the link itself.
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return true
    }
}
