/*
 * The venue server stand-in's calls for one area: Home, menu, canvases, sync, presence and pushes.
 */
package server;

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

        // presence: each report is stored with the location it places the member at (GPS within the radius, or Wi-Fi)
        server.rest("POST", "presence/store/", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> location = locate(call);
            Map<String, Object> report = Store.row("user_id", user.get("user_id"), "venue_id", call.param("venue_id"),
                    "device_id", call.param("device_id"), "timestamp", call.param("timestamp"),
                    "wifi_name", call.param("wifi_name"), "gps_latitude", call.param("gps_latitude"),
                    "gps_longitude", call.param("gps_longitude"),
                    "location_id", location == null ? null : location.get("location_id"));
            return call.store.insert("presence", "presence_id", report);
        });
        server.rest("GET", "presence/whereami/", call -> {
            Object user = call.user().get("user_id");
            Map<String, Object> last = null;
            for (Map<String, Object> report : call.store.where("presence", "user_id", user)) last = report;
            Map<String, Object> location = last == null ? null : call.store.find("locations", "location_id", last.get("location_id"));
            return Store.row("status", location == null ? 0 : 1, "location",
                    location == null ? null : Store.row("id", location.get("location_id"), "name", location.get("name")));
        });

        // the member (its status decides whether the session stays)
        server.rest("GET", "members/get/{id}", call -> {
            call.user();
            return call.store.get("members", "member_id", call.need("id"));
        });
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
