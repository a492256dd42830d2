package prilatia.net.optixapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import server.VenueServer;

/** The venue server's stand-in for a test: a fresh store, and a member signed in through it as the login screen does. */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts the stand-in with a fresh store and signs the member in with the app's own login call; as the launcher
     * and the password screen leave the app, the venue and its locations are loaded, the session (token, user,
     * member id) is stored, the member's onboarding is done and the current terms are accepted (as the welcome
     * screen leaves them).
     */
    public static VenueServer signIn(String email, String password) {
        VenueServer server = VenueServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<User> user = new AtomicReference<>();
        new APIAuthService(app).login(email, password, "", new APIAuthService.APIAuthService_Login() {
            @Override
            public void apiAuthService_LoginSuccess(User signedIn) {
                user.set(signedIn);
            }

            @Override
            public void apiAuthService_LoginFailed(int code, String error, String supportId) {
                throw new AssertionError("login failed: " + code + " " + error);
            }
        });
        Await.until(() -> user.get() != null);
        assertNotNull("no login answer", user.get());
        PersistenceUtil.setOnBoardingDone(app, true);
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, TermsUpdateActivity.CURRENT_TERMS_VERSION);
        AtomicBoolean loaded = new AtomicBoolean();
        PrilatiaApplication.appComponent(app).venueRepository().getFullVenueInfo(true).firstOrError()
                .subscribe(locations -> loaded.set(true), e -> { throw new AssertionError(e); });
        Await.until(loaded::get);
        assertTrue("venue not loaded", loaded.get());
        return server;
    }

    /** Opens the app from the launcher and leaves the welcome screen by its button; the screen the app starts next. */
    public static Intent pastTheWelcome() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Shown.press(Robolectric.buildActivity(WelcomeLandingActivity.class, next()).setup().get().findViewById(R.id.bottomButton));
        return next();
    }

    /** Whether a view of the activity's window shows this text (laid out as the screen shows it). */
    public static boolean shows(Activity activity, String text) {
        return Shown.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The next screen the app starts, once it has started one (else null after 20 s). */
    public static Intent next() {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen of this class that the app starts (the screens it starts before are passed over). */
    public static Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        assertEquals(screen.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        return found[0];
    }
}
