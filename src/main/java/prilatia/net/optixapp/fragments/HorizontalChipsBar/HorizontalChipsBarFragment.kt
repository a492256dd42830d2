/*
 * A fragment showing a sideways-scrolling row of text chips built from a list of ChipItemData.
 * setData replaces the list and rebuilds the views. onCreateView rebuilds them as well once the
 * container exists, so data set before the view was built still shows. A tap only asks the
 * listener for a change. The selection changes when the caller answers with setSelected, which
 * rewrites every chip's flag and restyles the row through updateChips.
 */
package prilatia.net.optixapp.fragments.HorizontalChipsBar

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * A row of chips that scrolls sideways; at most one chip is selected. Tapping a chip tells the
 * listener, which decides what becomes selected through setSelected.
 */
class HorizontalChipsBarFragment : Fragment() {

    /**
     * setSelected changes selected in place on the very objects passed to setData, so the caller's
     * list always reflects the current selection.
     */
    class ChipItemData(val title: String, val id: String, var selected: Boolean)

    interface HorizontalChipsBarFragmentListener {
        fun horizontalChipsBarValueChanged(position: Int, selected: Boolean)
    }

    private var listener: HorizontalChipsBarFragmentListener? = null
    private var data: ArrayList<ChipItemData> = arrayListOf()
    private var scrollView: HorizontalScrollView? = null
    private var chipsContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_horizontal_chips_bar, container, false)
        scrollView = view.findViewById(R.id.chipsScrollView)
        chipsContainer = view.findViewById(R.id.chipsContainer)
        showChips()
        return view
    }

    fun setListener(listener: HorizontalChipsBarFragmentListener) {
        this.listener = listener
    }

    fun setData(data: ArrayList<ChipItemData>) {
        this.data = data
        showChips()
    }

    /**
     * Selects the chip at selectedTabIndex (isSelected true) or clears the selection; with
     * alsoToScroller the bar scrolls to that chip, smoothly when animate is set.
     */
    fun setSelected(isSelected: Boolean, selectedTabIndex: Int, animate: Boolean, alsoToScroller: Boolean) {
        // Clears every other chip. After setSelected(true, 2, ...) only index 2 is selected, and
        // with isSelected false none is.
        data.forEachIndexed { index, chip -> chip.selected = isSelected && index == selectedTabIndex }
        updateChips()
        // An index with no child view, such as -1 or one past the end, stops here after the
        // restyle and does not scroll.
        val chip = chipsContainer?.getChildAt(selectedTabIndex) ?: return
        if (alsoToScroller) {
            // Leaves 16dp of the earlier content visible to the left of the chip, clamped at 0 for
            // the first chips.
            val x = Math.max(0, chip.left - AppUtil.dpToPixel(16f))
            if (animate) scrollView?.smoothScrollTo(x, 0) else scrollView?.scrollTo(x, 0)
        }
    }

    private fun showChips() {
        // Before onCreateView the container is null and nothing is built. onCreateView calls this
        // again later.
        val container = chipsContainer ?: return
        container.removeAllViews()
        data.forEachIndexed { index, chip ->
            val chipView = TextView(container.context).apply {
                text = chip.title
                gravity = Gravity.CENTER
                val horizontal = AppUtil.dpToPixel(16f)
                val vertical = AppUtil.dpToPixel(6f)
                setPadding(horizontal, vertical, horizontal, vertical)
                // The index and chip are captured when the view is built, and the listener
                // receives the toggled state, so tapping a selected chip asks to deselect it.
                setOnClickListener { listener?.horizontalChipsBarValueChanged(index, !chip.selected) }
            }
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginEnd = AppUtil.dpToPixel(8f)
            container.addView(chipView, params)
        }
        updateChips()
    }

    private fun updateChips() {
        val container = chipsContainer ?: return
        data.forEachIndexed { index, chip ->
            val chipView = container.getChildAt(index) as? TextView ?: return@forEachIndexed
            chipView.setBackgroundResource(if (chip.selected) R.drawable.chip_selected_background else R.drawable.chip_background)
            chipView.setTextColor(ContextCompat.getColor(chipView.context, if (chip.selected) R.color.white else R.color.black_primary))
        }
    }
}
