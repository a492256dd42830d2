package prilatia.net.optixapp.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.GraphqlException;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Base of the app's screens: injects the shared stores, keeps the full-screen loading overlay,
 * the default toolbar, the updated terms check and the logout.
 */
public abstract class GenericActivity extends AppCompatActivity {

    /**
     * In milliseconds, and used for both the fade-in and the fade-out.
     */
    private static final long LOADING_SCREEN_ANIMATION_DURATION = 300;

    @Inject OptixDb optixDb;
    @Inject PersistenceUtil persistenceUtil;
    @Inject VenueRepository venueRepository;

    /**
     * Set by subclasses before super.onCreate: the screen reads the current venue
     * (APIVenueService.venue) and cannot start without it.
     */
    protected boolean requireVenueInfo = false;

    /** The screen's own toolbar, for screens that set one up themselves (e.g. the chat). */
    protected Toolbar toolbar;

    private boolean allowTermsAndConditionsCheck = true;
    /**
     * True only between onResume and onPause. The launcher reads it through isActivityResumed
     * before it shows any UI.
     */
    private boolean activityResumed = false;
    private View loadingScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the three base fields. Subclasses inject their own fields afterwards.
        getAppComponent().inject(this);

        // After the process was killed the venue is gone; the launcher loads it again.
        if (requireVenueInfo && APIVenueService.venue == null) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK empties the whole task, so the launcher becomes the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;

