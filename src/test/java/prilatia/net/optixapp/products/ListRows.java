package prilatia.net.optixapp.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

/** Lays a list out as on a tall screen and reads or taps its rows by their title (titleTextView). */
public final class ListRows {

    private ListRows() {
    }

    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list == null) return titles;
        // Measures and lays out at 1080x8000 without a window, so the RecyclerView creates child
        // views. Only rows fitting in 8000px are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleTextView);
            // A child without a title counts as "", so indexes still match child positions.
            titles.add(title == null ? "" : title.getText().toString());
        }
        return titles;
    }

    /** The row whose title is this text. */
    public static View row(RecyclerView list, String title) {
        int i = titles(list).indexOf(title);
        // null when no row has this title.
        return i < 0 ? null : list.getChildAt(i);
    }
}
