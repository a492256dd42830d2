package prilatia.net.optixapp.payments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prilatia.net.optixapp.Shown;

/**
 * The host's part for the card form (the WebView runs no page here): loads the page the app's WebView was given from
 * the stand-in, sends its form with a card typed in, and hands the app's "Android" interface what the answer's
 * script calls it with.
 */
public final class CardForm {

    private CardForm() {
    }

    /**
     * Reads the hidden fields of the page last loaded into the form's WebView, posts them to the
     * save URL with fixed holder, expiry and CVV plus the card, then calls the bridge method the
     * reply names. The card's spaces become '+', as in a form query.
     */
    public static void send(View screen, String cardNumber) throws Exception {
        WebView webView = Shown.webView(screen);
        String page = shadowOf(webView).getLastLoadedUrl();
        StringBuilder query = new StringBuilder();
        // Each name/value attribute pair becomes a query field, appended as found and not
        // URL-encoded.
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(fetch(page));
        while (hidden.find()) query.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
        query.append("full_name=Card+Holder&month=12&year=2030&cvv=123&number=").append(cardNumber.replace(" ", "+"));
        // A path starting with '/' keeps the page's scheme and host and replaces its path.
        String answer = fetch(new URL(new URL(page), "/payments/form/save?" + query).toString());
        Matcher call = Pattern.compile("(addPaymentMethodCallback\\w+)\\('(.*)'\\)").matcher(answer);
        assertTrue(answer, call.find());
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        // Calls the callback by the name the reply's script gives; a name not on the bridge throws
        // NoSuchMethodException.
        bridge.getClass().getMethod(call.group(1), String.class).invoke(bridge, call.group(2));
        // Runs what the callback posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // "\\A" matches only at the start, so the whole stream is one token; an empty reply
            // gives "".
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