        // Checked on every resume. When no accepted version is stored (null), the terms screen
        // also opens, because equals is called on the constant.
        if (allowTermsAndConditionsCheck && APIAuthService.isLoggedIn(this)
                && !TermsUpdateActivity.CURRENT_TERMS_VERSION.equals(PersistenceUtil.getAcceptedTermsAndConditionsVersion(this))) {
            OptixNavUtils.Misc.openUpdatedTermsAndConditionsScreen(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public AppComponent getAppComponent() {
        return PrilatiaApplication.appComponent(this);
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    public void setAllowTermsAndConditionsCheck(boolean allowTermsAndConditionsCheck) {
        this.allowTermsAndConditionsCheck = allowTermsAndConditionsCheck;
    }

    public boolean hasSpeciality(String specialityName) {
        return Specialities.with(this).isSpecialityEnabled(specialityName);
    }

    /**
     * Called before setContentView: the screen draws without the action bar.
     */
    public void hideActionAndtitleBar() {
        // A window feature can only be requested before any content is added, which is why this
        // must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /* toolbar */

    public void setupDefaultToolbar(@StringRes int titleResId) {
        setupDefaultToolbar(getString(titleResId));
    }

    /**
     * Uses the layout's toolbar when the window has no action bar of its own; either way the bar
     * shows the title and an up arrow that goes back.
     */
    public void setupDefaultToolbar(String title) {
        // A toolbar is only set when the theme gave no action bar, because AppCompat refuses a
        // support action bar on a window that already has one.
        if (getSupportActionBar() == null) {
            View toolbar = findViewById(R.id.toolbar);
            // Also false when the layout has no view with this id. The bar then stays unset and
            // the following block does nothing.
            if (toolbar instanceof Toolbar) {
                setSupportActionBar((Toolbar) toolbar);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /* loading screen */

    public void showLoadingScreen() {
        showLoadingScreen(false);
    }

    /**
     * Covers the screen and takes its touches until hideLoadingScreen; with animation it fades in.
     */
    public void showLoadingScreen(boolean animation) {
        // The overlay is built once and reused until removeLoadingScreen, so repeated calls never
        // stack overlays.
        if (loadingScreen == null) {
            FrameLayout overlay = new FrameLayout(this);
            // An alpha of 153 out of 255 gives black at about 60% opacity.
            overlay.setBackgroundColor(Color.argb(153, 0, 0, 0));
            // A clickable overlay takes every touch, so the views beneath cannot be pressed while
            // it shows.
            overlay.setClickable(true);
            overlay.setFocusable(true);
            ProgressBar progressBar = new ProgressBar(this);
            overlay.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Added to the window's content frame, on top of the layout set by setContentView.
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingScreen = overlay;
        }
        // A cancelled fade-out never runs its end action, so an earlier animated hide cannot
        // remove the overlay shown now.
        loadingScreen.animate().cancel();
        // Keeps the overlay above views added to the content frame after it.
        loadingScreen.bringToFront();
        loadingScreen.setVisibility(View.VISIBLE);
        if (animation) {
            loadingScreen.setAlpha(0f);
            loadingScreen.animate().alpha(1f).setDuration(LOADING_SCREEN_ANIMATION_DURATION).start();
        } else {
            loadingScreen.setAlpha(1f);
        }
    }

    /**
     * Without animation the overlay goes at once. With animation it fades out, and
     * loadingScreenAnimationCompleted() runs when it is done.
     */
    public void hideLoadingScreen(boolean animation) {
        // The overlay is removed at once, and loadingScreenAnimationCompleted is not called on
        // this path.
        if (!animation) {
            removeLoadingScreen();
            return;
        }
        if (loadingScreen == null) {
            // The callback still runs when there is nothing to fade, so callers waiting on it go
            // on.
            loadingScreenAnimationCompleted();
            return;
        }
        // Stops a running fade-in, so the fade-out starts from the current alpha.
        loadingScreen.animate().cancel();
        loadingScreen.animate().alpha(0f).setDuration(LOADING_SCREEN_ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        loadingScreenAnimationCompleted();
                    }
                }).start();
    }

    /**
     * Runs once the animated hide of the loading screen has finished.
     */
    protected void loadingScreenAnimationCompleted() {
        loadingScreenAnimationCompleted(true);
    }

    /**
     * With false, the overlay stays in place at alpha 0 and still takes touches until it is
     * removed some other way.
     */
    protected void loadingScreenAnimationCompleted(boolean removeLoadingScreen) {
        if (removeLoadingScreen) {
            removeLoadingScreen();
        }
    }

    /**
     * Can be called repeatedly. Clearing the field makes the next showLoadingScreen build a new
     * overlay.
     */
    private void removeLoadingScreen() {
        if (loadingScreen != null) {
            loadingScreen.animate().cancel();
            ViewGroup parent = (ViewGroup) loadingScreen.getParent();
            if (parent != null) {
                parent.removeView(loadingScreen);
            }
            loadingScreen = null;
        }
    }

    /* errors */

    /**
     * Server errors show their own message; anything else shows the fallback message when there
     * is one.
     */
    public void showErrorMessage(Throwable throwable, String fallbackMessage) {
        // The fallback text is used only for errors that are not server errors, and only when it
        // is non-empty.
        if (throwable instanceof ApiRequestException || throwable instanceof GraphqlException
                || fallbackMessage == null || fallbackMessage.isEmpty()) {
            ApiErrorDialogUtil.showSimpleFromException(this, throwable);
        } else {
            new ApiErrorDialogUtil(this, 999, fallbackMessage, null, null, null, new HashMap<String, String>());
        }
    }

    /* logout */

    /**
     * Ends the session on the server, forgets the user's data on the device and goes back to the
     * login screen; the local part runs whatever the server answers.
     */
    public void logout() {
        // Shown without animation. finishLogout removes it again.
        showLoadingScreen();
        new APIAuthService(this).logout(this, new APIAuthService.APIAuthService_Logout() {
            @Override
            public void apiAuthService_LogoutSuccess(boolean a_loggedOut) {
                finishLogout();
            }

            @Override
            public void apiAuthService_LogoutFailed(int a_errorCode, String a_message, String a_info) {
                finishLogout();
            }
        });
    }

    private void finishLogout() {
        // The stored data, database, cache, location tracking and daily sync are all cleared
        // before the login screen is opened.
        persistenceUtil.flush();
        optixDb.clearAll();
        getAppComponent().memoryCache().invalidate();
        LocationMachine.shutdown(this);
        SyncManager.cancelDailySync(this);
        hideLoadingScreen(false);
        OptixNavUtils.Login.showEmailInputPage(this);
        finish();
    }
}
