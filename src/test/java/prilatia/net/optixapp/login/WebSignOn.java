package prilatia.net.optixapp.login;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The browser's part in a web sign-on (neither the WebView nor Custom Tabs runs a page here): loads a sign-on page
 * from the stand-in, sends its form with what the member types, and gives the answer page and the link it ends with.
 */
final class WebSignOn {

    private WebSignOn() {
    }

    /** Sends the form of the page at this address with its hidden fields and the given fields ("name", "value", ...); the answer page. */
    static String send(String page, String... fields) throws Exception {
        return fetch(formAddress(page, fields));
    }

    /** The address that the page's form, filled in so, goes to. */
    static String formAddress(String page, String... fields) throws Exception {
        String form = fetch(page);
        // Takes the first action attribute on the page and expects double-quoted attributes.
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        if (!action.find()) throw new AssertionError("no form in " + form);
        StringBuilder query = new StringBuilder();
        // Every double-quoted name and value pair, in page order, counts as a hidden field and
        // goes before the caller's fields.
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form);
        while (hidden.find()) query.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        // Fields come in pairs, and an odd count throws. For example, ("email", "a b") adds
        // "email=a+b&". The trailing '&' stays.
        for (int i = 0; i < fields.length; i += 2) query.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
        return new URL(new URL(page), action.group(1) + "?" + query).toString();
    }

    /** The link an answer page ends the flow with (back to the app, or to the app's redirect address). */
    static String link(String html) {
        Matcher link = Pattern.compile("id=\"return\" href=\"([^\"]+)\"").matcher(html);
        if (!link.find()) throw new AssertionError("no return link in " + html);
        // The href is HTML-escaped, so "&amp;" goes back to "&" before the link is used. Other
        // entities are left as they are.
        return link.group(1).replace("&amp;", "&");
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The body is decoded as UTF-8, whatever charset the server declares.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
