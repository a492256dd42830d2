/*
 * The venue server stand-in's calls for one area: Home, menu, canvases, sync, presence and pushes.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(VenueServer server) {
        // check-in at a location: table "checkins" holds the member's open check-ins
        server.rest("GET", "members/checkin/status/", call -> checkIn(call, call.need("location_id")));
        server.rest("POST", "members/checkin/create/", call -> {
            String location = call.need("location_id");
            call.store.get("locations", "location_id", location);
            if (!(Boolean) checkIn(call, location).get("has_checkin")) {
                call.store.insert("checkins", "checkin_id", Store.row("user_id", call.user().get("user_id"),
                        "location_id", Long.parseLong(location), "timestamp", System.currentTimeMillis() / 1000));
            }
            return checkIn(call, location);
        });
        server.rest("POST", "members/checkin/cancel/", call -> {
            String location = call.need("location_id");
            Object user = call.user().get("user_id");
            call.store.table("checkins").removeIf(c -> Store.same(c.get("user_id"), user) && Store.same(c.get("location_id"), location));
            return checkIn(call, location);
        });
        server.rest("POST", "members/checkin/validate/", call -> {
            Object cost = call.store.get("locations", "location_id", call.need("location_id")).get("checkin_cost");
            return Store.row("cost", cost == null ? 0 : cost);
        });

        // presence: table "presence" keeps each member's last report and where it places the member (the location whose
        // circle holds the GPS fix, or whose Wi-Fi the device is on)
        server.rest("POST", "presence/store/", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> location = locate(call);
            Map<String, Object> presence = call.store.find("presence", "user_id", user.get("user_id"));
            if (presence == null) presence = call.store.insert("presence", "presence_id", Store.row("user_id", user.get("user_id")));
            presence.putAll(Store.row("status", location == null ? "away" : "in_venue",
                    "location_id", location == null ? null : location.get("location_id"), "venue_id", call.param("venue_id"),
                    "device_id", call.param("device_id"), "timestamp", call.param("timestamp"), "wifi_name", call.param("wifi_name"),
                    "gps_latitude", call.param("gps_latitude"), "gps_longitude", call.param("gps_longitude")));
            return presence;
        });
        server.rest("GET", "presence/whereami/", call -> {
            Map<String, Object> presence = call.store.find("presence", "user_id", call.user().get("user_id"));
            Map<String, Object> location = presence == null ? null : call.store.find("locations", "location_id", presence.get("location_id"));
            return Store.row("status", location == null ? 0 : 1, "location",
                    location == null ? null : Store.row("id", location.get("location_id"), "name", location.get("name")));
        });

        // the device's push token and details, one row per device
        server.rest("POST", "users/devices/store/", call -> {
            Map<String, Object> user = call.user();
            call.store.delete("devices", "device_id", call.need("device_id"));
            return call.store.insert("devices", "row_id", Store.row("user_id", user.get("user_id"), "venue_id", call.param("venue_id"),
                    "device_id", call.param("device_id"), "push_notification_token", call.param("push_notification_token"),
                    "model", call.param("model"), "app_version", call.param("app_version"), "location", call.param("location")));
        });

        // the member agrees to the venue's custom terms
        server.rest("POST", "members/terms/agree", call -> {
            Map<String, Object> member = call.store.get("members", "member_id", call.need("member_id"));
            if (!Store.same(member.get("user_id"), call.user().get("user_id"))) throw new VenueServer.Fail(403, "Not your membership");
            member.put("custom_terms_agreed", System.currentTimeMillis() / 1000);
            return true;
        });

        // the member's invoices at the venue, in the older list's shape (the sync counts the due ones)
        server.rest("GET", "users/invoices/", call -> {
            Map<String, Object> member = call.store.get("members", "user_id", call.user().get("user_id"));
            List<Map<String, Object>> invoices = new ArrayList<>();
            for (Map<String, Object> invoice : call.store.where("invoices", "venue_id", call.need("venue_id"))) {
                if (!Store.same(invoice.get("member_id"), member.get("member_id")) || !"member".equals(call.param("type"))) continue;
                invoices.add(Store.row("invoice_id", invoice.get("invoice_id"), "number", invoice.get("number"),
                        "member_id", invoice.get("member_id"), "venue_id", invoice.get("venue_id"), "total", invoice.get("total"),
                        "due", invoice.get("is_due"), "overdue", invoice.get("is_overdue"),
                        "status", Boolean.TRUE.equals(invoice.get("is_paid")) ? 2 : Boolean.TRUE.equals(invoice.get("is_void")) ? 0 : 1));
            }
            return Store.row("invoices", invoices);
        });

        // the canvases' pages: the events of the member's location, each opening the venue's sign-up canvas; the
        // sign-up page sets the screen's action link; the page request carries a token (see canvas())
        server.page("/canvas/events", call -> {
            canvas(call, "events-tab");
            StringBuilder html = new StringBuilder("<h1>Events at ")
                    .append(call.store.get("locations", "location_id", call.need("location_id")).get("name")).append("</h1>");
            for (Map<String, Object> event : call.store.where("events", "location_id", call.need("location_id"))) {
                html.append("<button onclick='Android.canvasCommand(").append(VenueServer.GSON.toJson(VenueServer.GSON.toJson(
                        Store.row("command", "open", "payload", Store.row("client_id", "harbour-events", "identifier", "event-signup",
                                "context", Store.row("event_id", event.get("event_id"))))))).append(")'>")
                        .append(event.get("title")).append("</button>");
            }
            html.append("<a onclick='Android.canvasCommand(").append(VenueServer.GSON.toJson(VenueServer.GSON.toJson(Store.row(
                    "command", "openDeepLink", "payload", Store.row("url", "location/mapSelection?organization_id=" + canvas(call, "events-tab")
                            .get("organization_id")))))).append(")'>Other locations</a>");
            return VenueServer.Page.html(html.toString());
        });
        // a news article of the home screen's articles: its title and text, as its item gives them
        server.page("/news/{id}", call -> {
            for (Map<String, Object> group : call.store.where("home_groups", "__typename", "ContentGroupArticles")) {
                for (Map<String, Object> item : VenueServer.<List<Map<String, Object>>>cast(group.get("items"))) {
                    if (String.valueOf(item.get("url")).endsWith("/news/" + call.need("id"))) {
                        return VenueServer.Page.html("<h1>" + item.get("title") + "</h1><p>" + item.get("description") + "</p>");
                    }
                }
            }
            throw new VenueServer.Fail(404, "No news " + call.param("id"));
        });
        server.page("/canvas/guide", HomeRoutes::guide);
        server.page("/canvas/signup", call -> {
            canvas(call, "event-signup");
            Map<String, Object> event = call.store.get("events", "event_id", call.need("event_id"));
            String command = VenueServer.GSON.toJson(Store.row("command", "setActionLink",
                    "payload", Store.row("text", "Sign up for " + event.get("title"), "disabled", false)));
            return VenueServer.Page.html("<h1>" + event.get("title") + "</h1><script>Android.canvasCommand("
                    + VenueServer.GSON.toJson(command) + ")</script>");
        });
    }

    /** The venue's locations, as the house guide canvas lists them. */
    private static VenueServer.Page guide(VenueServer.Call call) {
        StringBuilder html = new StringBuilder("<h1>House guide</h1>");
        for (Map<String, Object> location : call.store.where("locations", "venue_id",
                canvas(call, "house-guide").get("organization_id"))) {
            html.append("<p>").append(location.get("name")).append(", ").append(location.get("address")).append("</p>");
        }
        return VenueServer.Page.html(html.toString());
    }

    /** The canvas a page belongs to, if the request carries its personal token or a member's access token (else 401). */
    private static Map<String, Object> canvas(VenueServer.Call call, String identification) {
        Map<String, Object> canvas = call.store.get("app_canvases", "identification", identification);
        String token = call.param("token");
        if (canvas.get("personal_token") != null && !Store.same(canvas.get("personal_token"), token)
                && (token == null || call.store.userByToken(token) == null)) {
            throw new VenueServer.Fail(401, "Unauthorized");
        }
        return canvas;
    }

    private static Map<String, Object> checkIn(VenueServer.Call call, String location) {
        Map<String, Object> user = call.user();
        Map<String, Object> member = call.store.find("members", "user_id", user.get("user_id"));
        boolean open = false;
        for (Map<String, Object> c : call.store.where("checkins", "user_id", user.get("user_id"))) {
            open |= Store.same(c.get("location_id"), location);
        }
        return Store.row("location_id", Long.parseLong(location), "has_checkin", open,
                "member_id", member == null ? null : member.get("member_id"), "org_id", 0);
    }

    /** The venue location whose circle holds the reported GPS fix, or whose Wi-Fi the device is on. */
    private static Map<String, Object> locate(VenueServer.Call call) {
        for (Map<String, Object> location : call.store.table("locations")) {
            Map<String, Object> wifi = VenueServer.cast(location.get("wifi_ip"));
            if (call.param("wifi_name") != null && wifi != null && ((List<?>) wifi.get("wifi")).contains(call.param("wifi_name"))) {
                return location;
            }
            if (call.param("gps_latitude") != null && location.get("latitude") != null) {
                double lat = Math.toRadians(Double.parseDouble(call.param("gps_latitude")));
                double lat0 = Math.toRadians(((Number) location.get("latitude")).doubleValue());
                double dLon = Math.toRadians(Double.parseDouble(call.param("gps_longitude")) - ((Number) location.get("longitude")).doubleValue());
                double metres = 6371000 * Math.acos(Math.min(1, Math.sin(lat) * Math.sin(lat0) + Math.cos(lat) * Math.cos(lat0) * Math.cos(dLon)));
                Object radius = location.get("geo_radius");
                if (metres <= Math.max(1, radius == null ? 0 : ((Number) radius).doubleValue())) return location;
            }
        }
        return null;
    }
}
