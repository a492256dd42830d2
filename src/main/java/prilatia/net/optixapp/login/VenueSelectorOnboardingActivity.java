/*
 * Decides once in onCreate whether it runs as a single venue's app. That holds when a venue is
 * selected, the manager isn't the container and the venue data is loaded. The one button's label
 * and action follow from that: the button opens the access request page with the cached email, or
 * otherwise SearchCityActivity. onBackPressed either goes back as usual or, with the flag set,
 * asks for confirmation first and then calls logout().
 */
package prilatia.net.optixapp.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Shown to a signed-in user who belongs to no venue yet: in a venue's own app they ask that venue
 * for access, in the container app they find a workspace by city. When started with
 * "showDialogOnBack", leaving asks first and logs the user out.
 */
public class VenueSelectorOnboardingActivity extends GenericActivity {

    /**
     * Read from the intent extra; false when the extra is absent.
     */
    private boolean showDialogOnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_venue_selector_onboarding);
        setAllowTermsAndConditionsCheck(false);

        showDialogOnBack = getIntent().getBooleanExtra("showDialogOnBack", false);

        VenueManager venueManager = VenueManagerFactory.Companion.getInstance(this).getManager();
        // All three conditions must hold. For example, a selected venue whose details aren't
        // loaded still gets the city search.
        final boolean venueApp = venueManager.isVenueSelected() && !venueManager.isOptixContainer() && APIVenueService.venue != null;

        Button findButton = findViewById(R.id.find_workspace_button);
        if (venueApp) {
            // In the container case the label from the layout stays.
            findButton.setText(R.string.venueSelectorOnboardingActivity_request);
        }
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (venueApp) {
                    OptixNavUtils.Login.showRequestAccessPage(VenueSelectorOnboardingActivity.this,
                            APIAuthService.getCachedEmailAddress(VenueSelectorOnboardingActivity.this));
                } else {
                    startActivity(new Intent(VenueSelectorOnboardingActivity.this, SearchCityActivity.class));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without the flag, back behaves as it normally does.
        if (!showDialogOnBack) {
            super.onBackPressed();
            return;
        }
        // Only the positive button logs out. The negative one just closes the dialog and the
        // activity stays.
        new AlertDialog.Builder(this)
                .setMessage(R.string.venueSelectorOnboardingActivity_leave_message)
                .setPositiveButton(R.string.venueSelectorOnboardingActivity_leave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(R.string.venueSelectorOnboardingActivity_stay, null)
                .show();
    }
}
