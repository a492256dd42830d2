package prilatia.net.optixapp.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.Await;

/** J4/J5: the legacy request layer's reply envelope, as the SSO login screens feed it, and login with no server. */
@RunWith(RobolectricTestRunner.class)
public class APIAuthServiceTest {

    private User loggedIn;
    private Integer failedCode;

    private final APIAuthService.APIAuthService_Login callback = new APIAuthService.APIAuthService_Login() {
        @Override
        public void apiAuthService_LoginSuccess(User user) {
            loggedIn = user;
        }

        @Override
        public void apiAuthService_LoginFailed(int code, String message, String info) {
            failedCode = code;
        }
    };

    @Test
    public void ssoReplyLogsInAndStoresTheSessionOnlyOnStatus200() {
        Application app = RuntimeEnvironment.getApplication();
        String user = "{\"user_id\":12,\"member_id\":34,\"name\":\"Ann\",\"surname\":\"Lee\",\"email\":\"ann@venue.example\","
                + "\"title\":\"null\",\"city\":\"Oslo\",\"image\":\"i\",\"large_image_2x\":\"l\",\"xlarge_image\":\"x\","
                + "\"phone\":\"null\",\"company\":\"Acme\",\"status\":1}";

        new APIAuthService(app).parseSsoLoginResponse(
                "{\"status\":{\"code\":401,\"message\":\"Expired\"},\"response\":{}}", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(401), failedCode);
        assertNull(loggedIn);
        assertFalse(APIAuthService.isLoggedIn(app));

        new APIAuthService(app).parseSsoLoginResponse("{\"status\":{\"code\":200},\"response\":{\"access_token\":\"tok-1\","
                + "\"user_data\":" + user + "}}", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, loggedIn.userId);
        assertEquals(34, loggedIn.memberId);
        assertEquals("", loggedIn.title);
        assertEquals("tok-1", APIAuthService.getAccessToken(app));
        assertEquals(12, APIAuthService.getUserId(app));
        assertTrue(APIAuthService.isLoggedIn(app));
    }

    @Test
    public void loginWithoutServerReportsNoConnection() throws Exception {
        new APIAuthService(RuntimeEnvironment.getApplication()).login("ann@venue.example", "pw", "push", callback);
        Await.until(() -> failedCode != null);
        assertEquals(Integer.valueOf(-100), failedCode);
        assertNull(loggedIn);
    }
}
