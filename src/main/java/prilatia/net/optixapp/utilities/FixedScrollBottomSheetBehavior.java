package prilatia.net.optixapp.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet behavior that only follows vertical nested scrolling, so sideways scrolling
 * lists inside the sheet (dates, photos) do not move the sheet.
 */
public class FixedScrollBottomSheetBehavior extends BottomSheetBehavior<View> {

    public FixedScrollBottomSheetBehavior() {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // A nested scroll with no vertical axis, such as a sideways list inside the sheet, is
        // declined here. The sheet then neither drags nor consumes it, and only the list moves.
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
            return false;
        }
        // Vertical or mixed-axis scrolls keep the stock bottom sheet handling.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }
}
