package prilatia.net.optixapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.dataModels.exceptions.UnauthorizedException;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.user.model.CheckIn;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate;
import prilatia.net.optixapp.user.survey.SurveyQuestion;
import prilatia.net.optixapp.venue.VenueManagerImpl;

/** J40/J41: NPS survey and check-in status calls: a guest is refused, no server gives the app's error, the NPS delegate then asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.mileone", 0);

    private UserAPI api() {
        NetworkModule network = new NetworkModule();
        return new UserAPI(network.provideRetrofit(network.provideOkHttpClient(), network.providesGson()),
                (PrilatiaApplication) app, network.provideAuthManager(prefs), new VenueManagerImpl(prefs));
    }

    @Test
    public void statusMessageIsReadFromTheServersMessageKey() {
        Gson gson = new NetworkModule().providesGson();
        CheckIn status = gson.fromJson("{\"has_checkin\":true,\"message\":\"Checked in at Desk 4\"}", CheckIn.class);
        assertTrue(status.getCheckedIn());
        assertEquals("Checked in at Desk 4", status.getErrorMessage());
        assertNull(status.getMessage());
    }

    @Test
    public void surveyWithoutSessionOrServerAsksNothing() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new NPSActivityDelegate(screen).askSurveyQuestion();
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs.edit().putInt("auth_userId", 12).putString("auth_accessToken", "tok").commit();
        TestObserver<SurveyQuestion> question = api().obtainSurveyQuestion().test();
        assertTrue(question.awaitTerminalEvent(30, TimeUnit.SECONDS));
        question.assertError(ApiRequestException.class);
    }

    @Test
    public void guestIsRefusedAndNoServerGivesAnApiError() {
        TestObserver<CheckIn> guest = api().checkInStatus(7).test();
        guest.awaitTerminalEvent(5, TimeUnit.SECONDS);
        guest.assertError(UnauthorizedException.class);

        prefs.edit().putInt("auth_userId", 12).putString("auth_accessToken", "tok").commit();
        TestObserver<CheckIn> member = api().checkInStatus(7).test();
        assertTrue(member.awaitTerminalEvent(30, TimeUnit.SECONDS));
        member.assertError(ApiRequestException.class);
        assertFalse(member.values().size() > 0);
    }
}
