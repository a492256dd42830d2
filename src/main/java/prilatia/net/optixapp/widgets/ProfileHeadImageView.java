package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A member's round profile picture. It can carry the member's presence state; views that show
 * cards without presence switch that off.
 */
public class ProfileHeadImageView extends CircleImageView {

    private boolean drawPresenceState = true;

    public ProfileHeadImageView(Context context) {
        super(context);
    }

    public ProfileHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileHeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Invalidates so the view is drawn again with the new setting; views showing cards without
     * presence pass false.
     */
    public void setDrawPresenceState(boolean drawPresenceState) {
        this.drawPresenceState = drawPresenceState;
        invalidate();
    }
}
