/*
 * The venue server stand-in's calls for one area: Bookings: resources, availability, drafts, commits, changes and favourites.
 * Tables: resource_types, resource_type_groups, resources, amenities, favorites, bookings (rows in the shape of the
 * schema's Booking type; people, resources and the location are held by id and resolved here).
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherResult;

final class BookingRoutes {

    private BookingRoutes() {
    }

    static void register(VenueServer server) {
        // ---------------------------------------------------------------- resources
        server.field("Query", "resourceTypes", call -> {
            List<Object> wanted = list(call.body.get("resource_type_id"));
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> type : call.store.table("resource_types")) {
                if (wanted.isEmpty() || contains(wanted, type.get("resource_type_id"))) types.add(type);
            }
            return Store.row("data", types);
        });
        server.field("ResourceType", "resource_count", call ->
                call.store.where("resources", "resource_type_id", call.source().get("resource_type_id")).size());
        server.field("ResourceType", "nonspecific_booking_group_count", call ->
                call.store.where("resource_type_groups", "resource_type_id", call.source().get("resource_type_id")).size());
        server.field("ResourceType", "type_groups", call ->
                call.store.where("resource_type_groups", "resource_type_id", call.source().get("resource_type_id")));
        server.field("ResourceTypeGroup", "resource_count", call ->
                call.store.where("resources", "resource_type_group_id", call.source().get("resource_type_group_id")).size());
        server.field("Query", "resource", call -> call.store.find("resources", "resource_id", call.need("resource_id")));
        server.field("Query", "resources", call -> {
            List<Map<String, Object>> found = search(call, VenueServer.cast(call.body.get("input")));
            return Store.row("total", found.size(), "data", found);
        });
        server.field("Resource", "location", call -> location(call.store, call.source().get("location_id")));
        server.field("Resource", "type", call -> call.store.find("resource_types", "resource_type_id", call.source().get("resource_type_id")));
        server.field("Resource", "type_group", call ->
                call.store.find("resource_type_groups", "resource_type_group_id", call.source().get("resource_type_group_id")));
        server.field("Resource", "amenities", call -> {
            List<Map<String, Object>> amenities = new ArrayList<>();
            for (Object id : list(call.source().get("amenity_id"))) amenities.add(call.store.find("amenities", "amenity_id", id));
            return amenities;
        });
        server.field("Resource", "is_favorite", call -> {
            Map<String, Object> user = call.userOrNull();
            return user != null && favorite(call.store, user, call.source().get("resource_id"));
        });
        server.field("Query", "resourceFilters", call -> {
            List<Object> types = list(call.body.get("resource_type_id"));
            List<Object> capacity = new ArrayList<>();
            double low = Double.MAX_VALUE, high = 0;
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> resource : call.store.table("resources")) {
                if (!types.isEmpty() && !contains(types, resource.get("resource_type_id"))) continue;
                if (!capacity.contains(resource.get("capacity"))) capacity.add(resource.get("capacity"));
                low = Math.min(low, ((Number) resource.get("booking_price_hour")).doubleValue());
                high = Math.max(high, ((Number) resource.get("booking_price_hour")).doubleValue());
                Object group = resource.get("resource_type_group_id");
                if (group != null) groups.add(Store.row("resource_type_group_id", group, "quantity", 1));
                Map<String, Object> type = call.store.find("resource_types", "resource_type_id", resource.get("resource_type_id"));
                if (days.isEmpty()) days.addAll(list(type.get("time_within_week_days")));
            }
            return Store.row("resource_type_groups", groups, "capacity", capacity,
                    "price_hour", high == 0 ? List.of() : List.of(low, high), "amenities", call.store.table("amenities"),
                    "time_slots", List.of(), "time_within_week_days", days);
        });
        server.field("Query", "resourceAvailabilityGroups", call -> {
            Map<String, Object> input = VenueServer.cast(call.body.get("input"));
            long start = num(input.get("start_timestamp"));
            long end = num(input.get("end_timestamp"));
            long min = input.get("min_duration_sec") == null ? 0 : num(input.get("min_duration_sec"));
            Object excluded = call.body.get("exclude_booking_id");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> resource : search(call, VenueServer.cast(input.get("resource")))) {
                List<Map<String, Object>> booked = new ArrayList<>();
                for (Map<String, Object> booking : live(call.store, resource.get("resource_id"), start, end)) {
                    if (Store.same(booking.get("booking_id"), excluded)) continue;
                    Map<String, Object> owner = call.store.find("users", "user_id", booking.get("user_id"));
                    booked.add(Store.row("start_timestamp", booking.get("start_timestamp"), "end_timestamp", booking.get("end_timestamp"),
                            "account_name", fullname(owner), "owner_name", fullname(owner)));
                }
                List<Map<String, Object>> free = free(start, end, booked, min);
                Object groupId = resource.get("resource_type_group_id");
                String key = groupId == null ? "r" + resource.get("resource_id") : "g" + groupId;
                Map<String, Object> group = groups.computeIfAbsent(key, k -> Store.row("name", groupId == null
                        ? resource.get("name") : call.store.find("resource_type_groups", "resource_type_group_id", groupId).get("name"),
                        "resources", new ArrayList<>(), "available_time_intervals", new ArrayList<>(), "available_time_slots", List.of()));
                List<Map<String, Object>> resources = VenueServer.cast(group.get("resources"));
                resources.add(Store.row("resource", resource, "available_time_intervals", free,
                        "service_hours", List.of(Store.row("start_timestamp", start, "end_timestamp", end)),
                        "booked", booked, "buffer", List.of(), "available_time_slots", List.of()));
                // a group is free where any of its resources is: the members' free times, joined below
                List<Map<String, Object>> intervals = VenueServer.cast(group.get("available_time_intervals"));
                for (Map<String, Object> time : free) intervals.add(new LinkedHashMap<>(time));
            }
            // a group is answered when it has free time, and at least quantity_from of its resources are free
            long quantity = call.body.get("quantity_from") == null ? 0 : num(call.body.get("quantity_from"));
            List<Map<String, Object>> answer = new ArrayList<>();
            for (Map<String, Object> group : groups.values()) {
                List<Map<String, Object>> intervals = VenueServer.cast(group.get("available_time_intervals"));
                intervals.sort((a, b) -> Long.compare(num(a.get("start_timestamp")), num(b.get("start_timestamp"))));
                for (int i = 1; i < intervals.size(); ) {
                    Map<String, Object> before = intervals.get(i - 1);
                    if (num(intervals.get(i).get("start_timestamp")) > num(before.get("end_timestamp"))) { i++; continue; }
                    before.put("end_timestamp", Math.max(num(before.get("end_timestamp")), num(intervals.remove(i).get("end_timestamp"))));
                }
                List<Map<String, Object>> members = VenueServer.cast(group.get("resources"));
                long free = members.stream().filter(r -> !((List<?>) r.get("available_time_intervals")).isEmpty()).count();
                if (!intervals.isEmpty() && free >= quantity) answer.add(group);
            }
            return answer;
        });

        // ---------------------------------------------------------------- bookings
        server.field("Query", "bookingsDraft", call -> bookingSet(call, false));
        server.field("Mutation", "bookingsCommit", call -> bookingSet(call, true));
        server.field("Query", "booking", call -> call.store.find("bookings", "booking_id", call.need("booking_id")));
        server.field("Query", "bookings", call -> {
            Map<String, Object> user = call.user();
            long now = System.currentTimeMillis() / 1000L;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> booking : call.store.table("bookings")) {
                long start = num(booking.get("start_timestamp")), end = num(booking.get("end_timestamp"));
                if (!Store.same(booking.get("user_id"), user.get("user_id")) && invitee(booking, user.get("user_id")) == null) continue;
                if (Boolean.TRUE.equals(booking.get("is_cancelled")) && !Boolean.TRUE.equals(call.body.get("include_cancelled"))) continue;
                if (Boolean.FALSE.equals(call.body.get("include_completed")) && end <= now) continue;
                if (Boolean.TRUE.equals(call.body.get("in_progress")) && (start > now || end <= now)) continue;
                if (call.body.get("start_timestamp_from") != null && start < num(call.body.get("start_timestamp_from"))) continue;
                if (call.body.get("start_timestamp_to") != null && start > num(call.body.get("start_timestamp_to"))) continue;
                if (call.body.get("end_timestamp_from") != null && end < num(call.body.get("end_timestamp_from"))) continue;
                if (call.body.get("booked_as") != null && !Store.same(call.body.get("booked_as"),
                        call.store.get("resources", "resource_id", list(booking.get("resource_id")).get(0)).get("booked_as"))) continue;
                found.add(booking);
            }
            boolean descending = String.valueOf(call.body.get("order")).endsWith("DESC");
            found.sort((a, b) -> Long.compare(num(a.get("start_timestamp")), num(b.get("start_timestamp"))) * (descending ? -1 : 1));
            int limit = call.body.get("limit") == null ? found.size() : (int) num(call.body.get("limit"));
            int page = call.body.get("page") == null ? 1 : (int) num(call.body.get("page"));
            int from = Math.min(found.size(), Math.max(0, (page - 1) * limit));
            return Store.row("total", found.size(), "data", found.subList(from, Math.min(found.size(), from + limit)));
        });
        server.field("Mutation", "bookingSetInviteeStatus", call -> {
            Map<String, Object> booking = call.store.get("bookings", "booking_id", call.need("booking_id"));
            Map<String, Object> invitee = invitee(booking, call.need("user_id"));
            if (invitee == null || !Store.same(call.user().get("user_id"), call.need("user_id"))) {
                throw new VenueServer.Fail(403, "You are not invited to this booking");
            }
            invitee.put("status", call.need("status"));
            return booking;
        });
        server.field("Booking", "resources", call -> {
            List<Map<String, Object>> resources = new ArrayList<>();
            for (Object id : list(call.source().get("resource_id"))) resources.add(call.store.find("resources", "resource_id", id));
            return resources;
        });
        server.field("Booking", "resource", call ->
                call.store.find("resources", "resource_id", list(call.source().get("resource_id")).get(0)));
        server.field("Booking", "location", call -> location(call.store, call.source().get("location_id")));
        server.field("Booking", "user", call -> user(call.store, call.source().get("user_id")));
        server.field("BookingInvitee", "user", call -> user(call.store, call.source().get("user_id")));
        server.field("BookingSet", "owner", call -> user(call.store, call.source().get("user_id")));
        server.field("BookingSet", "created_by_user", call -> user(call.store, call.source().get("user_id")));

        // the scheduler's busy blocks of one resource
        server.rest("GET", "bookings/workspace/", call -> {
            call.user();
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (Map<String, Object> booking : live(call.store, call.need("ws_id"), call.number("start"), call.number("end"))) {
                Map<String, Object> owner = call.store.find("users", "user_id", booking.get("user_id"));
                blocks.add(Store.row("start_timestamp", booking.get("start_timestamp"), "end_timestamp", booking.get("end_timestamp"),
                        "first_name", owner.get("name"), "last_name", owner.get("surname")));
            }
            return blocks;
        });
        // favourites
        server.rest("POST", "users/favorites/add/", call -> {
            Map<String, Object> user = call.user();
            Object resource = call.store.get("resources", "resource_id", call.need("workspace_id")).get("resource_id");
            if (!favorite(call.store, user, resource)) {
                call.store.table("favorites").add(Store.row("user_id", user.get("user_id"), "resource_id", resource));
            }
            return true;
        });
        server.rest("POST", "users/favorites/delete/", call -> {
            Map<String, Object> user = call.user();
            call.store.table("favorites").removeIf(f -> Store.same(f.get("user_id"), user.get("user_id"))
                    && Store.same(f.get("resource_id"), call.need("workspace_id")));
            return true;
        });
        // invitees: the venue's active members whose name or email holds the text
        server.rest("GET", "members/", call -> {
            call.user();
            String search = call.param("search") == null ? "" : call.param("search").toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> member : call.store.where("members", "venue_id", call.need("venue_id"))) {
                Map<String, Object> user = call.store.find("users", "user_id", member.get("user_id"));
                if (call.param("status") != null && !Store.same(member.get("status"), call.param("status"))) continue;
                if ((fullname(user) + " " + user.get("email")).toLowerCase().contains(search)) found.add(user);
            }
            return found;
        });
    }

    /** Answers a booking set: each element's new booking or change, priced; on commit the store keeps it. */
    private static Object bookingSet(VenueServer.Call call, boolean commit) {
        Map<String, Object> input = VenueServer.cast(call.body.get("input"));
        Map<String, Object> user = call.user();
        Map<String, Object> account = account(call, VenueServer.cast(input.get("account")), user);
        Map<String, Object> recurrence = VenueServer.cast(input.get("recurrence"));
        List<Object> skipped = recurrence == null ? List.of() : list(recurrence.get("skipped_timestamps"));
        List<Map<String, Object>> answer = new ArrayList<>();
        List<graphql.GraphQLError> errors = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000L;
        long session = now;
        for (Object item : list(input.get("bookings"))) {
            Map<String, Object> element = VenueServer.cast(item);
            if (element.get("booking_id") != null) {
                Map<String, Object> stored = call.store.get("bookings", "booking_id", element.get("booking_id"));
                boolean following = recurrence != null && "FOLLOWING".equals(String.valueOf(recurrence.get("scope")));
                for (Map<String, Object> booking : call.store.table("bookings")) {
                    boolean same = booking == stored || (following && stored.get("booking_session_id") != null
                            && Store.same(booking.get("booking_session_id"), stored.get("booking_session_id"))
                            && num(booking.get("start_timestamp")) > num(stored.get("start_timestamp")));
                    if (!same) continue;
                    Map<String, Object> changed = commit ? booking : new LinkedHashMap<>(booking);
                    change(call, changed, element, input, user, now);
                    answer.add(changed);
                }
                continue;
            }
            long start = num(element.get("start_timestamp")), end = num(element.get("end_timestamp"));
            for (long[] at : occurrences(start, end, recurrence)) {
                if (at[0] != start && skipped.stream().anyMatch(s -> num(s) == at[0])) continue;
                String clash = at[0] < now - 300 ? "Start time must be in the future" : null;
                for (Object resource : list(element.get("resource_id"))) {
                    if (clash == null && !live(call.store, resource, at[0], at[1]).isEmpty()) {
                        clash = call.store.get("resources", "resource_id", resource).get("name") + " is already booked at this time";
                    }
                }
                if (clash != null) {
                    errors.add(GraphqlErrorBuilder.newError(call.env).message(clash)
                            .extensions(Store.row("category", "booking", "start_timestamp", at[0])).build());
                    continue;
                }
                Map<String, Object> resource = call.store.get("resources", "resource_id", list(element.get("resource_id")).get(0));
                Map<String, Object> booking = Store.row("booking_id", null, "booking_session_id", session,
                        "start_timestamp", at[0], "end_timestamp", at[1], "ended_manually_timestamp", null, "ended_timestamp", null,
                        "resource_id", list(element.get("resource_id")), "location_id", resource.get("location_id"),
                        "user_id", user.get("user_id"), "account_id", account.get("account_id"),
                        "is_confirmed", true, "is_cancelled", false, "is_recurring", recurrence != null,
                        "is_recurrence_exception", false, "source", input.get("source"), "title", input.get("title"),
                        "notes", input.get("notes"), "invitees", invitees(call, element.get("invitees"), List.of()),
                        "create_online_meeting", Boolean.TRUE.equals(element.get("create_online_meeting")),
                        "external_id", element.get("external_id"), "recurrence", recurrence == null ? null : recurrence(recurrence));
                price(call.store, booking, account, allowanceOf(element.get("payment")), element.get("payment") == null);
                if (commit) call.store.insert("bookings", "booking_id", booking);
                answer.add(booking);
            }
        }
        Map<String, Object> set = Store.row("booking_session_id", session, "account", account, "user_id", user.get("user_id"),
                "recurrence", recurrence == null ? null : recurrence(recurrence), "bookings", answer);
        return DataFetcherResult.newResult().data(errors.isEmpty() || !answer.isEmpty() || !commit ? set : null).errors(errors).build();
    }

    /** An element's change of a stored booking: cancel, end, new times (repriced), title, notes, invitees. */
    private static void change(VenueServer.Call call, Map<String, Object> booking, Map<String, Object> element,
                               Map<String, Object> input, Map<String, Object> user, long now) {
        if (!Store.same(booking.get("user_id"), user.get("user_id"))) throw new VenueServer.Fail(403, "Only the organizer can change this booking");
        if (Boolean.TRUE.equals(element.get("is_cancelled")) || Boolean.TRUE.equals(element.get("is_canceled"))) booking.put("is_cancelled", true);
        if (Boolean.TRUE.equals(element.get("is_ended_manually"))) {
            booking.put("ended_manually_timestamp", now);
            booking.put("ended_timestamp", now);
            booking.put("end_timestamp", now);
        }
        if (element.get("start_timestamp") != null) {
            long start = num(element.get("start_timestamp")), end = num(element.get("end_timestamp"));
            for (Object resource : list(booking.get("resource_id"))) {
                for (Map<String, Object> other : live(call.store, resource, start, end)) {
                    if (!Store.same(other.get("booking_id"), booking.get("booking_id"))) {
                        throw new VenueServer.Fail(409, call.store.get("resources", "resource_id", resource).get("name") + " is already booked at this time");
                    }
                }
            }
            booking.put("start_timestamp", start);
            booking.put("end_timestamp", end);
        }
        if (input.get("title") != null) booking.put("title", input.get("title"));
        if (input.get("notes") != null) booking.put("notes", input.get("notes"));
        if (element.get("invitees") != null) booking.put("invitees", invitees(call, element.get("invitees"), list(booking.get("invitees"))));
        price(call.store, booking, call.store.find("accounts", "account_id", booking.get("account_id")), allowanceOf(booking.get("payment")), false);
    }

    /**
     * Price from the resource's hourly rate and the length (capped at its maximum), on the paying account; the allowance named
     * (one of the member's plans that covers the resource) pays the hours it has left, the rest is to pay. Where no payment is
     * asked for (best), the first plan with hours for the whole booking pays it and is listed first, else the invoice.
     */
    private static void price(Store store, Map<String, Object> booking, Map<String, Object> account, Object allowanceId, boolean best) {
        double hours = (num(booking.get("end_timestamp")) - num(booking.get("start_timestamp"))) / 3600.0;
        double rate = 0, total = 0;
        for (Object id : list(booking.get("resource_id"))) {
            Map<String, Object> resource = store.get("resources", "resource_id", id);
            rate = ((Number) resource.get("booking_price_hour")).doubleValue();
            double cost = rate * hours;
            Object max = resource.get("booking_price_max");
            total += max == null ? cost : Math.min(cost, ((Number) max).doubleValue());
        }
        total = Math.round(total * 100) / 100.0;
        booking.put("payment", payment(account, hours, rate, total));
        // the member may pay on any account they hold: their own and their teams'
        List<Map<String, Object>> available = new ArrayList<>();
        Map<String, Object> member = store.find("members", "user_id", booking.get("user_id"));
        if (member != null) {
            List<Map<String, Object>> accounts = new ArrayList<>(store.where("accounts", "member_id", member.get("member_id")));
            for (Map<String, Object> team : store.where("member_organizations", "member_id", member.get("member_id"))) {
                accounts.addAll(store.where("accounts", "team_id", team.get("organization_id")));
            }
            for (Map<String, Object> other : accounts) available.add(payment(other, hours, rate, total));
            Map<String, Object> own = store.find("accounts", "member_id", member.get("member_id"));
            for (Map<String, Object> allowance : allowances(store, member, booking)) {
                double used = Math.min(hours, ((Number) allowance.get("available")).doubleValue());
                Map<String, Object> paid = payment(own != null ? own : account, hours, rate, Math.round(total * (hours - used) / hours * 100) / 100.0);
                paid.put("allowance_usage", List.of(Store.row("allowance", allowance, "amount", used)));
                boolean covers = best && used == hours && !booking.containsKey("plan_usage");
                available.add(covers ? 0 : available.size(), paid);
                if (covers || Store.same(allowance.get("allowance_id"), allowanceId)) {
                    booking.put("payment", paid);
                    booking.put("plan_usage", List.of(Store.row("type", "MEMBER", "credit_used", used,
                            "plan_id", VenueServer.<Map<String, Object>>cast(allowance.get("plan_subscription")).get("plan_id"), "name", allowance.get("origin"))));
                }
            }
        }
        booking.put("available_payments", available.isEmpty() ? List.of(booking.get("payment")) : available);
        booking.put("cost", Store.row("total_amount", VenueServer.<Map<String, Object>>cast(booking.get("payment")).get("total"), "tax_amount", 0.0));
    }

    /**
     * The member's plans (member_plans) whose plan includes hours of the booking's resource type (the plan's allowance), as the
     * schema's Allowance for the month the booking starts in: its hours, and those left after the member's other bookings that
     * month paid with it.
     */
    private static List<Map<String, Object>> allowances(Store store, Map<String, Object> member, Map<String, Object> booking) {
        Object type = store.get("resources", "resource_id", list(booking.get("resource_id")).get(0)).get("resource_type_id");
        Calendar month = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        month.setTimeInMillis(num(booking.get("start_timestamp")) * 1000L);
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        long from = month.getTimeInMillis() / 1000L;
        month.add(Calendar.MONTH, 1);
        long to = month.getTimeInMillis() / 1000L;
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> held : store.where("member_plans", "member_id", member.get("member_id"))) {
            Map<String, Object> plan = store.find("plans", "plan_id", held.get("plan_id"));
            Map<String, Object> hours = plan == null ? null : VenueServer.cast(plan.get("allowance"));
            if (!Store.same(held.get("status"), 1) || hours == null || !contains(list(hours.get("resource_type_id")), type)) continue;
            String id = "plan-" + Store.text(held.get("member_plan_id"));
            double used = 0;
            for (Map<String, Object> other : store.table("bookings")) {
                long start = num(other.get("start_timestamp"));
                if (Store.same(other.get("booking_id"), booking.get("booking_id")) || Boolean.TRUE.equals(other.get("is_cancelled"))
                        || start < from || start >= to || !id.equals(allowanceOf(other.get("payment")))) continue;
                used += ((Number) ((Map<?, ?>) list(((Map<?, ?>) other.get("payment")).get("allowance_usage")).get(0)).get("amount")).doubleValue();
            }
            double total = ((Number) hours.get("total")).doubleValue();
            found.add(Store.row("allowance_id", id, "name", hours.get("name"), "description", hours.get("description"),
                    "origin", plan.get("name"), "discount", 0.0, "start_timestamp", from, "end_timestamp", to, "is_unlimited", false,
                    "total", total, "available", Math.max(0, total - used), "unit", hours.get("unit"),
                    "plan_subscription", Store.row("subscription_id", held.get("member_plan_id"), "subscription_type", "MEMBER",
                            "description", plan.get("name"), "start_timestamp", from, "end_timestamp", to, "active", true,
                            "plan_id", plan.get("plan_id"))));
        }
        return found;
    }

    /** The allowance a payment names: an input's allowance_usage allowance_id, or a priced payment's allowance; null for none. */
    private static Object allowanceOf(Object payment) {
        List<Object> usage = payment == null ? List.of() : list(((Map<?, ?>) payment).get("allowance_usage"));
        if (usage.isEmpty()) return null;
        Map<?, ?> first = (Map<?, ?>) usage.get(0);
        return first.get("allowance") == null ? first.get("allowance_id") : ((Map<?, ?>) first.get("allowance")).get("allowance_id");
    }

    private static Map<String, Object> payment(Map<String, Object> account, double hours, double rate, double total) {
        return Store.row("account", account, "allowance_usage", List.of(), "quantity", hours,
                "unit_amount", rate, "unit_amount_without_discount", rate, "price_description", String.format("%.2f / hour", rate),
                "tax_rate", 0.0, "tax", 0.0, "total", total);
    }

    /** The paying account: the one named, else the member's own (table accounts, by member_id). */
    private static Map<String, Object> account(VenueServer.Call call, Map<String, Object> input, Map<String, Object> user) {
        Object id = input == null ? null : input.get("account_id");
        Map<String, Object> account = id == null ? null : call.store.find("accounts", "account_id", id);
        if (account != null) return account;
        Map<String, Object> member = call.store.get("members", "user_id", user.get("user_id"));
        account = call.store.find("accounts", "member_id", member.get("member_id"));
        if (account == null) {
            account = call.store.insert("accounts", "account_id", Store.row("member_id", member.get("member_id"),
                    "name", fullname(user), "type", "MEMBER", "team_id", null));
        }
        return account;
    }

    /** Invitees by email (members of the store), keeping the status of those already invited. */
    private static List<Map<String, Object>> invitees(VenueServer.Call call, Object given, List<Object> before) {
        List<Map<String, Object>> invitees = new ArrayList<>();
        for (Object item : list(given)) {
            Map<String, Object> user = call.store.find("users", "email", ((Map<?, ?>) item).get("email"));
            if (user == null) continue;
            Object status = "PENDING";
            for (Object old : before) {
                if (Store.same(((Map<?, ?>) old).get("user_id"), user.get("user_id"))) status = ((Map<?, ?>) old).get("status");
            }
            invitees.add(Store.row("user_id", user.get("user_id"), "status", status));
        }
        return invitees;
    }

    /** The start and end of each occurrence of a repeat rule (the first only without one); an open rule stops at 10. */
    private static List<long[]> occurrences(long start, long end, Map<String, Object> recurrence) {
        List<long[]> times = new ArrayList<>();
        Map<String, Object> parts = recurrence == null ? null : VenueServer.cast(recurrence.get("parts"));
        if (parts == null) {
            times.add(new long[]{start, end});
            return times;
        }
        int count = parts.get("count") == null ? 10 : (int) num(parts.get("count"));
        long until = parts.get("until") == null ? Long.MAX_VALUE : num(parts.get("until"));
        int interval = parts.get("interval") == null ? 1 : Math.max(1, (int) num(parts.get("interval")));
        String freq = String.valueOf(parts.get("freq"));
        int field = freq.equals("DAILY") ? Calendar.DAY_OF_MONTH : freq.equals("WEEKLY") ? Calendar.WEEK_OF_YEAR
                : freq.equals("MONTHLY") ? Calendar.MONTH : Calendar.YEAR;
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        at.setTimeInMillis(start * 1000L);
        while (times.size() < count && at.getTimeInMillis() / 1000L <= until) {
            long s = at.getTimeInMillis() / 1000L;
            times.add(new long[]{s, s + end - start});
            at.add(field, interval);
        }
        return times;
    }

    private static Map<String, Object> recurrence(Map<String, Object> input) {
        Map<String, Object> parts = VenueServer.cast(input.get("parts"));
        return Store.row("rrule", input.get("rrule"), "parts", parts,
                "description", parts == null ? null : "Repeats " + String.valueOf(parts.get("freq")).toLowerCase());
    }

    /** The resources a search input names (type, group, ids, location, capacity, amenities, favourites, name, price). */
    private static List<Map<String, Object>> search(VenueServer.Call call, Map<String, Object> input) {
        List<Map<String, Object>> found = new ArrayList<>();
        Map<String, Object> in = input == null ? Map.of() : input;
        Map<String, Object> user = call.userOrNull();
        for (Map<String, Object> resource : call.store.table("resources")) {
            if (!matches(in.get("resource_id"), resource.get("resource_id"))) continue;
            if (!matches(in.get("resource_type_id"), resource.get("resource_type_id"))) continue;
            if (!matches(in.get("resource_group_id"), resource.get("resource_type_group_id"))
                    && !matches(in.get("resource_group_id"), resource.get("resource_type_id"))) continue;
            if (!matches(in.get("resource_type_group_id"), resource.get("resource_type_group_id"))) continue;
            if (!matches(in.get("location_id"), resource.get("location_id"))) continue;
            if (in.get("capacity_from") != null && num(resource.get("capacity")) < num(in.get("capacity_from"))) continue;
            if (!list(in.get("amenity_id")).stream().allMatch(a -> contains(list(resource.get("amenity_id")), a))) continue;
            if (Boolean.TRUE.equals(in.get("only_favorite")) && (user == null || !favorite(call.store, user, resource.get("resource_id")))) continue;
            if (in.get("name") != null && !String.valueOf(resource.get("name")).toLowerCase()
                    .contains(String.valueOf(in.get("name")).toLowerCase())) continue;
            double price = ((Number) resource.get("booking_price_hour")).doubleValue();
            if (in.get("price_hour_from") != null && price < ((Number) in.get("price_hour_from")).doubleValue()) continue;
            if (in.get("price_hour_to") != null && price > ((Number) in.get("price_hour_to")).doubleValue()) continue;
            found.add(resource);
        }
        return found;
    }

    /** The stored bookings of a resource that hold it within [start, end): not cancelled, not ended. */
    private static List<Map<String, Object>> live(Store store, Object resource, long start, long end) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> booking : store.table("bookings")) {
            if (Boolean.TRUE.equals(booking.get("is_cancelled")) || !contains(list(booking.get("resource_id")), resource)) continue;
            if (num(booking.get("start_timestamp")) < end && num(booking.get("end_timestamp")) > start) found.add(booking);
        }
        return found;
    }

    /** The parts of [start, end) outside the booked intervals that last at least min seconds. */
    private static List<Map<String, Object>> free(long start, long end, List<Map<String, Object>> booked, long min) {
        List<Map<String, Object>> sorted = new ArrayList<>(booked);
        sorted.sort((a, b) -> Long.compare(num(a.get("start_timestamp")), num(b.get("start_timestamp"))));
        List<Map<String, Object>> free = new ArrayList<>();
        long from = start;
        for (Map<String, Object> b : sorted) {
            long bs = num(b.get("start_timestamp"));
            if (bs - from >= Math.max(min, 1)) free.add(Store.row("start_timestamp", from, "end_timestamp", bs));
            from = Math.max(from, num(b.get("end_timestamp")));
        }
        if (end - from >= Math.max(min, 1)) free.add(Store.row("start_timestamp", from, "end_timestamp", end));
        return free;
    }

    private static Map<String, Object> location(Store store, Object id) {
        Map<String, Object> location = store.find("locations", "location_id", id);
        return location != null ? location : Store.row("location_id", id, "name", null, "timezone", null);
    }

    /** A user as the schema's User: the row, its full name and its picture set. */
    static Map<String, Object> user(Store store, Object id) {
        Map<String, Object> row = store.find("users", "user_id", id);
        if (row == null) return null;
        Map<String, Object> user = new LinkedHashMap<>(row);
        user.putIfAbsent("fullname", fullname(row));
        Object image = row.get("image") instanceof String ? row.get("image") : null;
        if (!(row.get("image") instanceof Map)) {
            user.put("image", Store.row("has_image", image != null, "thumb", image, "large", image, "round", image));
        }
        return user;
    }

    private static String fullname(Map<String, Object> user) {
        return user == null ? null : user.get("name") + " " + user.get("surname");
    }

    private static boolean favorite(Store store, Map<String, Object> user, Object resource) {
        for (Map<String, Object> f : store.where("favorites", "user_id", user.get("user_id"))) {
            if (Store.same(f.get("resource_id"), resource)) return true;
        }
        return false;
    }

    private static Map<String, Object> invitee(Map<String, Object> booking, Object userId) {
        for (Object item : list(booking.get("invitees"))) {
            if (Store.same(((Map<?, ?>) item).get("user_id"), userId)) return VenueServer.cast(item);
        }
        return null;
    }

    private static boolean matches(Object wanted, Object value) {
        List<Object> ids = list(wanted);
        return ids.isEmpty() || contains(ids, value);
    }

    private static boolean contains(List<Object> ids, Object value) {
        for (Object id : ids) if (Store.same(id, value)) return true;
        return false;
    }

    static List<Object> list(Object value) {
        if (value == null) return new ArrayList<>();
        if (value instanceof List) return VenueServer.cast(value);
        List<Object> one = new ArrayList<>();
        one.add(value);
        return one;
    }

    static long num(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(String.valueOf(value));
    }
}
