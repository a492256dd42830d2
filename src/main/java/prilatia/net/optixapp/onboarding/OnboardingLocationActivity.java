/*
 * Onboarding screen asking for location, reusing activity_onboarding_permission with the location
 * texts. Allow starts the system request for ACCESS_FINE_LOCATION. The result callback records
 * granted as 1 or refused as 0 in a DeviceInformation, sends it through the user repository
 * without waiting, and moves on. Skip moves on with no request and nothing sent. Either way, next
 * opens the notification screen with the same assets and closes this one.
 */
package prilatia.net.optixapp.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/**
 * Asks the member to let the app use the device's location (for check-in at the venue); the answer
 * goes to the server with the device's details, and the notification page follows.
 */
public class OnboardingLocationActivity extends GenericActivity {

    /**
     * Key of the assets extra, which is passed on unchanged to the next screen.
     */
    public static final String ON_BOARDING_ASSETS = "on_boarding_assets";
    private static final int LOCATION_PERMISSION_REQUEST = 4202;

    public static Intent getStartingIntent(Context context, OnBoardingAssets onBoardingAssets) {
        Intent intent = new Intent(context, OnboardingLocationActivity.class);
        intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_permission);
        setAllowTermsAndConditionsCheck(false);

        ((TextView) findViewById(R.id.permissionTitleTextView)).setText(R.string.OnboardingLocation_title);
        ((TextView) findViewById(R.id.permissionTextView)).setText(R.string.OnboardingLocation_text);

        findViewById(R.id.permissionAllowButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(OnboardingLocationActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            }
        });
        findViewById(R.id.permissionSkipButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DeviceInformation device = new DeviceInformation(this);
        // An empty grantResults, which means the request was cancelled, counts as refused, so 0 is
        // sent.
        device.setLocationStatus(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        // Both handlers are empty: the upload's success or error is ignored, and next runs without
        // waiting for it.
        getAppComponent().userRepository().updateDeviceInfo(device).subscribe(sent -> { }, error -> { });
        next();
    }

    private void next() {
        // The assets come from this screen's own Intent. finish takes this screen off the back
        // stack, so Back from the next screen doesn't return here.
        OptixNavUtils.OnBoarding.openOnBoardingNotification(this, getIntent().getParcelableExtra(ON_BOARDING_ASSETS));
        finish();
    }
}
