package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * A rounded tag with a short text (a skill, a specialty). A tap on a delete chip reports it to the
 * ChipActionListener as to be removed, on an add chip as to be added; a normal chip takes no touch, so
 * a tap on it goes to the row it stands in.
 */
public class ChipView extends AppCompatTextView {

    /**
     * A normal chip gets no click listener, so it stays unclickable and a tap passes to the row it
     * stands in.
     */
    public enum ChipType {
        CHIP_TYPE_NORMAL, CHIP_TYPE_DELETE, CHIP_TYPE_ADD
    }

    private final String title;
    private final ChipType chipType;
    private ChipActionListener listener;

    public ChipView(Context context, String title) {
        this(context, title, ChipType.CHIP_TYPE_NORMAL);
    }

    public ChipView(Context context, String title, ChipType chipType) {
        super(context);
        this.title = title;
        this.chipType = chipType;
        // Delete chips end in two spaces and a multiplication sign, add chips start with a plus;
        // the listener still receives the bare title.
        setText(chipType == ChipType.CHIP_TYPE_DELETE ? title + "  \u00d7" : chipType == ChipType.CHIP_TYPE_ADD ? "+ " + title : title);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(ContextCompat.getColor(context, R.color.black_primary));
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.chip_background);
        int horizontal = AppUtil.dpToPixel(12);
        int vertical = AppUtil.dpToPixel(6);
        setPadding(horizontal, vertical, horizontal, vertical);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = AppUtil.dpToPixel(4);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        if (chipType == ChipType.CHIP_TYPE_NORMAL) {
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setOnChipListener is called is dropped.
                if (listener == null) {
                    return;
                }
                // The type is fixed at construction, so a chip never switches between add and
                // delete.
                if (ChipView.this.chipType == ChipType.CHIP_TYPE_DELETE) {
                    listener.onChipDeleteClicked(ChipView.this.title);
                } else {
                    listener.onChipAddClicked(ChipView.this.title);
                }
            }
        });
    }

    /**
     * May be set or replaced at any time; the click listener reads it on each tap.
     */
    public void setOnChipListener(ChipActionListener listener) {
        this.listener = listener;
    }

    public interface ChipActionListener {
        void onChipDeleteClicked(String title);

        void onChipClicked(String title, ChipType type);

        void onChipAddClicked(String title);
    }
}
