/*
 * Shows a venue's own terms in a web fragment and reports the user's choice to the caller as the
 * activity result. The venue comes from the "venueId" extra. The result starts as canceled, so the
 * accept button is the only way to return RESULT_OK.
 */
package prilatia.net.optixapp.activities.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.login.TermsUtil;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

/**
 * Shows the custom terms of a venue the user is about to join; accepting returns RESULT_OK (the
 * agreement is recorded on the server once the user is a member), leaving returns RESULT_CANCELED.
 */
public class CustomTermsActivity extends GenericActivity {

    public static final int CUSTOM_TERMS_RESULT = 7341;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);
        setAllowTermsAndConditionsCheck(false);
        setupDefaultToolbar(R.string.customTermsActivity_title);

        // Defaults to -1 when the caller passes no venue; the value is handed to TermsUtil as it
        // is.
        int venueId = getIntent().getIntExtra("venueId", -1);

        // Only on first creation. After recreation the fragment manager restores the web fragment
        // itself, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, OptixWebViewFragment.instance(TermsUtil.getVenueTermsUrl(venueId)))
                    .commit();
        }

        Button acceptButton = findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
