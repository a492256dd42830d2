/*
 * Checks how GraphqlException.parseError turns an Apollo Error into a numeric code and a detail.
 * The code comes from the "code" entry of an "extensions" map or from a top-level "code"
 * attribute, and it is 999 when neither is present. The error's message becomes the detail.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.apollographql.apollo.api.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A GraphQL error's code is read from the top level or from extensions, else 999. */
@RunWith(RobolectricTestRunner.class)
public class GraphqlExceptionTest {

    @Test
    public void codeComesFromErrorOrItsExtensions() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> extensions = new HashMap<>();
        extensions.put("code", "403");
        // The Error's third argument holds its custom attributes; here the code sits inside
        // extensions as the string "403" and comes out as the int 403.
        GraphqlException fromExtensions = GraphqlException.parseError(context,
                new Error("Not allowed", Collections.emptyList(), Collections.singletonMap("extensions", extensions)));
        assertEquals(403, fromExtensions.code);
        assertEquals("Not allowed", fromExtensions.detail);

        GraphqlException topLevel = GraphqlException.parseError(context,
                new Error("Gone", Collections.emptyList(), Collections.singletonMap("code", 410)));
        assertEquals(410, topLevel.code);

        GraphqlException none = GraphqlException.parseError(context,
                new Error("Broken", Collections.emptyList(), Collections.<String, Object>emptyMap()));
        assertEquals(999, none.code);
    }
}
