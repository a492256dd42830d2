/*
 * Reads a venue location from the starting intent and fills three text views from it: name, a
 * formatted address line and description. When no location came in, only the name view changes, to
 * a "no location" text. The toolbar's home arrow closes the screen.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * The profile of the venue location a member has access to (shown after an access request). The
 * three button flags are taken as extras; this screen offers none of those buttons.
 */
public class WorkPassSettingsActivity extends GenericActivity {

    public static final String IS_ADD_RIGHT_UP_BUTTON_SHOWN = "isAddRightUpButtonShown";
    public static final String IS_SCAN_BUTTON_SHOWN = "isScanButtonShown";
    public static final String IS_ADD_TOOLBAR_BUTTON_SHOWN = "isAddToolbarButtonShown";
    public static final String VENUE = "venue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_pass_settings);
        setupDefaultToolbar(R.string.workPassSettingsActivity_title);

        // The location must be put under the VENUE key as a Parcelable. Any other key leaves this
        // null and sends the screen to the fallback branch.
        VenueLocation location = getIntent().getParcelableExtra(VENUE);
        TextView nameTextView = findViewById(R.id.nameTextView);
        TextView addressTextView = findViewById(R.id.addressTextView);
        TextView descriptionTextView = findViewById(R.id.descriptionTextView);
        if (location != null) {
            nameTextView.setText(location.name);
            // Address, city and country fill the format string's placeholders in that order, so
            // the string resource must take three arguments.
            addressTextView.setText(getString(R.string.workPassSettingsActivity_address, location.address, location.city, location.country));
            descriptionTextView.setText(location.description);
        } else {
            // The address and description views keep their layout defaults here; only the name
            // view tells the user that no location was given.
            nameTextView.setText(R.string.workPassSettingsActivity_no_location);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow. Finishing returns to whatever screen
        // started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
