/*
 * Draws a divider drawable between the rows or columns of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves the divider's intrinsic width or height before
 * every item except adapter position 0, and records the layout orientation in mOrientation. onDraw
 * reads that field to choose the drawing pass, so it depends on offsets having been computed
 * first. Each pass paints the divider just past the far edge of every attached child except the
 * last.
 */
package prilatia.net.optixapp.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * Starts at 0, which equals LinearLayoutManager.HORIZONTAL, so onDraw takes the horizontal
     * pass until getItemOffsets has handled an item past position 0.
     */
    private int mOrientation;
    /**
     * Extra insets used only by the vertical pass, added to the parent's own padding.
     */
    private int extraPaddingLeft;
    private int extraPaddingRight;
    /**
     * When set, the vertical pass leaves out the divider below the child at index 0, although
     * getItemOffsets still reserves its space.
     */
    private boolean skipFirst = false;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public DividerItemDecoration(Drawable divider, int paddingLeft, int paddingRight) {
        this(divider);
        extraPaddingLeft = paddingLeft;
        extraPaddingRight = paddingRight;
    }

    public DividerItemDecoration(Drawable divider, int paddingLeft, int paddingRight, boolean skipFirst) {
        this(divider, paddingLeft, paddingRight);
        this.skipFirst = skipFirst;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalDividers(c, parent);
        } else if (mOrientation == LinearLayoutManager.VERTICAL){
            drawVerticalDividers(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The first adapter item keeps a zero offset, so gaps fall only between items and never
        // before the list starts.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        // Assumes a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager)parent.getLayoutManager();
        mOrientation = mLayoutManager.getOrientation();
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = mDivider.getIntrinsicWidth();
        } else if (mOrientation == LinearLayoutManager.VERTICAL){
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int dividerc = parent.getChildCount();
        // Stops one short of the child count, so no divider follows the last attached child.
        for (int i = 0; i < dividerc - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Starts at the child's right edge plus its end margin, which is the slot
            // getItemOffsets reserved before the next item.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        // Example: a 1080 px wide list with no padding and extra insets of 48 and 16 gets divider
        // bounds from 48 to 1064.
        final int left = parent.getPaddingLeft() + extraPaddingLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - extraPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            if (skipFirst && i == 0) {
                // Don't draw a divider after the first
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

}
