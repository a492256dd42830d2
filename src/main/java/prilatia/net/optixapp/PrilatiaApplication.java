/*
 * Sets up process-wide services when the Android process starts. It builds the dependency graph,
 * injects the Picasso and ImageLoader fields, and creates the social helper. It also registers
 * activity tracking, plants a Crashlytics-backed Timber tree, starts analytics and tags crash
 * reports. It then observes the process lifecycle, so analytics events go out at launch and on
 * each move to the foreground or background. The static helpers reach the component and the
 * application instance through the application context, so they work only after onCreate has
 * stored the component.
 */
package prilatia.net.optixapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.injector.AppModule;
import prilatia.net.optixapp.injector.DaggerAppComponent;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.injector.PersistenceModule;
import prilatia.net.optixapp.logging.CrashlyticsTree;
import prilatia.net.optixapp.social.SocialHelper;
import prilatia.net.optixapp.utilities.ActivityLifecycleDelegate;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;

import timber.log.Timber;

public class PrilatiaApplication extends MultiDexApplication implements LifecycleObserver {

    /**
     * Set once in onCreate; getAppContext returns null to any caller that runs before that.
     */
    private static Context appContext;

    private static final String VENUE_ID_CRASHLYTICS_KEY = "venue_id";
    private static final String APP_NAME_CRASHLYTICS_KEY = "app_name";
    private static final String GIT_SHA_CRASHLYTICS_KEY = "git_sha";

    /**
     * Created with the instance so it exists before onCreate registers it; isActivityRunning reads
     * its state.
     */
    private final ActivityLifecycleDelegate lifecycleDelegate = new ActivityLifecycleDelegate();
    private AppComponent appComponent;
    /**
     * Filled by appComponent.inject(this) in onCreate; null until then, so getImageLoader returns
     * null if called earlier.
     */
    @Inject Picasso picasso;
    @Inject ImageLoader imageLoader;
    private SocialHelper socialHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        appComponent = createAppComponent();
        // Must follow createAppComponent and come before any use of picasso or imageLoader.
        appComponent.inject(this);
        socialHelper = new SocialHelper(this);
        //Register Activity lifecycle delegate
        registerActivityLifecycleCallbacks(lifecycleDelegate);
        // enableLogging plants only the CrashlyticsTree, so Timber output from here on is routed
        // through that tree rather than a debug tree.
        enableLogging();
        AmplitudeAnalytics.initialize(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Custom keys are attached to crash reports recorded after this point, and they are set
        // again on each process start.
        crashlytics.setCustomKey(GIT_SHA_CRASHLYTICS_KEY, "77e2905d1");
        crashlytics.setCustomKey(VENUE_ID_CRASHLYTICS_KEY, 20723);
        crashlytics.setCustomKey(APP_NAME_CRASHLYTICS_KEY, getString(R.string.app_name));

        // Added after the process lifecycle is already created, so the observer is brought up to
        // the current state and receives ON_CREATE (and ON_START if already started) on
        // registration.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * ProcessLifecycleOwner dispatches ON_CREATE once per process, so this event is tracked at
     * most once per launch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onAppLaunched() {
        AmplitudeAnalytics.trackEvent(this, "App Launched");
    }

    /**
     * Fires when the first activity of the process starts, i.e. each time the app comes to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        AmplitudeAnalytics.trackEvent(this, "App Enter Foreground");
    }

    /**
     * Fires after the last activity stops, with a short delay, so quick activity switches inside
     * the app are not tracked as backgrounding.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        AmplitudeAnalytics.trackEvent(this, "App Enter Background");
    }

    /**
     * Each call builds a separate graph with its own module instances; onCreate calls it once and
     * keeps the result in appComponent.
     */
    private AppComponent createAppComponent(){
        return DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .persistenceModule(new PersistenceModule())
                .networkModule(new NetworkModule())
                .build();
    }

    public static Context getAppContext(){
        return appContext;
    }

    private void enableStrictPolicy() {
    }

    /**
     * Only the production tree is planted here, so Timber calls are never sent to a debug tree.
     */
    private void enableLogging(){
        enableProductionLogging();
    }

    private void enableDebugLogging() {
        Timber.plant(new Timber.DebugTree());
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private void enableProductionLogging(){
        Timber.plant(new CrashlyticsTree());
    }

    @SuppressWarnings("unused")
    private void enableStethoTools() {
        Stetho.initializeWithDefaults(this);
    }

    /**
     * Requires the fragment to be attached: with no activity it throws instead of returning a
     * component. Otherwise it resolves through the activity's application context.
     */
    public static AppComponent appComponent(Fragment fragment) {
        if (fragment.getActivity() == null) {
            throw new IllegalStateException("You must inject when parent activity is ready");
        }
        return appComponent(fragment.getActivity());
    }

    public static AppComponent appComponent(Context context) {
        // The cast assumes the manifest application class is PrilatiaApplication. It returns null
        // if called before onCreate.
        return ((PrilatiaApplication) context.getApplicationContext()).appComponent;
    }

    public SocialHelper getSocialHelper() {
        return socialHelper;
    }

    /**
     * The cast throws ClassCastException if the application context is not a PrilatiaApplication.
     */
    public static PrilatiaApplication instance(final Context context) {
        return (PrilatiaApplication) context.getApplicationContext();
    }

    /**
     * Matches by simple class name, so two activity classes with the same simple name in different
     * packages are not told apart.
     */
    public boolean isActivityRunning(String classSimpleName) {
        return lifecycleDelegate.isActivityRunning(classSimpleName);
    }
}
