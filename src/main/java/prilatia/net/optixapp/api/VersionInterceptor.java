package prilatia.net.optixapp.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server which app and version makes the request, with the same values the login call
 * sends in its body.
 */
public class VersionInterceptor implements Interceptor {

    public static final String APP_VERSION = "6.4.1 (41)";
    public static final String BUILD = "6040141";
    public static final String DEVICE_TYPE_ID = "2";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader keeps any value set earlier, so a request that already has one of these
        // headers sends that header twice.
        Request request = chain.request().newBuilder()
                .addHeader("app_version", APP_VERSION)
                .addHeader("build", BUILD)
                .addHeader("device_type_id", DEVICE_TYPE_ID)
                .build();
        return chain.proceed(request);
    }
}
