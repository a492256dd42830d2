/*
 * Puts a bottom sheet into an activity's layout and relays its events. setContentView makes sure
 * the activity's root is a CoordinatorLayout, wrapping any other layout in a container.
 * attachToLayout then inflates the sheet into a CoordinatorLayout, gives it a
 * FixedScrollBottomSheetBehavior and installs one internal callback. That callback pads registered
 * scrollable views when the sheet collapses or hides, fades a shadow view while the sheet slides,
 * and forwards each event to the callbacks added through addBottomSheetCallback. getBehaviour
 * returns null until attachToLayout has run.
 */
package prilatia.net.optixapp.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.FixedScrollBottomSheetBehavior;

public class BottomSheetDelegate {

    protected final LayoutInflater inflater;
    protected final Resources resources;

    /**
     * Null until attachToLayout runs, and replaced on each later call.
     */
    private FixedScrollBottomSheetBehavior behavior;
    private final List<BottomSheetBehavior.BottomSheetCallback> callbacks;
    /**
     * Each pair keeps a view's bottom padding from when it was registered, so later offsets are
     * added to that base rather than stacked.
     */
    private List<Pair<Integer,ViewGroup>> scrollableElements;
    private final boolean shadowEnabled;

    public BottomSheetDelegate(Context context) {
        this(context, true);
    }
    public BottomSheetDelegate(Context context, boolean shadowEnabled) {
        inflater = LayoutInflater.from(context);
        resources = context.getResources();

        this.shadowEnabled = shadowEnabled;
        // The synchronized wrappers serialize individual add, remove and contains calls.
        callbacks = Collections.synchronizedList(new ArrayList<>());
        scrollableElements = Collections.synchronizedList(new ArrayList<>());
    }

    public void setContentView(final Activity activity, final int resId) {
        final ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Passing contentView gives the inflated root proper layout params without attaching it
        // yet.
        final ViewGroup mainContentView = (ViewGroup) inflater.inflate(resId, contentView, false);

        if (mainContentView instanceof CoordinatorLayout) {
            activity.setContentView(mainContentView);
        } else {
            // Any other root is placed at index 0 of a CoordinatorLayout container, so it sits
            // beneath views added later, such as the sheet.
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflater.inflate(R.layout.include_booking_bottom_sheet_container, contentView, false);
            coordinatorLayout.addView(mainContentView, 0);
            activity.setContentView(coordinatorLayout);
        }
    }

    public static void onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        throw new IllegalStateException("not implemented");
    }

    public void attachToLayout(final CoordinatorLayout coordinatorLayout) {
        inflater.inflate(R.layout.include_booking_bottom_sheet, coordinatorLayout, true);

        // The sheet is found by the id from getBottomSheetResIdentifier, which subclasses can
        // override.
        final View view = coordinatorLayout.findViewById(getBottomSheetResIdentifier());
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();

        // A new behavior is created on each call, and the callback below is installed on that new
        // instance.
        behavior = new FixedScrollBottomSheetBehavior();
        params.setBehavior(behavior);
        setBehaviourCallback();
    }

    public FixedScrollBottomSheetBehavior getBehaviour() {
        return behavior;
    }

    public final void addBottomSheetCallback(final BottomSheetBehavior.BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public final void removeBottomSheetCallback(final BottomSheetBehavior.BottomSheetCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    public final void setSheetOffsetForScrollableElement(final ViewGroup scrollableElement) {
        // Pair equality compares both members, so a view registered again after its bottom padding
        // changed counts as a new pair and is stored a second time.
        final Pair<Integer, ViewGroup> pair = new Pair<>(scrollableElement.getPaddingBottom(), scrollableElement);
        if (!scrollableElements.contains(pair)) {
            scrollableElements.add(pair);
        }
    }

    private void setBehaviourCallback() {
        getBehaviour().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, int newState) {

                // Only the collapsed and hidden states change padding; expanded and dragging
                // states leave it as it is. For example, with a base padding of 16 and a peek
                // height of 200, collapsing gives 216 and hiding gives 16.
                if (!scrollableElements.isEmpty()) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            setPaddingForScrollableElements(getBehaviour().getPeekHeight());
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            setPaddingForScrollableElements(0);
                            break;
                    }
                }
                // Registered callbacks run after the padding update, so they see the padding
                // already adjusted.
                for (final BottomSheetBehavior.BottomSheetCallback callback : callbacks) {
                    callback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // A screen whose own layout holds the sheet (home) has no shadow view.
                if (shadowEnabled && ((View) bottomSheet.getParent()).findViewById(R.id.shadow) != null) {
                    final CoordinatorLayout parent = (CoordinatorLayout) bottomSheet.getParent();
                    final View shadow = parent.findViewById(R.id.shadow);
                    // Set on every slide, so a shadow hidden elsewhere reappears as soon as the
                    // sheet moves.
                    shadow.setVisibility(View.VISIBLE);
                    // A positive offset means the sheet is above its peek height, so the shadow
                    // stays fully opaque. Between collapsed and hidden the offset runs from 0 to
                    // -1, so an offset of -0.25 gives an alpha of 0.75.
                    if (slideOffset > 0) {
                        shadow.setAlpha(1f);
                    } else {
                        shadow.setAlpha(1f - Math.abs(slideOffset));
                    }
                }

                for (final BottomSheetBehavior.BottomSheetCallback callback : callbacks) {
                    callback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    private void setPaddingForScrollableElements(final int padding) {
        for (Pair<Integer,ViewGroup> pair : scrollableElements) {
            // Turning off clip-to-padding lets the content scroll through the padded strip behind
            // the sheet instead of being cut off there.
            pair.second.setClipToPadding(false);
            pair.second.setPadding(pair.second.getPaddingLeft(),
                    pair.second.getPaddingTop(),
                    pair.second.getPaddingRight(),
                    pair.first + padding);
        }
    }

    /**
     * Subclasses can override this to point attachToLayout at a different sheet view.
     */
    public int getBottomSheetResIdentifier() {
        return R.id.bottomSheetLayout;
    }
}
