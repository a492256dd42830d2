package prilatia.net.optixapp.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import prilatia.net.optixapp.user.AuthManager;

/**
 * Adds the signed-in user's access token to each GraphQL request, under the same header name the
 * REST calls use. Requests made while signed out go without it.
 */
public class ApolloAccessTokenInterceptor implements Interceptor {

    private final AuthManager authManager;

    public ApolloAccessTokenInterceptor(AuthManager authManager) {
        this.authManager = authManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = authManager.accessToken();
        // A blank or whitespace-only token counts as signed out, so the request goes on unchanged
        // rather than with an empty header.
        if (token == null || token.trim().isEmpty()) {
            return chain.proceed(chain.request());
        }
        // header() replaces any access_token value already set, so the request carries it once.
        Request request = chain.request().newBuilder()
                .header("access_token", token)
                .build();
        return chain.proceed(request);
    }
}
