/*
 * Shows the service's terms of service in a web fragment and records their acceptance. The accept
 * button stores CURRENT_TERMS_VERSION through PersistenceUtil and closes the screen. The up arrow
 * is removed and no menu handling is added, so the accept button is the only control here that
 * records acceptance.
 */
package prilatia.net.optixapp.activities.more;

import prilatia.net.optixapp.api.ServerAddress;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.login.TermsUtil;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

/**
 * Shows the updated terms and conditions; accepting stores the current terms version, so the
 * terms check lets the user on.
 */
public class TermsUpdateActivity extends GenericActivity {

    /**
     * The terms version the app asks for (the one the welcome screen records).
     */
    public static final String CURRENT_TERMS_VERSION = "5";

    public static Intent getStartingIntent(Context context) {
        return new Intent(context, TermsUpdateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms);
        setAllowTermsAndConditionsCheck(false);
        setupDefaultToolbar(R.string.termsUpdateActivity_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Only on first creation; a recreated screen gets its web fragment back from the fragment
        // manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, OptixWebViewFragment.instance(ServerAddress.of(TermsUtil.TERMS_OF_SERVICE_URL)))
                    .commit();
        }

        Button acceptButton = findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version is written before finish. Leaving with the back button closes the
                // screen without storing it.
                PersistenceUtil.setAcceptedTermsAndConditionsVersion(TermsUpdateActivity.this, CURRENT_TERMS_VERSION);
                finish();
            }
        });
    }
}
