package prilatia.net.optixapp.bookings.active;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import prilatia.net.optixapp.R;

/**
 * Use this instead of {@link ActiveBookingActivity} if you want to make bottom sheet activity without
 * using specific ways for accessing layout container id. You just need to call super.onCreate() in your activity
 */
public abstract class SimpleActiveBookingActivity extends ActiveBookingActivity {
    /**
     * The container id is set after super.onCreate, which is still before onPostCreate reads it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCoordinatorLayoutResId(R.id.bottom_sheet_default_container);
    }

    /**
     * The layout is inflated through the delegate, which supplies the coordinator container
     * holding the tray.
     */
    @Override public void setContentView(@LayoutRes int layoutResID) {
        getBottomSheetDelegate().setContentView(this, layoutResID);
    }

}
