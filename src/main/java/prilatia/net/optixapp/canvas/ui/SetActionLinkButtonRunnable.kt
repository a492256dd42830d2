package prilatia.net.optixapp.canvas.ui

import android.view.View
import android.widget.Button

import prilatia.net.optixapp.R

/**
 * Shows the canvas screen's action button with the text the page asked for, enabled or not.
 */
class SetActionLinkButtonRunnable(private val activity: CanvasWebViewActivity,
                                  private val title: String,
                                  private val disabled: Boolean) : Runnable {

    /**
     * This changes views, so it must run on the main thread.
     */
    override fun run() {
        // It returns quietly when the layout has no action button.
        val button = activity.findViewById<Button>(R.id.actionLinkButton) ?: return
        button.text = title
        button.isEnabled = !disabled
        button.visibility = View.VISIBLE
    }
}
