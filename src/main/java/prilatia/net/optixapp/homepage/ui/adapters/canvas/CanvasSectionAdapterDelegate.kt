/*
 * Feeds canvas section items into a group adapter whose view holders each host a
 * JavaScript-enabled WebView sized to the section height. Binding loads the item URL, and a
 * progress bar shows until the WebViewClient's finish callback (skipped for native-loading items)
 * or the page's finish-loading bridge command reveals the WebView. Scroll listeners on the
 * holder's own list and on the nearest enclosing RecyclerView pause the WebView while a list moves
 * and resume it when idle. attached() runs on each window attach so that the outer listener
 * follows the current enclosing list.
 */
package prilatia.net.optixapp.homepage.ui.adapters.canvas

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.homepage.model.sections.CanvasSection
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.isHttpUrl

/**
 * items is indexed directly by adapter position, so itemCount and the list must stay in step.
 */
class CanvasSectionAdapterDelegate(
    private val section: CanvasSection,
    private val items: List<CanvasSectionItem>,
    val canvasMemoryCache: CanvasMemoryCache,
    val locationId: Int
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CanvasViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_canvas, parent, false),
            parent, section, canvasMemoryCache, locationId
        )
    }

    /**
     * Payloads are ignored and every bind reloads the URL; a holder of any other type makes the
     * cast throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as CanvasViewHolder
        val item = items[position]
        viewHolder.bind(item)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as CanvasViewHolder
        viewHolder.attached()
    }

    override fun itemCount(): Int {
        return items.size
    }

    @SuppressLint("SetJavaScriptEnabled")
    class CanvasViewHolder(
        itemView: View,
        parent: ViewGroup,
        section: CanvasSection,
        canvasMemoryCache: CanvasMemoryCache,
        val locationId: Int
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on each valid bind: when true, only the page's finish-loading command hides the
         * progress bar.
         */
        private var nativeLoading: Boolean = false
        private var progressbar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private var webView: WebView = itemView.findViewById(R.id.contentWebView)
        private var outerScrollListener: RecyclerView.OnScrollListener? = null
        private var outerRecyclerView: RecyclerView? = null

        init {
            webView.webViewClient = ProgressLoadingWebViewClient(progressbar) {
                if (!nativeLoading) {
                    showWebView()
                }
            }
            configSettings(webView)
            // Pages reach this as window.Android.canvasCommand; its callback shows the WebView
            // whatever the nativeLoading flag is.
            webView.addJavascriptInterface(CanvasJavaScriptInterface(webView.context, canvasMemoryCache) {
                showWebView()
            }, "Android")
            setWebViewSize(section.height)
            if (parent is RecyclerView) {
                // The holder's own list gets a listener here; attached() adds one for the
                // enclosing list.
                pauseOnScrollInRecyclerView(webView, parent)
            }
        }

        fun bind(item: CanvasSectionItem) {
            if (item.url.isHttpUrl()) {
                // A null token is passed to appendUri as an empty string.
                webView.loadUrl(item.url.appendUri(item.token ?: "", locationId))
                nativeLoading = item.nativeLoading
            } else Toast.makeText(itemView.context, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
        }


        private fun showWebView() {
            // JavaScript interface methods run off the main thread, so the visibility changes are
            // posted to the main looper.
            Handler(Looper.getMainLooper()).post {
                progressbar.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }
        }


        private fun setWebViewSize(height: Int) {
            val layoutParams = webView.layoutParams
            // section.height is read as dp and applied once when the holder is created, not per
            // item.
            layoutParams.height = AppUtil.dpToPixel(height)
            webView.layoutParams = layoutParams
        }

        fun configSettings(view: WebView) {
            view.settings.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                webView.settings.saveFormData = true
            }
        }

        private fun pauseOnScrollInRecyclerView(view: WebView, parent: RecyclerView): RecyclerView.OnScrollListener {
            val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Pause the web content while the list is scrolling
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) view.onResume() else view.onPause()
                }
            }
            parent.addOnScrollListener(listener)
            // Returned so that attached() can later remove it from the outer list.
            return listener
        }


        fun attached() {
            // Starts two levels up to skip the list holding this item; for item → inner list →
            // frame → outer list, the loop checks the frame, then stops at the outer list.
            var parent = itemView.parent?.parent
            var np: RecyclerView? = null
            while (parent != null) {
                if (parent is RecyclerView) {
                    np = parent
                    break
                }
                parent = parent.parent
            }
            // The identity check stops a listener being added again on every reattach; when the
            // enclosing list changes, the old listener is removed from the old list first.
            if (np != null && np !== outerRecyclerView) {
                outerScrollListener?.let { outerRecyclerView?.removeOnScrollListener(it) }
                outerScrollListener = pauseOnScrollInRecyclerView(webView, np)
                outerRecyclerView = np
            }
        }

    }


}
