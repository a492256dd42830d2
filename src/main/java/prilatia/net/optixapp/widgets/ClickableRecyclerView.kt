package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that, while overrideTouchEvents is set, takes every touch itself instead of
 * passing it to its items or scrolling, so a tap anywhere acts as a tap on the list (its click
 * listener).
 */
class ClickableRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    var overrideTouchEvents: Boolean = true

    /**
     * While set, children never see a touch, so rows neither react nor scroll the list.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
            if (overrideTouchEvents) true else super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (overrideTouchEvents) {
            // Claiming every event keeps the gesture here up to its ACTION_UP, which clicks once.
            if (e.action == MotionEvent.ACTION_UP) performClick()
            return true
        }
        return super.onTouchEvent(e)
    }
}
