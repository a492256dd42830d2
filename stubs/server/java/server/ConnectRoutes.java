/*
 * The venue server stand-in's calls for one area: Connect, feed, teams, venue and resource assignments.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConnectRoutes {

    private ConnectRoutes() {
    }

    static void register(VenueServer server) {
        connect(server);
        feed(server);
        teams(server);
        assignments(server);
        // an issue report (multipart): the chosen issue and option, with a workspace, note and photo when attached
        server.rest("POST", "venues/issues/report/", call -> {
            Map<String, Object> me = call.user();
            call.store.insert("issue_reports", "issue_report_id", Store.row("user_id", me.get("user_id"),
                    "venue_id", call.number("venue_id"), "location_id", call.number("location_id"), "issue", call.need("issue"),
                    "option", call.need("option"), "workspace_id", call.param("workspace_id"), "note", call.param("note"),
                    "image_bytes", call.files.containsKey("image") ? call.files.get("image").length : 0));
            return true;
        });
    }

    // ------------------------------------------------------------------ connect: directory, profile, chat

    private static void connect(VenueServer server) {
        // the venue's members, with the presence and skills filters: location_id[i] keeps members present there,
        // skills[i] keeps members with every skill named
        server.rest("GET", "members/directory/users/", call -> {
            call.user();
            List<String> locations = indexed(call, "location_id");
            List<String> skills = indexed(call, "skills");
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> member : call.store.where("members", "venue_id", call.need("venue_id"))) {
                Map<String, Object> user = call.store.find("users", "user_id", member.get("user_id"));
                Map<String, Object> presence = call.store.find("presence", "user_id", member.get("user_id"));
                if (user == null) continue;
                if (!locations.isEmpty() && (presence == null || !locations.contains(Store.text(presence.get("location_id"))))) continue;
                if (!skillsOf(call.store, user.get("user_id")).containsAll(skills)) continue;
                members.add(member(call.store, member, user));
            }
            return Store.row("members", members);
        });
        server.rest("GET", "users/availableSkills", call -> {
            call.user();
            String search = call.param("search") == null ? "" : call.param("search").toLowerCase();
            List<String> names = new ArrayList<>();
            for (Map<String, Object> skill : call.store.table("user_skills")) {
                String name = (String) skill.get("skill");
                if (name.toLowerCase().contains(search) && !names.contains(name)) names.add(name);
            }
            List<Map<String, Object>> skills = new ArrayList<>();
            for (String name : names) skills.add(Store.row("name", name));
            return skills;
        });
        server.field("Query", "userProfile", call -> {
            Map<String, Object> user = call.store.get("users", "user_id", call.need("user_id"));
            Map<String, Object> profile = new LinkedHashMap<>(user);
            profile.put("fullname", user.get("name") + " " + user.get("surname"));
            profile.put("image", imageSet(user.get("image")));
            return profile;
        });

        // the signed-in user's conversations, keyed by the other person's user id: the last message of each
        server.rest("GET", "messages/history/", call -> {
            Object me = call.user().get("user_id");
            Map<String, Object> conversations = new LinkedHashMap<>();
            for (Map<String, Object> message : call.store.table("messages")) {
                boolean mine = Store.same(message.get("from_user_id"), me);
                if (!mine && !Store.same(message.get("to_user_id"), me)) continue;
                Object other = mine ? message.get("to_user_id") : message.get("from_user_id");
                Map<String, Object> person = call.store.find("users", "user_id", other);
                Map<String, Object> previous = VenueServer.cast(conversations.get(Store.text(other)));
                long unread = previous == null ? 0 : (Long) previous.get("unread_messages_count");
                if (!mine && Store.same(message.get("status"), 0)) unread++;
                conversations.put(Store.text(other), Store.row("name", person == null ? "" : person.get("name") + " " + person.get("surname"),
                        "last_message", message.get("message"), "created", message.get("created"),
                        "unread_messages_count", unread, "from_user_id", message.get("from_user_id"),
                        "image", person == null ? null : person.get("image")));
            }
            return conversations;
        });
        // the messages between the signed-in user and another; the other's messages are read from now on
        server.rest("GET", "messages/conversation/{id}", call -> {
            Object me = call.user().get("user_id");
            String other = call.need("id");
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> message : call.store.table("messages")) {
                if (Store.same(message.get("from_user_id"), me) && Store.same(message.get("to_user_id"), other)
                        || Store.same(message.get("from_user_id"), other) && Store.same(message.get("to_user_id"), me)) {
                    messages.add(new LinkedHashMap<>(message));
                    if (Store.same(message.get("to_user_id"), me)) message.put("status", 1);
                }
            }
            return messages;
        });
        server.rest("POST", "messages/create/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> to = call.store.get("users", "user_id", call.need("user_id"));
            Map<String, Object> message = call.store.insert("messages", "message_id", Store.row(
                    "from_user_id", me.get("user_id"), "to_user_id", to.get("user_id"), "venue_id", call.number("venue_id"),
                    "message", call.need("message"), "status", 0, "created", System.currentTimeMillis() / 1000,
                    "sender_name", me.get("name") + " " + me.get("surname"), "receiver_name", to.get("name") + " " + to.get("surname"),
                    "sender_title", me.get("title")));
            return Store.row("message", message);
        });
        server.rest("GET", "messages/unread", call -> {
            Object me = call.user().get("user_id");
            long unread = 0;
            for (Map<String, Object> message : call.store.where("messages", "to_user_id", me)) {
                if (Store.same(message.get("status"), 0)) unread++;
            }
            return unread;
        });

        // the Connect tab: the members present at the location as cards, then the venue's teams as rows
        server.rest("GET", "members/mobile/connect/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> mine = call.store.find("members", "user_id", me.get("user_id"));
            Object venue = mine == null ? null : mine.get("venue_id");
            List<Map<String, Object>> here = new ArrayList<>();
            for (Map<String, Object> presence : call.store.where("presence", "location_id", call.need("location_id"))) {
                Map<String, Object> member = call.store.find("members", "user_id", presence.get("user_id"));
                Map<String, Object> user = call.store.find("users", "user_id", presence.get("user_id"));
                if (member != null && user != null && Store.same(member.get("venue_id"), venue)) {
                    here.add(Store.row("type", "member", "member", member(call.store, member, user)));
                }
            }
            List<Map<String, Object>> teams = new ArrayList<>();
            for (Map<String, Object> team : call.store.where("organizations", "venue_id", venue)) {
                teams.add(Store.row("type", "organization", "organization", team, "label_text", team.get("industry")));
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            if (!here.isEmpty()) groups.add(Store.row("type", "member_cards", "title", "Here now", "order", 1, "items", here));
            if (!teams.isEmpty()) groups.add(Store.row("type", "profiles", "title", "Teams", "order", 2, "items", teams));
            return Store.row("groups", groups);
        });
    }

    // ------------------------------------------------------------------ feed: posts, likes, comments

    private static final int FEED_PAGE = 10;

    private static void feed(VenueServer server) {
        // the venue's posts at the location, newest first, FEED_PAGE a page (page 1 is the newest)
        server.rest("GET", "feed/list/", call -> {
            Map<String, Object> me = call.user();
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> post : call.store.where("feed_posts", "venue_id", call.need("venue_id"))) {
                if (Store.same(post.get("location_id"), call.need("location_id"))) posts.add(post);
            }
            posts.sort((a, b) -> Long.compare(((Number) b.get("created")).longValue(), ((Number) a.get("created")).longValue()));
            int from = (int) (call.number("page") - 1) * FEED_PAGE;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = Math.max(from, 0); i < Math.min(from + FEED_PAGE, posts.size()); i++) page.add(post(call, posts.get(i), me));
            return page;
        });
        server.rest("GET", "feed/post/{id}/", call ->
                post(call, call.store.get("feed_posts", "post_id", call.need("id")), call.user()));
        // a post (a form: the app's create-post screen attaches no picture)
        server.rest("POST", "feed/post/create/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> post = call.store.insert("feed_posts", "post_id", Store.row("venue_id", call.number("venue_id"),
                    "location_id", call.number("location_id"), "user_id", me.get("user_id"), "message", call.need("message"),
                    "created", System.currentTimeMillis() / 1000, "pinned", 0, "image", null));
            return post(call, post, me);
        });
        // a post's picture (a feed_images row), as the post's "image" attachment names it
        server.page("/feed/images/{id}", call ->
                new VenueServer.Page("image/jpeg", (byte[]) call.store.get("feed_images", "post_id", call.need("id")).get("bytes")));
        server.rest("POST", "feed/post/like/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> post = call.store.get("feed_posts", "post_id", call.need("post_id"));
            call.store.table("feed_likes").removeIf(like -> Store.same(like.get("post_id"), post.get("post_id"))
                    && Store.same(like.get("user_id"), me.get("user_id")));
            if (Store.same(call.need("like"), 1)) {
                call.store.table("feed_likes").add(Store.row("post_id", post.get("post_id"), "user_id", me.get("user_id")));
            }
            return true;
        });
        server.rest("GET", "feed/post/{id}/comments/", call -> {
            call.user();
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> comment : call.store.where("feed_comments", "post_id", call.need("id"))) comments.add(comment(call.store, comment));
            return comments;
        });
        server.rest("POST", "feed/comment/create/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> post = call.store.get("feed_posts", "post_id", call.need("post_id"));
            return comment(call.store, call.store.insert("feed_comments", "comment_id", Store.row("post_id", post.get("post_id"),
                    "user_id", me.get("user_id"), "message", call.need("message"), "created", System.currentTimeMillis() / 1000)));
        });
        server.rest("GET", "feed/post/{id}/likes/", call -> {
            call.user();
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> like : call.store.where("feed_likes", "post_id", call.need("id"))) {
                people.add(person(call.store.get("users", "user_id", like.get("user_id"))));
            }
            return people;
        });
    }

    /** A post as the feed gives it: an "image" attachment when it has a picture, the reader's like and the counts. */
    static Map<String, Object> post(VenueServer.Call call, Map<String, Object> post, Map<String, Object> me) {
        List<Map<String, Object>> attachments = new ArrayList<>();
        if (post.get("image") != null) {
            attachments.add(Store.row("type", "image", "url", post.get("image"), "title", null, "description", null,
                    "image", post.get("image"), "width", 640, "height", 480));
        }
        boolean liked = false;
        List<Map<String, Object>> likes = call.store.where("feed_likes", "post_id", post.get("post_id"));
        for (Map<String, Object> like : likes) liked |= Store.same(like.get("user_id"), me.get("user_id"));
        return Store.row("type", "post", "post_id", post.get("post_id"), "message", post.get("message"),
                "created", post.get("created"), "attachments", attachments,
                "author", person(call.store.get("users", "user_id", post.get("user_id"))), "liked", liked ? 1 : 0,
                "like_count", likes.size(), "comment_count", call.store.where("feed_comments", "post_id", post.get("post_id")).size(),
                "pinned", post.get("pinned"));
    }

    static Map<String, Object> comment(Store store, Map<String, Object> comment) {
        Map<String, Object> row = new LinkedHashMap<>(comment);
        row.put("user", person(store.get("users", "user_id", comment.get("user_id"))));
        return row;
    }

    static Map<String, Object> person(Map<String, Object> user) {
        Object image = user.get("image");
        return Store.row("user_id", user.get("user_id"), "name", user.get("name"), "surname", user.get("surname"),
                "images", image == null ? null : Store.row("thumb", image, "image", image, "circle", image));
    }

    // ------------------------------------------------------------------ teams: organizations, their people and plans

    private static final String[] TEAM_FIELDS = {"name", "profile", "address", "address2", "city", "postcode", "country",
            "tax_number", "website", "twitter", "industry", "hq_city"};

    private static void teams(VenueServer server) {
        server.rest("GET", "users/organizations/", call -> {
            Map<String, Object> me = call.user();
            List<Map<String, Object>> teams = new ArrayList<>();
            for (Map<String, Object> person : call.store.where("organization_members", "user_id", me.get("user_id"))) {
                Map<String, Object> team = call.store.find("organizations", "organization_id", person.get("organization_id"));
                if (team == null || !Store.same(team.get("venue_id"), call.need("venue_id"))) continue;
                if (Store.same(call.param("only_admin"), 1) && !Store.same(person.get("admin"), 1)) continue;
                teams.add(team(call, team, me));
            }
            return Store.row("organizations", teams);
        });
        server.rest("GET", "organizations/get/{id}", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> team = team(call, call.store.get("organizations", "organization_id", call.need("id")), me);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> plan : call.store.where("team_plans", "organization_id", team.get("organization_id"))) {
                if (!Store.same(plan.get("status"), 2)) plans.add(plan);
            }
            team.put("plans", plans);
            return team;
        });
        server.rest("GET", "organizations/directory/", call -> {
            Map<String, Object> me = call.user();
            List<Map<String, Object>> teams = new ArrayList<>();
            for (Map<String, Object> team : call.store.where("organizations", "venue_id", call.need("venue_id"))) {
                if (Boolean.TRUE.equals(team.get("list_on_directory"))) teams.add(team(call, team, me));
            }
            return teams;
        });
        server.rest("GET", "organizations/availableSpecialties", call -> {
            call.user();
            String search = call.param("search") == null ? "" : call.param("search").toLowerCase();
            List<String> names = new ArrayList<>();
            for (Map<String, Object> team : call.store.table("organizations")) {
                for (Object name : (List<?>) team.getOrDefault("specialties", new ArrayList<>())) {
                    if (String.valueOf(name).toLowerCase().contains(search) && !names.contains(name)) names.add((String) name);
                }
            }
            List<Map<String, Object>> specialties = new ArrayList<>();
            for (String name : names) specialties.add(Store.row("name", name));
            return specialties;
        });
        server.rest("POST", "venues/organizations/create/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> admin = call.body.get("admin") instanceof Map ? VenueServer.cast(call.body.get("admin")) : null;
            Map<String, Object> adminUser = admin == null ? me : call.store.get("users", "email", admin.get("email"));
            Map<String, Object> team = call.store.insert("organizations", "organization_id", Store.row("venue_id", call.number("venue_id"),
                    "name", call.need("name"), "specialties", new ArrayList<>(), "list_on_directory", true));
            call.store.insert("organization_members", "people_id", Store.row("organization_id", team.get("organization_id"),
                    "user_id", adminUser.get("user_id"), "admin", 1));
            teamLinks(call.store, team);
            return team(call, team, me);
        });
        server.rest("POST", "organizations/update/", call -> {
            Map<String, Object> team = adminTeam(call);
            for (String field : TEAM_FIELDS) if (call.param(field) != null) team.put(field, call.param(field));
            if (call.param("specialties") != null) {
                List<String> specialties = new ArrayList<>();
                for (String name : call.param("specialties").split(",")) if (!name.isEmpty()) specialties.add(name);
                team.put("specialties", specialties);
            }
            return true;
        });
        server.rest("POST", "organizations/delete/", call -> {
            Map<String, Object> team = adminTeam(call);
            call.store.delete("organizations", "organization_id", team.get("organization_id"));
            call.store.delete("organization_members", "organization_id", team.get("organization_id"));
            teamLinks(call.store, team);
            return true;
        });
        // the logo comes base64-encoded in "file"; it is served at /organizations/logos/{id}
        server.rest("POST", "organizations/upload/logo/", call -> {
            Map<String, Object> team = adminTeam(call);
            call.store.delete("team_logos", "organization_id", team.get("organization_id"));
            call.store.table("team_logos").add(Store.row("organization_id", team.get("organization_id"),
                    "bytes", java.util.Base64.getMimeDecoder().decode(call.need("file"))));
            team.put("logo", call.server.url() + "/organizations/logos/" + team.get("organization_id"));
            return Store.row("logo_url", team.get("logo"));
        });
        server.page("/organizations/logos/{id}", call ->
                new VenueServer.Page("image/jpeg", (byte[]) call.store.get("team_logos", "organization_id", call.need("id")).get("bytes")));
        server.rest("GET", "organizations/people/organization/", call -> {
            call.user();
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> person : call.store.where("organization_members", "organization_id", call.need("org_id"))) {
                Map<String, Object> user = call.store.find("users", "user_id", person.get("user_id"));
                if (user == null) continue;
                people.add(Store.row("user_id", user.get("user_id"), "org_id", person.get("organization_id"),
                        "people_id", person.get("people_id"), "name", user.get("name"), "surname", user.get("surname"),
                        "email", user.get("email"), "status", user.get("status"), "image", user.get("image"),
                        "large_image", user.get("image"), "admin", person.get("admin")));
            }
            return Store.row("people", people);
        });
        // users[] of {user_id, registered} or {name, surname, email}: people who have no account yet are added by email
        server.rest("POST", "organizations/people/invite/", call -> {
            Map<String, Object> team = adminTeam(call);
            for (Object entry : (List<?>) call.body.get("users")) {
                Map<String, Object> invited = VenueServer.cast(entry);
                Map<String, Object> user = invited.get("user_id") != null
                        ? call.store.find("users", "user_id", invited.get("user_id")) : call.store.find("users", "email", invited.get("email"));
                if (user == null) {
                    user = call.store.insert("users", "user_id", Store.row("email", invited.get("email"),
                            "name", invited.get("name"), "surname", invited.get("surname"), "status", 0));
                }
                if (memberOf(call.store, team.get("organization_id"), user.get("user_id")) == null) {
                    call.store.insert("organization_members", "people_id", Store.row("organization_id", team.get("organization_id"),
                            "user_id", user.get("user_id"), "admin", 0));
                }
            }
            teamLinks(call.store, team);
            return true;
        });
        server.rest("POST", "organizations/people/delete/", call -> {
            Map<String, Object> person = call.store.get("organization_members", "people_id", call.need("people_id"));
            call.params.put("org_id", Store.text(person.get("organization_id")));
            Map<String, Object> team = adminTeam(call);
            call.store.delete("organization_members", "people_id", person.get("people_id"));
            teamLinks(call.store, team);
            return true;
        });
        server.rest("POST", "organizations/admins/add/", call -> setAdmin(call, 1));
        server.rest("POST", "organizations/admins/revoke/", call -> setAdmin(call, 0));
        server.rest("POST", "organizations/people/update/", call -> {
            Map<String, Object> me = call.user();
            Map<String, Object> team = call.store.get("organizations", "organization_id", call.need("org_id"));
            if (memberOf(call.store, team.get("organization_id"), me.get("user_id")) == null) throw new VenueServer.Fail(403, "Not in this team");
            team.put("list_on_directory", Store.same(call.need("list_on_directory"), 1));
            return true;
        });
    }

    /** A team as the app reads it: the row, the reader's admin flag, its size and its people as directory members. */
    static Map<String, Object> team(VenueServer.Call call, Map<String, Object> team, Map<String, Object> me) {
        Map<String, Object> row = new LinkedHashMap<>(team);
        Map<String, Object> mine = memberOf(call.store, team.get("organization_id"), me.get("user_id"));
        row.put("admin", mine != null && Store.same(mine.get("admin"), 1) ? "1" : "0");
        List<Map<String, Object>> people = new ArrayList<>();
        for (Map<String, Object> person : call.store.where("organization_members", "organization_id", team.get("organization_id"))) {
            Map<String, Object> user = call.store.find("users", "user_id", person.get("user_id"));
            Map<String, Object> member = call.store.find("members", "user_id", person.get("user_id"));
            if (user != null) people.add(member(call.store, member == null ? Store.row() : member, user));
        }
        row.put("people", people);
        row.put("member_size", people.size());
        return row;
    }

    /** The start routes' member_organizations rows (a member's teams, read with the member) follow the team's people. */
    static void teamLinks(Store store, Map<String, Object> team) {
        store.delete("member_organizations", "organization_id", team.get("organization_id"));
        for (Map<String, Object> person : store.where("organization_members", "organization_id", team.get("organization_id"))) {
            Map<String, Object> member = store.find("members", "user_id", person.get("user_id"));
            if (member == null || store.find("organizations", "organization_id", team.get("organization_id")) == null) continue;
            store.table("member_organizations").add(Store.row("member_id", member.get("member_id"), "organization_id",
                    team.get("organization_id"), "name", team.get("name"), "admin", Store.text(person.get("admin")), "membership_status", "1"));
        }
    }

    static Map<String, Object> memberOf(Store store, Object teamId, Object userId) {
        for (Map<String, Object> person : store.where("organization_members", "organization_id", teamId)) {
            if (Store.same(person.get("user_id"), userId)) return person;
        }
        return null;
    }

    /** The team named by org_id, when the signed-in user administers it (else 403). */
    static Map<String, Object> adminTeam(VenueServer.Call call) {
        Map<String, Object> team = call.store.get("organizations", "organization_id", call.need("org_id"));
        Map<String, Object> mine = memberOf(call.store, team.get("organization_id"), call.user().get("user_id"));
        if (mine == null || !Store.same(mine.get("admin"), 1)) throw new VenueServer.Fail(403, "Only the team's admins can do this");
        return team;
    }

    static Object setAdmin(VenueServer.Call call, int admin) {
        Map<String, Object> team = adminTeam(call);
        Map<String, Object> person = memberOf(call.store, team.get("organization_id"), call.need("user_id"));
        if (person == null) throw new VenueServer.Fail(404, "Not in this team");
        person.put("admin", admin);
        teamLinks(call.store, team);
        return true;
    }

    // ------------------------------------------------------------------ resource assignments

    private static void assignments(VenueServer server) {
        // the signed-in member's assignments at the venue: their own account's and their teams' accounts'
        server.field("Query", "assignments", call -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> assignment : call.store.where("assignments", "venue_id", call.need("organization_id"))) {
                if (ownAssignment(call, assignment)) mine.add(assignment(call.store, assignment));
            }
            mine.sort((a, b) -> Long.compare(((Number) b.get("start_timestamp")).longValue(), ((Number) a.get("start_timestamp")).longValue()));
            return Store.row("total", mine.size(), "data", mine);
        });
        server.field("Query", "assignment", call -> {
            Map<String, Object> assignment = call.store.get("assignments", "assignment_id", call.need("assignment_id"));
            if (!ownAssignment(call, assignment)) throw new VenueServer.Fail(403, "Not your assignment");
            return assignment(call.store, assignment);
        });
    }

    static boolean ownAssignment(VenueServer.Call call, Map<String, Object> assignment) {
        Map<String, Object> account = call.store.find("accounts", "account_id", assignment.get("account_id"));
        Map<String, Object> member = call.store.find("members", "user_id", call.user().get("user_id"));
        if (account == null || member == null) return false;
        if (Store.same(account.get("member_id"), member.get("member_id"))) return true;
        for (Map<String, Object> link : call.store.where("member_organizations", "member_id", member.get("member_id"))) {
            if (Store.same(link.get("organization_id"), account.get("team_id"))) return true;
        }
        return false;
    }

    /** An assignment with its account, payer and the resource's location. */
    static Map<String, Object> assignment(Store store, Map<String, Object> assignment) {
        Map<String, Object> row = new LinkedHashMap<>(assignment);
        Map<String, Object> resource = new LinkedHashMap<>(VenueServer.cast(assignment.get("resource")));
        resource.put("location", store.find("locations", "location_id", resource.get("location_id")));
        row.put("resource", resource);
        row.put("account", store.find("accounts", "account_id", assignment.get("account_id")));
        row.put("payer_account", store.find("accounts", "account_id", assignment.get("payer_account_id")));
        return row;
    }

    /** The directory's view of a member: the user's fields, the member's ids and their presence. */
    static Map<String, Object> member(Store store, Map<String, Object> member, Map<String, Object> user) {
        Map<String, Object> presence = store.find("presence", "user_id", user.get("user_id"));
        Map<String, Object> location = presence == null ? null : store.find("locations", "location_id", presence.get("location_id"));
        return Store.row("member_id", member.get("member_id"), "user_id", user.get("user_id"), "name", user.get("name"),
                "surname", user.get("surname"), "email", user.get("email"), "image", user.get("image"),
                "images", user.get("image") == null ? new ArrayList<>() : Store.row("large", user.get("image"), "xlarge", user.get("image")),
                "status", Store.text(member.get("status")), "type", "member", "company", user.get("company"),
                "title", user.get("title"), "city", user.get("city"),
                "presence", Store.row("status", presence == null ? "unknown" : presence.get("status"),
                        "location", location == null ? null : Store.row("id", location.get("location_id"), "name", location.get("name"))));
    }

    static List<String> skillsOf(Store store, Object userId) {
        List<String> skills = new ArrayList<>();
        for (Map<String, Object> skill : store.where("user_skills", "user_id", userId)) skills.add((String) skill.get("skill"));
        return skills;
    }

    /** The values of list parameters sent as name[0], name[1], ... */
    static List<String> indexed(VenueServer.Call call, String name) {
        List<String> values = new ArrayList<>();
        for (int i = 0; call.param(name + "[" + i + "]") != null; i++) values.add(call.param(name + "[" + i + "]"));
        return values;
    }

    static Map<String, Object> imageSet(Object url) {
        return Store.row("has_image", url != null, "thumb", url, "thumb_2x", url, "large", url, "large_2x", url,
                "xlarge", url, "xlarge_2x", url, "round", url, "round_2x", url);
    }
}
