package prilatia.net.optixapp.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The legacy JSON request layer (Volley) of APIAuthService, APITeamService and APIUserService.
 * A request returns a key at once; the answer comes later on the main thread to the given
 * APIResponse under that key, so the caller can first store its CallerItem in requestCallers.
 * Replies use the envelope {"status":{"code","message"},"response":…}; only code 200 is a success.
 */
public class APIService {

    public enum HttpMethod {
        GET, POST
    }

    private static final String BASE_URL = "https://www.coworking.example/api/";
    private static final int TIMEOUT_MS = 20000;

    /** Code of a request that got no reply (no connection, timeout). */
    private static final int NO_CONNECTION = -100;
    /** Code of a reply that is not the expected JSON. */
    private static final int PARSE_ERROR = -10;

    /**
     * Pending requests by key, shared by all services. A caller stores its item after the request is sent, so an
     * answer that comes first (a request sent off the main thread) waits here for that put.
     */
    public static final Map<String, CallerItem> requestCallers = new ConcurrentHashMap<String, CallerItem>() {
        // Storing a caller also releases an answer that came before it. That answer is posted
        // rather than run here, so put returns first and the answer runs on the main thread
        // whatever thread called put.
        @Override
        public CallerItem put(String key, CallerItem caller) {
            CallerItem old = super.put(key, caller);
            // remove is atomic, so only one of this and answer() gets the runnable, and it runs
            // once.
            Runnable answer = earlyAnswers.remove(key);
            if (answer != null) {
                new Handler(Looper.getMainLooper()).post(answer);
            }
            return old;
        }
    };

    /** Answers that came before their caller was stored, by key. */
    private static final Map<String, Runnable> earlyAnswers = new ConcurrentHashMap<>();

    private static APIService instance;

    private final RequestQueue requestQueue;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private APIService(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized APIService getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared queue holds no activity.
            instance = new APIService(context.getApplicationContext());
        }
        return instance;
    }

    /** Sends the request with the signed-in user's access token. */
    public String requestJson(HttpMethod method, String path, Map<String, Object> parameters,
                              APIResponse delegate, Context context) {
        return requestJson(method, path, parameters, delegate, context, null);
    }

    /**
     * Sends the request with the given access token (the stored one when null). GET parameters go
     * into the query string, POST parameters make the JSON body.
     */
    public String requestJson(HttpMethod method, String path, Map<String, Object> parameters,
                              final APIResponse delegate, Context context, String accessToken) {
        final String requestKey = UUID.randomUUID().toString();
        // The token is read when the request is built. A null or empty token sends no access_token
        // header.
        final String token = accessToken != null ? accessToken : APIAuthService.getAccessToken(context);

        String url = ServerAddress.of(BASE_URL) + path;
        JSONObject body = null;
        if (method == HttpMethod.GET) {
            // A GET sends no body, and a POST without parameters sends none either.
            url += queryString(path, parameters);
        } else if (parameters != null) {
            body = new JSONObject(parameters);
        }

        // Volley delivers both callbacks on the main thread, which is where answer() then runs the
        // handler.
        JsonObjectRequest request = new JsonObjectRequest(
                method == HttpMethod.GET ? Request.Method.GET : Request.Method.POST, url, body,
                response -> answer(requestKey, () -> handleResponse(response, delegate, requestKey)),
                error -> answer(requestKey, () -> handleError(error, delegate, requestKey))) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (token != null && !token.isEmpty()) {
                    headers.put("access_token", token);
                }
                headers.put("app_version", VersionInterceptor.APP_VERSION);
                headers.put("build", VersionInterceptor.BUILD);
                headers.put("device_type_id", VersionInterceptor.DEVICE_TYPE_ID);
                return headers;
            }
        };
        // Tagged with its key so that cancelRequest stops only this request.
        request.setTag(requestKey);
        // A 20 s timeout and no retry, so Volley never sends a POST twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
        return requestKey;
    }

    /**
     * Treats a JSON text already at hand (e.g. from a web login page) like a server reply.
     */
    public String handleJsonResult(final String json, final APIResponse delegate) {
        final String requestKey = UUID.randomUUID().toString();
        // Posted, not run at once, so the key is returned and the caller can store its item first.
        mainHandler.post(() -> answer(requestKey, () -> {
            try {
                handleResponse(new JSONObject(json), delegate, requestKey);
            } catch (JSONException | NullPointerException e) {
                delegate.apiError(PARSE_ERROR, "Parse Result Error", "", requestKey);
            }
        }));
        return requestKey;
    }

    public void cancelRequest(String requestKey) {
        requestQueue.cancelAll(requestKey);
    }

    public void addRequest(Request<?> request) {
        requestQueue.add(request);
    }

    private static String queryString(String path, Map<String, Object> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }
        // With path "a/" and {b=2, c=3} the result is "?b=2&c=3", and a path already holding "?"
        // gets "&b=2&c=3". Entries follow the map's iteration order.
        StringBuilder query = new StringBuilder(path.contains("?") ? "&" : "?");
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            if (query.length() > 1) {
                query.append('&');
            }
            // A null value is sent as the text "null".
            query.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return query.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on Java, so this branch does not run in practice.
            return value;
        }
    }

    /** Runs the answer (on the main thread) once the caller has stored its item under the key. */
    private static void answer(String requestKey, Runnable answer) {
        // The answer is stored before the check. Whichever of this and requestCallers.put removes
        // the runnable first runs it, so it runs once even when the two race. If nothing is ever
        // stored under the key, the answer stays in earlyAnswers and never runs.
        earlyAnswers.put(requestKey, answer);
        if (requestCallers.containsKey(requestKey) && earlyAnswers.remove(requestKey) != null) {
            answer.run();
        }
    }

    private void handleResponse(JSONObject response, APIResponse delegate, String requestKey) {
        JSONObject status = response.optJSONObject("status");
        // A missing status or code counts as a parse error (-10).
        int code = status != null ? status.optInt("code", PARSE_ERROR) : PARSE_ERROR;
        if (code != 200) {
            delegate.apiError(code,
                    status != null ? status.optString("message", "") : "Parse Result Error",
                    status != null ? status.optString("detail", "") : "", requestKey);
            return;
        }
        try {
            // A JSONException from the delegate's parsing is reported back to it as a parse error.
            // Other exceptions are not caught.
            delegate.apiResponse(response, requestKey);
        } catch (JSONException e) {
            delegate.apiError(PARSE_ERROR, "Parse Result Error", "", requestKey);
        }
    }

    /** A reply with an error status still carries the envelope; no reply is a connection failure. */
    private void handleError(VolleyError error, APIResponse delegate, String requestKey) {
        NetworkResponse networkResponse = error.networkResponse;
        // No reply at all, for example a timeout or no network, is reported as -100.
        if (networkResponse == null) {
            delegate.apiError(NO_CONNECTION, "Failed to connect to internet",
                    "Please check your internet connection", requestKey);
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            JSONObject status = json.optJSONObject("status");
            if (status != null) {
                // When both are present, the envelope's code wins over the HTTP status.
                delegate.apiError(status.optInt("code", networkResponse.statusCode),
                        status.optString("message", ""), status.optString("detail", ""), requestKey);
                return;
            }
        } catch (JSONException ignored) {
            // Not the envelope: reported with the HTTP status below.
        }
        delegate.apiError(networkResponse.statusCode, "Request failed", "", requestKey);
    }
}
