/*
 * Exercises APIAuthService and APIService through callbacks that record what they receive, either
 * idling the main looper or polling with Await until the reply lands. parseSsoLoginResponse must
 * report the failure code and store no session on a 401, and log in and persist the token and user
 * id on a 200. login with no reachable server must fail with -100. A reply that arrives before its
 * CallerItem is put into APIService.requestCallers must still reach that caller once it is put.
 * Two profile saves sent back to back must both succeed.
 */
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

import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.Await;

/**
 * The legacy request layer's reply envelope, as the SSO login screens feed it, login with no server, and an answer
 * that comes before its caller is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class APIAuthServiceTest {

    /**
     * JUnit builds a new instance for each test, so both fields start null and stay so until the
     * shared callback writes them.
     */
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
        // The callback may be posted to the main looper, so it is drained before the fields are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(401), failedCode);
        assertNull(loggedIn);
        assertFalse(APIAuthService.isLoggedIn(app));

        new APIAuthService(app).parseSsoLoginResponse("{\"status\":{\"code\":200},\"response\":{\"access_token\":\"tok-1\","
                + "\"user_data\":" + user + "}}", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, loggedIn.userId);
        assertEquals(34, loggedIn.memberId);
        // The user JSON carries the string "null" for title, and the parsed User holds an empty
        // title instead.
        assertEquals("", loggedIn.title);
        // The static getters read the session persisted for the app context, not the callback's
        // User.
        assertEquals("tok-1", APIAuthService.getAccessToken(app));
        assertEquals(12, APIAuthService.getUserId(app));
        assertTrue(APIAuthService.isLoggedIn(app));
    }

    @Test
    public void loginWithoutServerReportsNoConnection() throws Exception {
        new APIAuthService(RuntimeEnvironment.getApplication()).login("ann@venue.example", "pw", "push", callback);
        // The failure arrives asynchronously, so the test polls until the callback has recorded a
        // code.
        Await.until(() -> failedCode != null);
        // Only the code is checked; neither message nor info is.
        assertEquals(Integer.valueOf(-100), failedCode);
        assertNull(loggedIn);
    }

    @Test
    public void anAnswerThatComesBeforeItsCallerIsStoredReachesItAtThePut() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback hand its result to the polling lambda,
        // which can only read effectively final locals.
        UserDetail[] detail = new UserDetail[1];
        // as a request sent off the main thread (the launcher's member detail): the answer comes before the put
        String key = APIService.getInstance(app).requestJson(APIService.HttpMethod.GET, "members/profile/2/", null,
                new APIUserService(app), app);
        // requestJson returns the key under which the caller is later stored; waiting over a
        // second lets the reply come back while no caller is registered under that key.
        long sent = System.currentTimeMillis();
        Await.until(() -> System.currentTimeMillis() > sent + 1000);
        APIService.requestCallers.put(key, new CallerItem("getPublicUserDetail",
                new APIUserService.APIUserService_GetPublicUserInvoiceDetail() {
                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail user) {
                        detail[0] = user;
                    }

                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailFailed(int code, String message, String info) {
                        throw new AssertionError(message);
                    }
                }));
        // The user id 2 matches the profile path members/profile/2/ that was requested.
        Await.until(() -> detail[0] != null);
        assertEquals(2, detail[0].userId);
    }

    @Test
    public void aProfileSavedTwiceBeforeTheFirstReplyIsStoredByBothReplies() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Application app = RuntimeEnvironment.getApplication();
        APIAuthService service = new APIAuthService(app);
        int[] saved = {0};
        APIAuthService.APIAuthService_UpdateUserInfo replies = new APIAuthService.APIAuthService_UpdateUserInfo() {
            @Override
            public void apiAuthService_UpdateUserInfoSuccess() {
                saved[0]++;
            }

            @Override
            public void apiAuthService_UpdateUserInfoFailed(int code, String message, String info) {
                throw new AssertionError(message);
            }
        };
        // Both saves are sent before either reply, and each must call success once, bringing the
        // count to 2.
        service.updateUserInfo("Mia", "Member", "Porto", "+351 210 999 999", "Acme", "Designer", replies);
        service.updateUserInfo("Mia", "Member", "Porto", "+351 210 999 999", "Acme", "Designer", replies);
        Await.until(() -> saved[0] == 2);
        assertEquals(2, saved[0]);
        // The authenticated user stored for the app reflects the saved phone number.
        assertEquals("+351 210 999 999", APIAuthService.getAuthenticatedUser(app).phone);
    }
}
