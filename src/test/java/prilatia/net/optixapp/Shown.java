package prilatia.net.optixapp;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** What a screen shows: every text under a view, laid out as on a phone (so lists bind their rows). */
public final class Shown {

    private Shown() {
    }

    /**
     * Lays the tree out at a fixed 1080 x 1920 pixels, not the dp-sized phone that press uses,
     * then lists texts depth first in child order. A null root gives an empty list.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root == null) return texts;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only the TextView's own visibility is checked here. A visible TextView adds its text
        // even when that text is empty.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Presses a view as a member would on a phone (360 x 640 dp): it must be shown and enabled (waited for while it
     * loads), be on the screen (a scrolling view scrolls to it first), and be the view that a touch at its middle reaches
     * (nothing over it takes the touch; waited for while a loading screen covers it). Fails, naming what is wrong, where
     * a member could not press it.
     */
    public static void press(View view) {
        // Waits only when needed. An already shown and enabled view is pressed without polling.
        if (!view.isShown() || !view.isEnabled()) Await.until(() -> view.isShown() && view.isEnabled());
        layOutAsPhone(view.getRootView());
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " is not enabled", view.isEnabled());
        // Passing true asks for an immediate scroll, so the next layout sees the new scroll
        // position without waiting for an animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOutAsPhone(view.getRootView());
        // An array, so the polling lambda can keep the last view touched for the failure message
        // below.
        View[] touched = {touchedOn(view)};
        // The layout is redone on every poll because a loading screen can appear, move or go away
        // between checks.
        if (touched[0] != view) Await.until(() -> { layOutAsPhone(view.getRootView()); return (touched[0] = touchedOn(view)) == view; });
        assertTrue(name(view) + " is covered by " + (touched[0] == null ? "nothing that takes a touch" : name(touched[0])), touched[0] == view);
        view.performClick();
    }

    /** Presses a list's row as a member would: the list scrolls to it, it is on the phone-sized screen and the list takes the touch. */
    public static void press(AdapterView<?> list, int position) {
        layOutAsPhone(list.getRootView());
        list.setSelection(position);
        layOutAsPhone(list.getRootView());
        // Children hold only the visible rows, so the child index is the position minus the first
        // visible position. The row is null when the position is not laid out.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(name(list) + " shows no row " + position, row != null && row.isShown());
        View touched = touchedOn(row);
        // Rows of an AdapterView are often not clickable themselves, so the touch reaching the
        // list counts as reaching the row.
        assertTrue(name(list) + "'s row " + position + " is covered by " + (touched == null ? "nothing" : name(touched)),
                touched == list || touched == row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The view that takes a touch at the middle of a view on the laid-out screen; fails where the view is off the screen. */
    private static View touchedOn(View view) {
        Rect shown = onScreen(view);
        assertTrue(name(view) + " is off the screen", !shown.isEmpty());
        return touched(view.getRootView(), shown.centerX(), shown.centerY());
    }

    private static void layOutAsPhone(View root) {
        forceLayout(root); // a part laid out on its own since (as texts does) takes its place in the window again
        float density = root.getResources().getDisplayMetrics().density;
        // 360 x 640 dp in pixels. For example, density 3 gives 1080 x 1920 and density 2 gives 720
        // x 1280.
        int width = Math.round(360 * density), height = Math.round(640 * density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The part of a view inside each of its parents (a scrolled-away or clipped part is not shown), in window coordinates. */
    private static Rect onScreen(View view) {
        // intersect below narrows this rectangle in place, parent by parent.
        Rect shown = bounds(view);
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // No overlap with some parent means the view is wholly clipped or scrolled away. The
            // empty result makes touchedOn fail as off the screen.
            if (!shown.intersect(bounds((View) parent))) return new Rect();
        }
        return shown;
    }

    /** A view's place in its window, from the layout itself (a window not yet attached has no place of its own). */
    private static Rect bounds(View view) {
        // The view's own scroll is not subtracted, because it moves the view's content, not the
        // view. Each parent's scroll shifts all of its children.
        float x = view.getLeft() + view.getTranslationX(), y = view.getTop() + view.getTranslationY();
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View outer = (View) parent;
            x += outer.getLeft() + outer.getTranslationX() - outer.getScrollX();
            y += outer.getTop() + outer.getTranslationY() - outer.getScrollY();
        }
        return new Rect(Math.round(x), Math.round(y), Math.round(x) + view.getWidth(), Math.round(y) + view.getHeight());
    }

    /** The view that takes a touch at (x, y) of the window, as touches are handed down: the top child first. */
    private static View touched(View view, int x, int y) {
        // A point outside a group also rules out its children, as touches are only handed to
        // children of a group that was hit.
        if (view.getVisibility() != View.VISIBLE || !bounds(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            children.sort(Comparator.comparing(View::getZ)); // stable: drawing order within the same elevation
            // Walks from the highest child down, so the top-most child that takes the touch wins.
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = touched(children.get(i), x, y);
                if (found != null) return found;
            }
        }
        // Children are asked first, so the deepest clickable view takes the touch. A view that is
        // not clickable lets the touch fall through to the views below it and to its parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // An id that is not a resource name is shown as its number.
            id = "#" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    /** The first WebView under a view, or null. */
    public static WebView webView(View view) {
        // Depth first: the first WebView in child order wins, even over a WebView nested higher in
        // another branch.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
