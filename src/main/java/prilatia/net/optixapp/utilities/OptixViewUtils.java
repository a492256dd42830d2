/*
 * Static view helpers plus two listener adapters; none of them keeps state, so they can be called
 * in any order. The adapters let a caller subclass and override only the callbacks it needs
 * instead of writing every method of the platform interface.
 */
package prilatia.net.optixapp.utilities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Small view helpers.
 */
public class OptixViewUtils {

    /**
     * mutate() gives this drawable its own state first, so the tint does not also recolour other
     * drawables loaded from the same resource; a null drawable is skipped.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    /**
     * The relative array holds four slots (start, top, end, bottom); empty slots are null and fall
     * through tintDrawable's null check.
     */
    public static void tintTextViewDrawables(TextView textView, int color) {
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            tintDrawable(drawable, color);
        }
    }

    /** Hides the underline of the search view's text field. */
    public static void removeHorizontalLineFromSearchView(SearchView searchView) {
        // search_plate is the AppCompat layout's container behind the query field; a layout
        // without it leaves the view unchanged.
        View plate = searchView.findViewById(androidx.appcompat.R.id.search_plate);
        if (plate != null) {
            plate.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** A TextWatcher whose methods do nothing unless overridden. */
    public abstract static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** A gesture listener whose methods do nothing unless overridden. */
    public static class GestureDetectorListenerAdapter implements GestureDetector.OnGestureListener {
        /**
         * Each boolean callback returns false, which reports the gesture as not consumed until a
         * subclass overrides it.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
