/*
 * Starts the onboarding flow from one screen: a caller builds the intent with getStartingIntent,
 * which packs the OnBoardingAssets parcel under ON_BOARDING_ASSETS, and onCreate reads it back
 * into a field. The title is formatted with the name of the venue currently loaded. The start
 * button persists the welcome flag, hands the same assets to the next page and closes this one.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * The welcome page shown once before the onboarding sections; "Get started" records that it was
 * seen and moves on to the location and notification pages.
 */
public class OnboardingWelcomeActivity extends GenericActivity {

    /**
     * Extra key shared by getStartingIntent, which writes the assets, and onCreate, which reads
     * them back; both must use this same key.
     */
    public static final String ON_BOARDING_ASSETS = "on_boarding_assets";

    @Inject
    UserRepository userRepository;

    private OnBoardingAssets onBoardingAssets;

    public static Intent getStartingIntent(Context context, OnBoardingAssets onBoardingAssets) {
        Intent intent = new Intent(context, OnboardingWelcomeActivity.class);
        intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_welcome);
        getAppComponent().inject(this);
        setAllowTermsAndConditionsCheck(false);

        onBoardingAssets = getIntent().getParcelableExtra(ON_BOARDING_ASSETS);

        TextView titleTextView = findViewById(R.id.welcomeTitleTextView);
        // With no venue loaded the title is formatted with an empty name instead of failing on
        // null.
        String venueName = APIVenueService.venue != null ? APIVenueService.venue.name : "";
        titleTextView.setText(getString(R.string.OnboardingWelcome_title, venueName));

        findViewById(R.id.welcomeStartButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the next page is opened, so it is already recorded
                // when that page starts.
                PersistenceUtil.finishOnboardingWelcome(OnboardingWelcomeActivity.this);
                OptixNavUtils.OnBoarding.openOnBoardingLocation(OnboardingWelcomeActivity.this, onBoardingAssets);
                // Closing this activity keeps it off the back stack, so Back from the location
                // page does not show the welcome again.
                finish();
            }
        });
    }
}
