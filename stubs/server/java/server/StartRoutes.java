/*
 * The venue server stand-in's calls for the start and sign-in: the mobile app check, the venue, its network and
 * locations, canvases, the membership check by email, email and password login, the user's venues, what the app
 * loads after login (member, user detail, venue plans, payment methods, custom properties) and the home screen.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.row;
import static server.Store.same;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(VenueServer server) {
        // an app older than the venue's min_app_version is told to update
        server.field("Query", "mobileAppCheck", call -> {
            Map<String, Object> check = row("message", null, "message_screen", null, "message_title", null,
                    "message_canvas_url", null, "message_dismissible", true, "message_link_to", null,
                    "message_link_text", null, "message_do_not_repeat_until", null, "should_authenticate", false,
                    "should_select_organization", false, "should_select_location", false);
            Map<String, Object> venue = call.store.find("venues", "venue_id", call.param("organization_id"));
            Object minimum = venue == null ? null : venue.get("min_app_version");
            if (minimum != null && older(call.param("app_version"), String.valueOf(minimum))) {
                check.put("message_screen", "UPDATE_APP");
                check.put("message_title", "Update required");
                check.put("message", "This version of the app is no longer supported. Please update it.");
                check.put("message_dismissible", false);
            }
            return check;
        });
        server.rest("GET", "venues/get/{id}/", call -> call.store.get("venues", "venue_id", call.need("id")));
        server.rest("GET", "venues/network/", call -> row("venues",
                listItems(call, call.store.where("venues", "network_venue_id", call.need("venue_id")), null)));
        // each location with its marketplace: the number of product collections sold there
        server.rest("GET", "venues/locations/", call -> {
            List<Map<String, Object>> locations = new ArrayList<>();
            for (Map<String, Object> location : call.store.where("locations", "venue_id", call.need("venue_id"))) {
                int count = 0;
                for (Map<String, Object> collection : call.store.where("product_collections", "venue_id", location.get("venue_id"))) {
                    if (ShopRoutes.atLocation(collection, Store.text(location.get("location_id")))) count++;
                }
                Map<String, Object> copy = new LinkedHashMap<>(location);
                copy.put("marketplace", row("main_collection", null, "collection_count", count));
                locations.add(copy);
            }
            return locations;
        });
        server.field("Query", "appCanvases", call -> call.store.where("app_canvases", "organization_id", call.param("organization_id")));
        server.field("Query", "me", call -> row("user", call.user()));

        // the membership check by email
        server.rest("GET", "users/status/", call -> {
            Map<String, Object> user = call.store.find("users", "email", call.need("email"));
            return row("exists", user == null ? 0 : 1, "status", user == null ? -1 : user.get("status"));
        });
        server.rest("GET", "users/search/", call -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> user : call.store.table("users")) {
                if (String.valueOf(user.get("email")).equalsIgnoreCase(call.need("email"))) users.add(open(user));
            }
            return row("users", users);
        });
        server.rest("POST", "members/mobile/exists", call -> member(call, call.store.find("users", "email", call.need("email")),
                call.need("venue_id")) != null);

        server.rest("POST", "auth/login/", call -> {
            Map<String, Object> user = call.store.find("users", "email", call.need("email"));
            if (user == null || !same(user.get("password"), call.need("password"))) {
                throw new VenueServer.Fail(402, "The email or password is incorrect.");
            }
            Map<String, Object> member = member(call, user, call.param("venue_id") != null ? call.param("venue_id") : 20723);
            Map<String, Object> data = open(user);
            data.put("member_id", member == null ? -1 : member.get("member_id"));
            return row("access_token", call.store.issueToken(user), "user_data", data);
        });
        server.rest("GET", "users/venues/", call -> {
            Map<String, Object> user = call.store.get("users", "email", call.need("email"));
            List<Map<String, Object>> venues = new ArrayList<>();
            List<Map<String, Object>> requested = new ArrayList<>();
            for (Map<String, Object> member : call.store.where("members", "user_id", user.get("user_id"))) {
                (same(member.get("status"), 0) ? requested : venues).add(call.store.find("venues", "venue_id", member.get("venue_id")));
            }
            return row("venues", listItems(call, venues, user), "requested_access_venues", listItems(call, requested, user));
        });

        // what the app loads after login
        server.rest("GET", "members/get/{id}", call -> {
            call.user();
            Map<String, Object> member = new LinkedHashMap<>(call.store.get("members", "member_id", call.need("id")));
            member.put("plans", call.store.where("member_plans", "member_id", member.get("member_id")));
            member.put("organizations", call.store.where("member_organizations", "member_id", member.get("member_id")));
            return member;
        });
        server.rest("GET", "members/profile/{id}/", call -> {
            call.user();
            return row("user", open(call.store.get("users", "user_id", call.need("id"))));
        });
        server.rest("GET", "plans/getPlans/", call -> row("plans", call.store.where("plans", "venue_id", call.need("venue_id"))));
        server.rest("GET", "payments/getPaymentMethods/", call -> {
            Map<String, Object> user = call.user();
            boolean team = call.param("org_id") != null;
            String field = team ? "org_id" : "member_id";
            Object owner = team ? call.param("org_id") : call.need("member_id");
            Map<String, Object> account = team ? call.store.find("organizations", "organization_id", owner)
                    : call.store.get("members", "member_id", owner);
            if (!team && !same(account.get("user_id"), user.get("user_id"))) throw new VenueServer.Fail(403, "Not your account");
            return row("payment_methods", call.store.where("payment_methods", field, owner),
                    "autopayments", account == null ? 0 : account.getOrDefault("autopayments", 0));
        });
        server.rest("GET", "properties/values/", call -> {
            call.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> group : call.store.where("property_groups", "venue_id", call.need("venue_id"))) {
                if (!same(group.get("is_public"), call.need("is_public"))) continue;
                List<Map<String, Object>> properties = new ArrayList<>();
                for (Map<String, Object> property : VenueServer.<List<Map<String, Object>>>cast(group.get("properties"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(property);
                    List<Map<String, Object>> values = new ArrayList<>();
                    for (Map<String, Object> value : call.store.where("property_values", "property_id", property.get("property_id"))) {
                        if (same(value.get("reference_id"), call.need("reference_id"))) values.add(value);
                    }
                    copy.put("values", values);
                    properties.add(copy);
                }
                groups.add(row("label", group.get("label"), "properties", properties));
            }
            return groups;
        });

        // the home screen: the venue's content groups for the location (or for every location)
        server.field("Query", "homeScreen", call -> {
            call.user();
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> group : call.store.where("home_groups", "organization_id", call.need("organization_id"))) {
                if (group.get("location_id") == null || same(group.get("location_id"), call.param("location_id"))) groups.add(group);
            }
            return row("groups", groups);
        });
    }

    /** A user as others may see it: without the password. */
    static Map<String, Object> open(Map<String, Object> user) {
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    /** The user's member row at the venue, or null. */
    private static Map<String, Object> member(VenueServer.Call call, Map<String, Object> user, Object venueId) {
        if (user == null) return null;
        for (Map<String, Object> member : call.store.where("members", "user_id", user.get("user_id"))) {
            if (same(member.get("venue_id"), venueId)) return member;
        }
        return null;
    }

    /** Venues as the venue lists show them: their locations and, for a user, the user's membership there. */
    static List<Map<String, Object>> listItems(VenueServer.Call call, List<Map<String, Object>> venues, Map<String, Object> user) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> venue : venues) {
            Map<String, Object> item = row("venue_id", venue.get("venue_id"), "name", venue.get("name"), "logo", venue.get("logo"),
                    "locations", call.store.where("locations", "venue_id", venue.get("venue_id")),
                    "custom_terms", venue.get("custom_terms"), "status", 1);
            Map<String, Object> member = member(call, user, venue.get("venue_id"));
            if (member != null) {
                item.put("membership", row("member_id", member.get("member_id"), "member_status", member.get("status"),
                        "user_status", user.get("status"), "require_custom_terms", venue.get("custom_terms") == null ? 0 : 1));
                item.put("requested_timestamp", member.getOrDefault("requested_timestamp", 0));
            }
            items.add(item);
        }
        return items;
    }

    /** Whether version a (such as "6.4.1") is older than b. */
    static boolean older(String a, String b) {
        if (a == null) return false;
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
