/*
 * The venue server stand-in's calls for one area: Sign-in and account (login, registration, password, SSO and social web flows, terms, settings, profile).
 */
package server;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class AuthRoutes {

    private static final Random RANDOM = new Random();

    private AuthRoutes() {
    }

    static void register(VenueServer server) {
        // sign-up (a new account, checked by reCAPTCHA) and an invited account's registration
        server.rest("POST", "users/registration/signup/", call -> {
            if (call.store.find("users", "email", call.need("email")) != null) throw new VenueServer.Fail(409, "This email is already registered");
            recaptcha(call);
            Map<String, Object> user = call.store.insert("users", "user_id", Store.row("email", call.need("email"),
                    "password", call.need("password"), "name", call.need("name"), "surname", call.need("surname"),
                    "title", "", "city", "", "phone", "", "company", "", "status", 1,
                    "image", null, "large_image_2x", null, "xlarge_image", null));
            // the venue whose app this is (package_name) makes the new account a member when it takes sign-ups
            Map<String, Object> venue = call.store.find("venues", "package_name", call.param("package_name"));
            if (venue != null && Store.same(VenueServer.<Map<String, Object>>cast(venue.get("membership")).get("enable_member_subscribe"), 1)) {
                call.store.insert("members", "member_id", Store.row("user_id", user.get("user_id"), "venue_id", venue.get("venue_id"), "status", 1));
            }
            return StartRoutes.open(user);
        });
        server.rest("POST", "users/registration/complete/", call -> {
            Map<String, Object> user = call.store.get("users", "email", call.need("email"));
            if (!Store.same(user.get("status"), 0)) throw new VenueServer.Fail(409, "This account is already registered");
            user.put("password", call.need("password"));
            user.put("name", call.need("name"));
            user.put("surname", call.need("surname"));
            user.put("status", 1);
            return StartRoutes.open(user);
        });

        // password reset: an email alone gets a code; email, code and password set the new password
        server.rest("POST", "users/resetPassword", call -> {
            Map<String, Object> user = call.store.get("users", "email", call.need("email"));
            if (call.param("code") == null) {
                call.store.delete("password_resets", "email", user.get("email"));
                call.store.table("password_resets").add(Store.row("email", user.get("email"),
                        "code", String.valueOf(100000 + RANDOM.nextInt(900000))));
                return true;
            }
            Map<String, Object> reset = call.store.find("password_resets", "email", user.get("email"));
            if (reset == null || !Store.same(reset.get("code"), call.need("code"))) throw new VenueServer.Fail(602, "The reset code is not valid");
            user.put("password", call.need("password"));
            call.store.delete("password_resets", "email", user.get("email"));
            return true;
        });

        // a request for membership at the venue, waiting for the venue's answer
        server.rest("POST", "members/mobile/requestAccess/", call -> {
            recaptcha(call);
            return call.store.insert("access_requests", "request_id", Store.row("email", call.need("email"),
                    "venue_id", call.number("venue_id"), "name", call.param("name"), "surname", call.param("surname"),
                    "status", "pending"));
        });

        // settings: notification switches, the member's tracking and directory listing, the account's details
        server.rest("GET", "users/notifications/getSettings/", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> general = new LinkedHashMap<>();
            for (Map<String, Object> type : call.store.table("notification_types")) general.put(Store.text(type.get("type_id")), type);
            Map<String, Object> mine = new LinkedHashMap<>();
            for (Map<String, Object> setting : call.store.where("notification_settings", "user_id", user.get("user_id"))) {
                mine.put(Store.text(setting.get("type_id")), setting);
            }
            return Store.row("notifications", Store.row("general", general, "member", mine));
        });
        server.rest("POST", "users/notifications/set/", call -> {
            Map<String, Object> user = call.user();
            call.store.get("notification_types", "type_id", call.need("type_id"));
            for (Map<String, Object> setting : call.store.where("notification_settings", "user_id", user.get("user_id"))) {
                if (Store.same(setting.get("type_id"), call.need("type_id"))) call.store.table("notification_settings").remove(setting);
            }
            call.store.table("notification_settings").add(Store.row("user_id", user.get("user_id"),
                    "type_id", call.number("type_id"), "status", call.number("status"), "hidden", 0));
            return true;
        });
        server.rest("POST", "members/update/", call -> {
            Map<String, Object> member = ownMember(call);
            for (String field : new String[]{"status", "anonymous", "list_on_directory"}) {
                if (call.param(field) != null) member.put(field, call.number(field));
            }
            return member;
        });
        server.rest("POST", "users/update/", call -> {
            Map<String, Object> user = call.user();
            for (String field : new String[]{"name", "surname", "city", "phone", "company", "title", "country", "bio", "linkedin", "skills"}) {
                if (call.body.containsKey(field)) user.put(field, call.body.get(field));
            }
            return StartRoutes.open(user);
        });
        server.rest("POST", "users/picture/mobile", call -> {
            Map<String, Object> user = call.user();
            call.store.table("pictures").add(Store.row("user_id", user.get("user_id"), "file", call.need("file")));
            String url = call.server.url() + "/pictures/" + user.get("user_id") + "-" + call.store.table("pictures").size() + ".png";
            user.put("image", url);
            user.put("large_image_2x", url);
            return Store.row("picture_url", url, "images", Store.row("xlarge", url));
        });
        server.page("/pictures/{name}", call -> {
            Map<String, Object> user = call.store.get("users", "user_id", call.need("name").split("-")[0]);
            Map<String, Object> last = null;
            for (Map<String, Object> picture : call.store.where("pictures", "user_id", user.get("user_id"))) last = picture;
            if (last == null) throw new VenueServer.Fail(404, "No picture");
            return new VenueServer.Page("image/png", Base64.getMimeDecoder().decode((String) last.get("file")));
        });

        // the venues with a location within 50 km of a place (a city the member picked), nearest first
        server.rest("GET", "venues/nearby/", call -> {
            double latitude = Double.parseDouble(call.need("latitude"));
            double longitude = Double.parseDouble(call.need("longitude"));
            Map<Double, Map<String, Object>> near = new java.util.TreeMap<>();
            for (Map<String, Object> venue : call.store.table("venues")) {
                for (Map<String, Object> location : call.store.where("locations", "venue_id", venue.get("venue_id"))) {
                    double km = kilometres(latitude, longitude, ((Number) location.get("latitude")).doubleValue(), ((Number) location.get("longitude")).doubleValue());
                    if (km <= 50 && !near.containsValue(venue)) near.put(km, venue);
                }
            }
            return Store.row("venues", StartRoutes.listItems(call, new java.util.ArrayList<>(near.values()), call.userOrNull()),
                    "requested_access_venues", java.util.List.of());
        });

        // the terms pages the app shows in a web view: the app's terms and privacy policy, and a venue's own terms
        server.page("/terms", call -> VenueServer.Page.html(termsPage(call.store.get("terms", "name", "terms"))));
        server.page("/privacy", call -> VenueServer.Page.html(termsPage(call.store.get("terms", "name", "privacy"))));
        server.page("/terms/venue/{id}", call -> {
            Object terms = call.store.get("venues", "venue_id", call.need("id")).get("custom_terms");
            if (terms == null) throw new VenueServer.Fail(404, "The venue has no terms of its own");
            return VenueServer.Page.html("<html><body>" + terms + "</body></html>");
        });

        // sign-in with a social account (Google, LinkedIn): the account with that email, made if new, linked to the social id
        VenueServer.Handler social = call -> socialSignIn(call, call.need("email"), call.need("social_id"), call.need("provider_id"),
                call.param("name"), call.param("last_name"), call.param("venue_id"));
        server.rest("POST", "auth/mobile/social/", social);
        server.rest("POST", "auth/mobile/anonsocial", social);

        // single sign-on: the venue's sign-on page (its sign_on_methods.sso.url) takes the email and password; the answer is
        // the login JSON in a <pre> for the app's web view or, in the venue's safe-browser mode, a link back to the app
        server.page("/sso/{venue}", call -> VenueServer.Page.html("<html><body><form action=\"/sso/" + call.need("venue")
                + "/signin\"><input name=\"email\"><input name=\"password\" type=\"password\"><button>Sign in</button></form></body></html>"));
        server.page("/sso/{venue}/signin", call -> {
            Map<String, Object> sso = VenueServer.cast(VenueServer.<Map<String, Object>>cast(
                    call.store.get("venues", "venue_id", call.need("venue")).get("sign_on_methods")).get("sso"));
            Map<String, Object> user = call.store.find("users", "email", call.need("email"));
            boolean valid = user != null && Store.same(user.get("password"), call.need("password"));
            if (Boolean.TRUE.equals(sso.get("use_android_safe_browser"))) {
                return valid ? returnToApp(call.store.issueToken(user), user.get("user_id"))
                        : returnLink("token=invalid&user_id=0&error=Invalid%20User&message=The%20email%20or%20password%20is%20incorrect.");
            }
            Map<String, Object> answer = valid ? Store.row("status", Store.row("code", 200, "message", "OK", "detail", null),
                    "response", Store.row("access_token", call.store.issueToken(user), "user_data", loginData(call, user, call.need("venue"))))
                    : Store.row("status", Store.row("code", 402, "message", "The email or password is incorrect.", "detail", null), "response", null);
            return VenueServer.Page.html("<html><body><pre>" + VenueServer.GSON.toJson(answer) + "</pre></body></html>");
        });
        // the user that a return link names, with its memberships, read with the token the link gave
        server.rest("GET", "users/get/{id}/", call -> {
            Map<String, Object> user = call.user();
            if (!Store.same(user.get("user_id"), call.need("id"))) throw new VenueServer.Fail(403, "Not your account");
            Map<String, Object> data = StartRoutes.open(user);
            data.put("memberships", call.store.where("members", "user_id", user.get("user_id")));
            return data;
        });

        // the web flows of Facebook (ends with a link back to the app) and LinkedIn (ends at the app's redirect address
        // with the profile): the stand-in is the provider, whose accounts are the web_social_accounts rows
        server.page("/api/auth/web/social", call -> VenueServer.Page.html("<html><body><form action=\"/api/auth/web/social/consent\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + call.need("state") + "\"><input name=\"email\">"
                + "<button>Continue with Facebook</button></form></body></html>"));
        server.page("/api/auth/web/social/consent", call -> {
            Map<String, Object> account = webAccount(call, "facebook");
            if (account == null) return returnLink("error=Facebook&message=No%20Facebook%20account%20with%20this%20email");
            Map<String, Object> login = socialSignIn(call, (String) account.get("email"), Store.text(account.get("social_id")), "1",
                    (String) account.get("name"), (String) account.get("last_name"), call.need("state").split(":")[0]);
            return returnToApp((String) login.get("access_token"), VenueServer.<Map<String, Object>>cast(login.get("user_data")).get("user_id"));
        });
        server.page("/api/auth/web/linkedin", call -> VenueServer.Page.html("<html><body><form action=\"/api/auth/web/linkedin/consent\">"
                + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + call.need("redirect_uri") + "\"><input name=\"email\">"
                + "<button>Allow</button></form></body></html>"));
        server.page("/api/auth/web/linkedin/consent", call -> {
            Map<String, Object> account = webAccount(call, "linkedin");
            String query = account == null ? "error=no_account" : "social_id=" + account.get("social_id") + "&email=" + encode(account.get("email"))
                    + "&name=" + encode(account.get("name")) + "&last_name=" + encode(account.get("last_name"));
            return VenueServer.Page.html("<html><body><a id=\"return\" href=\"" + call.need("redirect_uri") + "?" + query + "\">Continue</a></body></html>");
        });

        // the NPS survey: the venue's first question the user has not answered or declined yet; the answer or decline is kept
        server.rest("GET", "surveys/getQuestion/", call -> {
            Map<String, Object> user = call.user();
            for (Map<String, Object> survey : call.store.where("surveys", "venue_id", call.need("venue_id"))) {
                boolean answered = false;
                for (Map<String, Object> answer : call.store.where("survey_answers", "user_id", user.get("user_id"))) {
                    answered |= Store.same(answer.get("question_id"), survey.get("question_id"));
                }
                if (!answered) return Store.row("question", survey);
            }
            return Store.row("question", null);
        });
        server.rest("POST", "surveys/addAnswer/", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> survey = call.store.get("surveys", "question_id", call.need("question_id"));
            call.store.table("survey_answers").add(Store.row("user_id", user.get("user_id"), "question_id", survey.get("question_id"),
                    "answer1", call.param("answer1"), "answer2", call.param("answer2"), "declined", call.number("declined")));
            return true;
        });

        // logout: the token stops working
        server.rest("POST", "auth/logout/", call -> {
            call.user();
            call.store.delete("tokens", "token", call.headers.get("access_token"));
            return Store.row("logout", true);
        });
    }

    /** Signs in with a social account: the account with that email, made if new, linked to the social id; the login answer. */
    private static Map<String, Object> socialSignIn(VenueServer.Call call, String email, String socialId, String providerId,
                                                    String name, String lastName, Object venueId) {
        Map<String, Object> user = call.store.find("users", "email", email);
        Map<String, Object> link = call.store.find("social_accounts", "social_id", socialId);
        if (link != null && user != null && !Store.same(link.get("user_id"), user.get("user_id"))) throw new VenueServer.Fail(403, "This social account belongs to another user");
        if (user == null) {
            user = call.store.insert("users", "user_id", Store.row("email", email, "password", null,
                    "name", name, "surname", lastName, "title", "", "city", "", "phone", "",
                    "company", "", "status", 1, "image", null, "large_image_2x", null, "xlarge_image", null));
        }
        if (link == null) call.store.table("social_accounts").add(Store.row("user_id", user.get("user_id"),
                "provider_id", providerId, "social_id", socialId));
        return Store.row("access_token", call.store.issueToken(user), "user_data", loginData(call, user, venueId));
    }

    /** The user as a login answer gives it: with the member id at the venue (-1 if none). */
    private static Map<String, Object> loginData(VenueServer.Call call, Map<String, Object> user, Object venueId) {
        Map<String, Object> member = null;
        for (Map<String, Object> row : call.store.where("members", "user_id", user.get("user_id"))) {
            if (Store.same(row.get("venue_id"), venueId)) member = row;
        }
        Map<String, Object> data = StartRoutes.open(user);
        data.put("member_id", member == null ? -1 : member.get("member_id"));
        return data;
    }

    /** The provider's account (web_social_accounts) with the email the consent form gave, or null. */
    private static Map<String, Object> webAccount(VenueServer.Call call, String provider) {
        for (Map<String, Object> account : call.store.where("web_social_accounts", "provider", provider)) {
            if (String.valueOf(account.get("email")).equalsIgnoreCase(call.need("email"))) return account;
        }
        return null;
    }

    /** The end of a browser flow: a page whose link takes the browser back to the app, signed in with the token. */
    private static VenueServer.Page returnToApp(String token, Object userId) {
        return returnLink("token=" + token + "&user_id=" + userId);
    }

    private static VenueServer.Page returnLink(String query) {
        return VenueServer.Page.html("<html><body><a id=\"return\" href=\"prilatia.net.optixapp://sso?" + query + "\">Return to the app</a></body></html>");
    }

    private static String encode(Object value) {
        return java.net.URLEncoder.encode(String.valueOf(value), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The distance between two points on the earth, in km. */
    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String termsPage(Map<String, Object> terms) {
        return "<html><body><h1>" + terms.get("title") + "</h1><p>Version " + terms.get("version") + "</p>" + terms.get("text") + "</body></html>";
    }

    /** The reCAPTCHA stand-in's tokens pass the check; anything else is refused. */
    private static void recaptcha(VenueServer.Call call) {
        if (!call.need("recaptcha_token").startsWith("stand-in-recaptcha-")) throw new VenueServer.Fail(403, "reCAPTCHA check failed");
    }

    /** The member row the path names, which must be the signed-in user's own. */
    private static Map<String, Object> ownMember(VenueServer.Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> member = call.store.get("members", "member_id", call.param("id") != null ? call.param("id") : call.need("member_id"));
        if (!Store.same(member.get("user_id"), user.get("user_id"))) throw new VenueServer.Fail(403, "Not your membership");
        return member;
    }
}
