/*
 * The venue server stand-in's in-memory store: named tables of rows (maps), loaded from data.json at start. Rows
 * are served as they are (GraphQL reads their keys as fields), and the calls that change something change them.
 */
package server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables;

    private Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    /** The seed names the pages the stand-in serves by its own address, written {server} there. */
    static Store load(File file, String server) throws IOException {
        return new Store(VenueServer.GSON.fromJson(VenueServer.read(file).replace("{server}", server),
                new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() { }.getType()));
    }

    /** The rows of a table (an empty one is made if the seed has none). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field has this value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) return row;
        }
        return null;
    }

    /** The row whose field has this value; else the error envelope (404). */
    public Map<String, Object> get(String table, String field, Object value) {
        Map<String, Object> row = find(table, field, value);
        if (row == null) throw new VenueServer.Fail(404, "No " + table + " with " + field + " " + value);
        return row;
    }

    /** Every row whose field has this value. */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) rows.add(row);
        }
        return rows;
    }

    /** Adds the row under the next free number in its id field, and returns it. */
    public synchronized Map<String, Object> insert(String table, String idField, Map<String, Object> row) {
        long next = 1;
        for (Map<String, Object> other : table(table)) {
            Object id = other.get(idField);
            if (id instanceof Number) next = Math.max(next, ((Number) id).longValue() + 1);
        }
        row.put(idField, next);
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, String field, Object value) {
        return table(table).removeIf(row -> same(row.get(field), value));
    }

    /** A new access token for the user (table "tokens"). */
    public synchronized String issueToken(Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("token", UUID.randomUUID().toString().replace("-", ""));
        row.put("user_id", user.get("user_id"));
        table("tokens").add(row);
        return (String) row.get("token");
    }

    public synchronized Map<String, Object> userByToken(String token) {
        Map<String, Object> row = find("tokens", "token", token);
        return row == null ? null : find("users", "user_id", row.get("user_id"));
    }

    /** Two values that are the same as text (ids come as numbers from the seed and as text from requests). */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(text(a), text(b));
    }

    static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    /** A row of key/value pairs, in order. */
    public static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }
}
