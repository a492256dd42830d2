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

        // the terms pages the app shows in a web view: the app's terms and privacy policy, and a venue's own terms
        server.page("/terms", call -> VenueServer.Page.html(termsPage(call.store.get("terms", "name", "terms"))));
        server.page("/privacy", call -> VenueServer.Page.html(termsPage(call.store.get("terms", "name", "privacy"))));
        server.page("/terms/venue/{id}", call -> {
            Object terms = call.store.get("venues", "venue_id", call.need("id")).get("custom_terms");
            if (terms == null) throw new VenueServer.Fail(404, "The venue has no terms of its own");
            return VenueServer.Page.html("<html><body>" + terms + "</body></html>");
        });

        // sign-in with a social account (Google, LinkedIn): the account with that email, made if new, linked to the social id
        VenueServer.Handler social = call -> {
            Map<String, Object> user = call.store.find("users", "email", call.need("email"));
            Map<String, Object> link = call.store.find("social_accounts", "social_id", call.need("social_id"));
            if (link != null && user != null && !Store.same(link.get("user_id"), user.get("user_id"))) throw new VenueServer.Fail(403, "This social account belongs to another user");
            if (user == null) {
                user = call.store.insert("users", "user_id", Store.row("email", call.need("email"), "password", null,
                        "name", call.param("name"), "surname", call.param("last_name"), "title", "", "city", "", "phone", "",
                        "company", "", "status", 1, "image", null, "large_image_2x", null, "xlarge_image", null));
            }
            if (link == null) call.store.table("social_accounts").add(Store.row("user_id", user.get("user_id"),
                    "provider_id", call.need("provider_id"), "social_id", call.need("social_id")));
            Map<String, Object> member = null;
            for (Map<String, Object> row : call.store.where("members", "user_id", user.get("user_id"))) {
                if (Store.same(row.get("venue_id"), call.param("venue_id"))) member = row;
            }
            Map<String, Object> data = StartRoutes.open(user);
            data.put("member_id", member == null ? -1 : member.get("member_id"));
            return Store.row("access_token", call.store.issueToken(user), "user_data", data);
        };
        server.rest("POST", "auth/mobile/social/", social);
        server.rest("POST", "auth/mobile/anonsocial", social);

        // logout: the token stops working
        server.rest("POST", "auth/logout/", call -> {
            call.user();
            call.store.delete("tokens", "token", call.headers.get("access_token"));
            return Store.row("logout", true);
        });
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
