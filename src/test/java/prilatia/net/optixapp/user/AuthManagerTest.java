/*
 * Checks that APIAuthService and AuthManager share one stored session: AuthManager comes from
 * NetworkModule over the same shared preferences APIAuthService writes. One test parses an SSO
 * login response, reads token, ids and user back through AuthManager, and then makes updates on
 * each side and reads them through the other. The second test stores only a user id and expects
 * neither class to see a session.
 */
package prilatia.net.optixapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.injector.NetworkModule;

/** Login's stored session: what APIAuthService keeps after a login is what AuthManager reads back (token, profile, large image). */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.mileone", 0);   // the @Named("default") prefs
    /**
     * Built through the module's provider, so the test gets the same wiring the app injects.
     */
    private final AuthManager auth = new NetworkModule().provideAuthManager(prefs);

    /**
     * parseSsoLoginResponse needs a listener, but these callbacks are not checked.
     */
    private final APIAuthService.APIAuthService_Login ignore = new APIAuthService.APIAuthService_Login() {
        @Override
        public void apiAuthService_LoginSuccess(User user) {
        }

        @Override
        public void apiAuthService_LoginFailed(int code, String message, String info) {
        }
    };

    @Test
    public void loginStoresTheUserAuthManagerReads() {
        assertFalse(auth.isLoggedIn());
        // With no session the token reads as an empty string, not null.
        assertEquals("", auth.accessToken());

        new APIAuthService(app).parseSsoLoginResponse("{\"status\":{\"code\":200},\"response\":{\"access_token\":\"tok-1\","
                + "\"user_data\":{\"user_id\":12,\"member_id\":34,\"name\":\"Ann\",\"surname\":\"null\",\"email\":\"ann@venue.example\","
                + "\"title\":\"Designer\",\"city\":\"Oslo\",\"image\":\"small.png\",\"large_image_2x\":\"large.png\","
                + "\"xlarge_image\":\"xl.png\",\"phone\":\"null\",\"company\":\"Acme\",\"status\":1}}}", ignore);
        // Idles the main looper so that any work the parse posted there has run before the stored
        // values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(auth.isLoggedIn());
        assertEquals("tok-1", auth.accessToken());
        assertEquals(34, auth.memberId());
        User user = auth.authUser();
        assertEquals(12, user.userId);
        // The surname and phone arrive as the string "null" and read back as empty strings.
        assertEquals("", user.lastname);
        assertEquals("", user.phone);
        // The large path comes from large_image_2x, not from image.
        assertEquals("large.png", user.imageLgPath);
        assertEquals("xl.png", user.imageXLgPath);
        assertEquals("ann@venue.example", APIAuthService.getCachedEmailAddress(app));

        // An image set through APIAuthService shows on the next authUser read, so both classes
        // read the same storage.
        APIAuthService.setProfileImage(app, "s2.png", "l2.png");
        assertEquals("l2.png", auth.authUser().imageLgPath);
        // The reverse direction: a member id set on AuthManager is read back through
        // APIAuthService.
        auth.setMemberId(56);
        assertEquals(56, APIAuthService.getMemberId(app));
    }

    @Test
    public void aUserIdWithoutTokenIsNotASession() {
        // A user id alone, with no access token, is not a session for either class.
        prefs.edit().putInt("auth_userId", 12).commit();
        assertNull(auth.authUser());
        assertFalse(APIAuthService.isLoggedIn(app));
    }
}
