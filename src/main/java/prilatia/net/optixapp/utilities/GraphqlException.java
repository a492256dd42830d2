package prilatia.net.optixapp.utilities;

import android.content.Context;

import com.apollographql.apollo.api.Error;

import java.util.Map;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;

/**
 * An error of a GraphQL request. The server's text is the detail; the code comes from the error's
 * "code" (top level or under "extensions") and is 999 when the server gives none.
 */
public class GraphqlException extends ApiRequestException {

    public GraphqlException(int code, String message, String detail) {
        super(code, message, detail);
    }

    public static GraphqlException parseError(Context context, Error error) {
        // The code may sit at the top level of the error or, when that is absent, under
        // "extensions". The top-level one wins when both are present.
        Object code = error.customAttributes().get("code");
        Object extensions = error.customAttributes().get("extensions");
        if (code == null && extensions instanceof Map) {
            code = ((Map<?, ?>) extensions).get("code");
        }
        int errorCode = 999;
        // A JSON number may arrive as a Double, so intValue truncates it. For example, 404.0 gives
        // 404.
        if (code instanceof Number) {
            errorCode = ((Number) code).intValue();
        } else if (code != null && AppUtil.isNumberParsableInt(code.toString())) {
            errorCode = Integer.parseInt(code.toString());
        }
        // A missing server message becomes an empty detail, so the detail is never null.
        String detail = error.message() != null ? error.message() : "";
        return new GraphqlException(errorCode, context.getString(R.string.apiError_title), detail);
    }

    /**
     * A GraphqlException is returned as it is, another ApiRequestException keeps its code and
     * texts; any other error is mapped the way ApiRequestException.genericErrorMessage maps it.
     */
    public static GraphqlException genericErrorMessage(Throwable e) {
        // Returned as it is so that a caller mapping an error twice keeps the original code.
        if (e instanceof GraphqlException) {
            return (GraphqlException) e;
        }
        ApiRequestException error = e instanceof ApiRequestException
                ? (ApiRequestException) e : ApiRequestException.genericErrorMessage(e);
        // Only the code and the two texts are carried over. The new exception is built without the
        // original as its cause.
        return new GraphqlException(error.code, error.message, error.detail);
    }

    public static GraphqlException genericErrorMessage() {
        // Same as the mapping above with no cause to look at.
        return genericErrorMessage(null);
    }
}
