/*
 * Stand-in for the venue's server (outside code that can't be had here): a small working replacement that the
 * tests and the start command run on a free loopback port. It serves the REST API under /api/ (envelope
 * {"status":{"code","message","detail"},"response":...}, token in the header access_token), GraphQL under /graphql
 * (graphql-java on schema.graphqls) and the web pages the app opens, all from one in-memory Store loaded from
 * data.json. Each area's calls are in its own class (StartRoutes, AuthRoutes, HomeRoutes, BookingRoutes, ConnectRoutes,
 * ShopRoutes); every answer is computed from the request and the store.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;

public final class VenueServer {

    /** The setting that points the app at a server (read by the app's ServerAddress). */
    public static final String SETTING = "optix.server";
    static final File HOME = new File("stubs/server");
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A REST call, GraphQL field or page: what it answers goes into the envelope (or is the page). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer: the status code and message the app reads from the envelope. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A page's answer: its type and bytes. */
    public static final class Page {
        final String type;
        final byte[] bytes;

        public Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public static Page html(String html) {
            return new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static VenueServer running;

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, DataFetcher>> fetchers = new HashMap<>();
    private GraphQL graphQL;
    private volatile Store store;

    /**
     * Starts the stand-in once (free loopback port), sets the setting and gives it a fresh store from data.json, so a
     * test that changes the store starts from the seed.
     */
    public static synchronized VenueServer start() {
        try {
            if (running == null) running = new VenueServer();
            System.setProperty(SETTING, running.url());
            running.store = Store.load(new File(HOME, "data.json"), running.url());
            return running;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private VenueServer() throws IOException {
        StartRoutes.register(this);
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        BookingRoutes.register(this);
        ConnectRoutes.register(this);
        ShopRoutes.register(this);
        graphQL = GraphQL.newGraphQL(schema()).build();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "venue-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /** A REST call under /api/: path segments in braces are parameters; a trailing slash doesn't matter. */
    public void rest(String method, String path, Handler handler) {
        routes.add(new Route(method, "/api/" + path, handler, false));
    }

    /** A page (or other web resource) outside the envelope; its handler returns a Page. */
    public void page(String path, Handler handler) {
        page("GET", path, handler);
    }

    /** A call of another method outside the envelope; its handler returns a Page. */
    public void page(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, true));
    }

    /** A GraphQL field of a type (Query, Mutation or any other), computed by the handler. */
    public void field(String type, String name, Handler handler) {
        fetchers.computeIfAbsent(type, k -> new HashMap<>()).put(name, env -> handler.handle(new Call(this, env)));
    }

    private graphql.schema.GraphQLSchema schema() throws IOException {
        TypeDefinitionRegistry types = new SchemaParser().parse(new File(HOME, "schema.graphqls"));
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (Map.Entry<String, Map<String, DataFetcher>> type : fetchers.entrySet()) {
            wiring.type(TypeRuntimeWiring.newTypeWiring(type.getKey()).dataFetchers(type.getValue()));
        }
        // an interface's object says its type in __typename
        types.getTypes(graphql.language.InterfaceTypeDefinition.class).forEach(i -> wiring.type(
                TypeRuntimeWiring.newTypeWiring(i.getName()).typeResolver(env ->
                        env.getSchema().getObjectType(String.valueOf(((Map<?, ?>) env.getObject()).get("__typename"))))));
        return new SchemaGenerator().makeExecutableSchema(types, wiring.build());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(this, exchange);
            if (call.path.equals("/graphql") && call.body.containsKey("query")) {
                respond(exchange, 200, "application/json", GSON.toJson(graphql(call)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Route route : routes) {
                if (route.matches(call)) {
                    answer(exchange, route, call);
                    return;
                }
            }
            envelope(exchange, 404, "Not found: " + call.method + " " + call.path, null);
        } catch (Exception e) {
            e.printStackTrace();
            envelope(exchange, 500, String.valueOf(e), null);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Route route, Call call) throws Exception {
        try {
            Object result = route.handler.handle(call);
            if (route.page) {
                Page page = (Page) result;
                respond(exchange, 200, page.type, page.bytes);
            } else {
                envelope(exchange, 200, "OK", result);
            }
        } catch (Fail fail) {
            envelope(exchange, fail.code, fail.getMessage(), null);
        }
    }

    private Map<String, Object> graphql(Call call) {
        Map<String, Object> request = call.body;
        Map<String, Object> variables = request.get("variables") instanceof Map
                ? cast(request.get("variables")) : new HashMap<>();
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query(String.valueOf(request.get("query")))
                .operationName((String) request.get("operationName"))
                .variables(variables)
                .graphQLContext(Map.of(Call.class, call))
                .build());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", result.getData());
        if (!result.getErrors().isEmpty()) {
            List<Map<String, Object>> errors = new ArrayList<>();
            for (GraphQLError error : result.getErrors()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("message", error.getMessage());
                if (error.getExtensions() != null) e.put("extensions", error.getExtensions());
                errors.add(e);
            }
            out.put("errors", errors);
        }
        return out;
    }

    private static void envelope(HttpExchange exchange, int code, String message, Object response) throws IOException {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("message", message);
        status.put("detail", code == 200 ? "" : message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("response", response);
        respond(exchange, code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean page;

        Route(String method, String path, Handler handler, boolean page) {
            this.method = method;
            this.parts = trim(path).split("/");
            this.handler = handler;
            this.page = page;
        }

        static String trim(String path) {
            return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        }

        boolean matches(Call call) {
            String[] given = trim(call.path).split("/");
            if (!method.equals(call.method) || given.length != parts.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) found.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
                else if (!parts[i].equals(given[i])) return false;
            }
            call.params.putAll(found);
            return true;
        }
    }

    /** One request: its parameters (path, query, form, JSON or multipart body, or GraphQL arguments). */
    public static final class Call {
        public final VenueServer server;
        public final Store store;
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        /** Every parameter as text: path, query string, form fields, JSON body's top level, multipart text parts. */
        public final Map<String, String> params = new HashMap<>();
        /** The JSON body (or the GraphQL arguments), as maps and lists. */
        public Map<String, Object> body = new HashMap<>();
        /** Multipart files by part name. */
        public final Map<String, byte[]> files = new HashMap<>();
        /** The GraphQL field's environment, for a field. */
        public final DataFetchingEnvironment env;

        Call(VenueServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.store = server.store;
            this.env = null;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            form(exchange.getRequestURI().getRawQuery());
            byte[] bytes = readAll(exchange.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/")) {
                multipart(bytes, type.substring(type.indexOf("boundary=") + 9));
            } else if (text.trim().startsWith("{")) {
                body = GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
                body.forEach((k, v) -> params.put(k, text(v)));
            } else {
                form(text);
            }
        }

        Call(VenueServer server, DataFetchingEnvironment env) {
            Call request = env.getGraphQlContext().get(Call.class);
            this.server = server;
            this.store = request.store;
            this.env = env;
            this.method = "GRAPHQL";
            this.path = env.getField().getName();
            this.headers.putAll(request.headers);
            this.body = env.getArguments();
            body.forEach((k, v) -> params.put(k, text(v)));
        }

        /** A parameter as text, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** A parameter the call can't do without: else the error envelope (400). */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Fail(400, "Missing " + name);
            return value;
        }

        public long number(String name) {
            return (long) Double.parseDouble(need(name));
        }

        /** The GraphQL field's parent object (a map of the store), for a nested field. */
        public Map<String, Object> source() {
            return cast(env.getSource());
        }

        /** The signed-in user that the access token names; a call without a valid one is unauthorized (401). */
        public Map<String, Object> user() {
            Map<String, Object> user = userOrNull();
            if (user == null) throw new Fail(401, "Unauthorized");
            return user;
        }

        public Map<String, Object> userOrNull() {
            String token = headers.get("access_token");
            if (token == null) token = params.get("access_token");
            return token == null ? null : store.userByToken(token);
        }

        private void form(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void multipart(byte[] bytes, String boundary) {
            String all = new String(bytes, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                int n = head.indexOf("name=\"");
                if (n < 0) continue;
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                if (head.contains("filename=")) files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                else params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static String text(Object v) {
            if (v == null) return null;
            if (v instanceof Map || v instanceof List) return GSON.toJson(v);
            if (v instanceof Double && (Double) v == Math.floor((Double) v)) return String.valueOf(((Double) v).longValue());
            return String.valueOf(v);
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
