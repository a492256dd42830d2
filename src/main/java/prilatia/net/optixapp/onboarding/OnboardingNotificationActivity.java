/*
 * Onboarding screen asking for notifications, on the same layout as the location screen. On API 33
 * (TIRAMISU) and up, Allow asks for POST_NOTIFICATIONS, and the result callback uploads device
 * info only when it is granted. Below 33 there is no runtime request, so Allow uploads at once and
 * moves on. Skip and every result path end in next, which passes WELCOME_COMPLETE and the assets
 * to nextOnBoardingPage and closes this screen.
 */
package prilatia.net.optixapp.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/**
 * Asks the member to allow notifications (on Android 13 and later the system asks for the
 * permission); once allowed, the device's push token goes to the server. The sections overview
 * follows.
 */
public class OnboardingNotificationActivity extends GenericActivity {

    public static final String ON_BOARDING_ASSETS = "on_boarding_assets";
    private static final int NOTIFICATION_PERMISSION_REQUEST = 4201;

    /**
     * Set in onCreate before the buttons get listeners; both upload paths use it.
     */
    @Inject
    UserRepository userRepository;

    public static Intent getStartingIntent(Context context, OnBoardingAssets onBoardingAssets) {
        Intent intent = new Intent(context, OnboardingNotificationActivity.class);
        intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_permission);
        getAppComponent().inject(this);
        setAllowTermsAndConditionsCheck(false);

        ((TextView) findViewById(R.id.permissionTitleTextView)).setText(R.string.OnboardingNotification_title);
        ((TextView) findViewById(R.id.permissionTextView)).setText(R.string.OnboardingNotification_text);

        findViewById(R.id.permissionAllowButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(OnboardingNotificationActivity.this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST);
                } else {
                    // The upload is fire-and-forget: next runs without waiting, and errors are
                    // dropped.
                    userRepository.updateDeviceInfo(new DeviceInformation(OnboardingNotificationActivity.this)).subscribe(sent -> { }, error -> { });
                    next();
                }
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
        // A refusal or a cancelled request (empty grantResults) sends nothing. The location
        // screen, by contrast, reports a refusal as 0.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            userRepository.updateDeviceInfo(new DeviceInformation(this)).subscribe(sent -> { }, error -> { });
        }
        next();
    }

    private void next() {
        // The assets travel on unchanged from this screen's Intent, and finish takes this screen
        // off the back stack.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, OptixNavUtils.OnBoarding.WELCOME_COMPLETE, getIntent().getParcelableExtra(ON_BOARDING_ASSETS));
        finish();
    }
}
