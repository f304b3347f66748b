/*
 * The local stand-in for the app's wallpaper web service. The tests and the program's start run it
 * inside their own JVM (ensureStarted) and the app's base URL setting points at it; main() runs it
 * standalone. It serves the service's JSON API and its images over data/wallpapers.json, data/stock
 * and data/category_img. The data file is only read: counters, users, favourites, downloads and
 * gradients live in memory for the life of the JVM.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class WallpaperServer {
    private static final int PAGE = 30;
    /** JVM-wide state lives in System properties: several Robolectric sandboxes may load this class. */
    private static final String STARTED = "stub.server.started.", FAIL_COUNT = "stub.server.failCount",
            FAIL_STATUS = "stub.server.failStatus";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // The data file's shapes ("featured" and "models" are server-only fields).
    static final class Data { List<Cat> categories; List<Model> models; List<Wall> wallpapers; }
    static final class Cat { int id, popular; String name, thumb; }
    static final class Model { int id, flagship; String name, category; }
    static final class Wall { int id, downloads, views; String name, category, size, thumbUrl, imgUrl, date; boolean featured; int[] models; }
    // In-memory state.
    static final class User { String id, firstName; }
    /** A favourite or a download record of a user. */
    static final class Rec {
        final String id, userId; final Wall wall;
        Rec(String id, String userId, Wall wall) { this.id = id; this.userId = userId; this.wall = wall; }
    }
    static final class Grad { String id, userId, colors, angle; int type, radius; }
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private static final Comparator<Wall> NEWEST = Comparator.comparing((Wall w) -> w.date).thenComparingInt(w -> w.id).reversed();
    private static final Comparator<Wall> BY_VIEWS = Comparator.comparingInt((Wall w) -> -w.views).thenComparingInt(w -> w.id);
    private static final Comparator<Wall> BY_DOWNLOADS = Comparator.comparingInt((Wall w) -> -w.downloads).thenComparingInt(w -> w.id);

    private final File dir;
    private final Data data;
    private final Map<String, User> usersById = new HashMap<>(), usersByGoogleId = new HashMap<>();
    private final Map<String, Rec> favorites = new LinkedHashMap<>(), downloads = new LinkedHashMap<>();
    private final Map<String, Grad> gradients = new LinkedHashMap<>();
    private int nextUser = 1, nextDownload = 1, nextGradient = 1;
    private final Random random = new Random();

    private WallpaperServer(File dir) throws IOException {
        this.dir = dir;
        try (Reader r = Files.newBufferedReader(new File(dir, "wallpapers.json").toPath(), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        }
    }

    /** Starts the server once per JVM and returns its base URL, "http://localhost:<port>/". */
    public static String ensureStarted() {
        int port = Integer.getInteger("stub.server.port", 8077);
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED + port) == null) {
                File dir = new File(System.getProperty("stub.server.data", "stubs/server/data"));
                try {
                    start(port, dir);
                } catch (BindException e) {
                    // Already running on that port (another class loader's copy or a standalone run).
                } catch (IOException e) {
                    throw new IllegalStateException("stub server: cannot start on port " + port + " with data " + dir.getAbsolutePath(), e);
                }
                System.setProperty(STARTED + port, "true");
            }
        }
        return "http://localhost:" + port + "/";
    }

    /** The next {@code count} API requests (not image requests) answer {@code status} with an ErrorInfo body. */
    public static void failNextRequests(int count, int status) {
        synchronized (System.getProperties()) {
            System.setProperty(FAIL_STATUS, String.valueOf(status));
            System.setProperty(FAIL_COUNT, String.valueOf(Math.max(0, count)));
        }
    }

    /** Runs it standalone until killed; optional args: port, data directory. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 8077);
        start(port, new File(args.length > 1 ? args[1] : System.getProperty("stub.server.data", "stubs/server/data")));
        System.out.println("http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    private static void start(int port, File dir) throws IOException {
        WallpaperServer s = new WallpaperServer(dir);
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the starting thread: keep it from holding the JVM open.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The status to fail this request with, or 0. */
    private static int takeFailure() {
        synchronized (System.getProperties()) {
            int n = Integer.getInteger(FAIL_COUNT, 0);
            if (n <= 0) return 0;
            System.setProperty(FAIL_COUNT, String.valueOf(n - 1));
            return Integer.getInteger(FAIL_STATUS, 500);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            int status = 200;
            Object body;
            try {
                List<String> seg = new ArrayList<>();
                for (String s : ex.getRequestURI().getRawPath().split("/")) {
                    if (!s.isEmpty()) seg.add(decode(s.replace("+", "%2B")));
                }
                if (seg.size() == 2 && (seg.get(0).equals("stock") || seg.get(0).equals("category_img"))) {
                    image(ex, seg.get(0), seg.get(1));
                    return;
                }
                int fail = takeFailure();
                if (fail != 0) throw new HttpError(fail, "Failing on request (stub failNextRequests)");
                String method = ex.getRequestMethod();
                Map<String, String> query = params(ex.getRequestURI().getRawQuery());
                Map<String, String> form = method.equals("POST")
                        ? params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : Map.of();
                synchronized (this) {
                    body = route(method, seg, query, form);
                }
            } catch (HttpError e) {
                status = e.status;
                body = info(e.status, e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                body = info(500, "Server error: " + e);
            }
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(String m, List<String> s, Map<String, String> q, Map<String, String> f) {
        int n = s.size();
        String a = n > 0 ? s.get(0) : "", b = n > 1 ? s.get(1) : "", c = n > 2 ? s.get(2) : "";
        if (n == 2 && a.equals("wallpapers")) {
            need(m, "GET");
            switch (b) {
                case "latest": return page(walls(w -> true, NEWEST), q);
                case "popular": {
                    String sort = q.get("sort");
                    if (!"views".equals(sort) && !"downloads".equals(sort)) throw bad("sort must be views or downloads");
                    return page(walls(w -> true, sort.equals("views") ? BY_VIEWS : BY_DOWNLOADS), q);
                }
                case "featured": return page(walls(w -> w.featured, NEWEST), q);
                case "random": {
                    List<Wall> all = new ArrayList<>(data.wallpapers);
                    Collections.shuffle(all, random);
                    return toArray(all.subList(0, Math.min(PAGE, all.size())));
                }
                case "search": {
                    String text = required(q, "q").toLowerCase();
                    return page(walls(w -> w.name.toLowerCase().contains(text) || w.category.toLowerCase().contains(text), NEWEST), q);
                }
                default: break;
            }
        }
        if (n == 1 && a.equals("categories")) {
            need(m, "GET");
            JsonArray out = new JsonArray();
            for (Cat cat : data.categories) {
                JsonObject o = GSON.toJsonTree(cat).getAsJsonObject();
                o.addProperty("wallpapers", data.wallpapers.stream().filter(w -> w.category.equals(cat.name)).count());
                out.add(o);
            }
            return out;
        }
        if (n == 3 && a.equals("categories")) {
            need(m, "GET");
            Predicate<Wall> inCat = categoryFilter(b);
            switch (c) {
                case "wallpapers": {
                    String order = q.getOrDefault("order", "Recent");
                    if (!order.equals("Recent") && !order.equals("Popular")) throw bad("order must be Recent or Popular");
                    return list(page(walls(inCat, order.equals("Recent") ? NEWEST : BY_VIEWS), q));
                }
                case "models": {
                    List<Model> models = data.models.stream()
                            .filter(mo -> b.equals("All") || mo.category.equalsIgnoreCase(b))
                            .sorted(Comparator.comparing((Model mo) -> mo.name.toLowerCase()).thenComparingInt(mo -> mo.id))
                            .collect(Collectors.toList());
                    return GSON.toJsonTree(slice(models, q));
                }
                case "random": {
                    List<Wall> ws = walls(inCat, NEWEST);
                    if (ws.isEmpty()) throw new HttpError(404, "No wallpapers in " + b);
                    return json(ws.get(random.nextInt(ws.size())), null);
                }
                default: break;
            }
        }
        if (n == 3 && a.equals("models") && c.equals("wallpapers")) {
            need(m, "GET");
            int id = number(b, "modelId");
            if (data.models.stream().noneMatch(mo -> mo.id == id)) throw new HttpError(404, "No model " + id);
            return list(page(walls(w -> w.models != null && Arrays.stream(w.models).anyMatch(x -> x == id), NEWEST), q));
        }
        if (n == 1 && a.equals("statistics")) {
            need(m, "POST");
            Wall w = wall(number(required(f, "id"), "id"));
            String type = required(f, "type");
            if (type.equals("views")) w.views++;
            else if (type.equals("download")) w.downloads++;
            else throw bad("type must be views or download");
            return info(0, "Counted");
        }
        if (n == 1 && a.equals("users")) {
            need(m, "POST");
            String first = required(f, "firstName");
            for (String k : new String[] {"lastName", "email", "userName"}) required(f, k);
            String googleId = required(f, "googleId");
            if (googleId.isEmpty()) throw bad("googleId is empty");
            User u = usersByGoogleId.get(googleId);
            if (u == null) {
                u = new User();
                u.id = "u" + nextUser++;
                u.firstName = first;
                usersById.put(u.id, u);
                usersByGoogleId.put(googleId, u);
            }
            JsonObject o = info(0, "Welcome, " + u.firstName), user = new JsonObject();
            user.addProperty("id", u.id);
            user.addProperty("status", "active");
            o.add("User", user);
            return o;
        }
        if (n == 3 && a.equals("users")) {
            User u = usersById.get(b);
            if (u == null) throw new HttpError(404, "No user " + b);
            if (c.equals("favorites") && m.equals("GET")) {
                return list(toArray(recs(favorites, u)));
            }
            if (c.equals("favorites") && m.equals("POST")) {
                String id = required(f, "favoriteId");
                Wall w = wall(number(required(f, "wallpaperId"), "wallpaperId"));
                if (id.isEmpty()) throw bad("favoriteId is empty");
                Rec old = favorites.get(id);
                if (old != null && old.userId.equals(u.id) && old.wall == w) return info(0, "Already a favorite");
                if (old != null) throw new HttpError(409, "Favorite id " + id + " is taken");
                if (favorites.values().stream().anyMatch(r -> r.userId.equals(u.id) && r.wall == w)) {
                    throw new HttpError(409, "Wallpaper " + w.id + " is already a favorite");
                }
                favorites.put(id, new Rec(id, u.id, w));
                return info(0, "Favorite added");
            }
            if (c.equals("downloads") && m.equals("GET")) {
                return list(toArray(slice(recs(downloads, u), q)));
            }
            if (c.equals("downloads") && m.equals("POST")) {
                Wall w = wall(number(required(f, "wallpaperId"), "wallpaperId"));
                String id = "d" + nextDownload++;
                downloads.put(id, new Rec(id, u.id, w));
                w.downloads++;
                return info(0, "Download recorded");
            }
            if (c.equals("gradients") && m.equals("GET")) {
                List<Grad> mine = gradients.values().stream().filter(g -> g.userId.equals(u.id)).collect(Collectors.toList());
                Collections.reverse(mine);
                JsonObject o = info(0, "OK");
                o.addProperty("Count", mine.size());
                JsonArray out = new JsonArray();
                for (Grad g : slice(mine, q)) {
                    JsonObject go = GSON.toJsonTree(g).getAsJsonObject();
                    go.remove("userId");
                    out.add(go);
                }
                o.add("Gradients", out);
                return o;
            }
            if (c.equals("gradients") && m.equals("POST")) {
                Grad g = new Grad();
                g.colors = required(f, "colors");
                try {
                    for (JsonElement e : JsonParser.parseString(g.colors).getAsJsonArray()) e.getAsInt();
                } catch (RuntimeException e) {
                    throw bad("colors must be a JSON array of ints");
                }
                g.type = number(required(f, "type"), "type");
                if (g.type < 0 || g.type > 2) throw bad("type must be 0, 1 or 2");
                g.angle = required(f, "angle");
                g.radius = number(required(f, "radius"), "radius");
                g.userId = u.id;
                g.id = "g" + nextGradient++;
                gradients.put(g.id, g);
                return info(0, "Gradient saved");
            }
            if (c.equals("favorites") || c.equals("downloads") || c.equals("gradients")) throw new HttpError(405, "Method not allowed");
        }
        if (n == 2 && a.equals("favorites") && m.equals("DELETE")) {
            if (favorites.remove(b) == null) throw new HttpError(404, "No favorite " + b);
            return info(0, "Favorite deleted");
        }
        if (n == 2 && b.equals("delete") && (a.equals("favorites") || a.equals("downloads") || a.equals("gradients"))) {
            need(m, "POST");
            Map<String, ?> map = a.equals("favorites") ? favorites : a.equals("downloads") ? downloads : gradients;
            int count = 0;
            try {
                for (JsonElement e : JsonParser.parseString(required(f, "ids")).getAsJsonArray()) {
                    if (map.remove(e.getAsString()) != null) count++;
                }
            } catch (HttpError e) {
                throw e;
            } catch (RuntimeException e) {
                throw bad("ids must be a JSON array of ids");
            }
            return info(0, "Deleted " + count);
        }
        throw new HttpError(404, "No such endpoint: " + m + " /" + String.join("/", s));
    }

    // ---- data helpers

    private List<Wall> walls(Predicate<Wall> filter, Comparator<Wall> order) {
        return data.wallpapers.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    private Predicate<Wall> categoryFilter(String name) {
        if (name.equals("All")) return w -> true;
        Cat cat = data.categories.stream().filter(x -> x.name.equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new HttpError(404, "No category " + name));
        return w -> w.category.equals(cat.name);
    }

    private Wall wall(int id) {
        return data.wallpapers.stream().filter(w -> w.id == id).findFirst().orElseThrow(() -> new HttpError(404, "No wallpaper " + id));
    }

    /** A user's records, newest first. */
    private static List<Rec> recs(Map<String, Rec> map, User u) {
        List<Rec> out = map.values().stream().filter(r -> r.userId.equals(u.id)).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    private static <T> List<T> slice(List<T> all, Map<String, String> q) {
        int offset = q.containsKey("offset") ? number(q.get("offset"), "offset") : 0;
        if (offset < 0) throw bad("offset is negative");
        return offset >= all.size() ? List.of() : all.subList(offset, Math.min(all.size(), offset + PAGE));
    }

    private static JsonArray page(List<Wall> all, Map<String, String> q) {
        return toArray(slice(all, q));
    }

    /** Wallpapers (or records: then each carries its record id as fId) as a JSON array. */
    private static JsonArray toArray(List<?> items) {
        JsonArray out = new JsonArray();
        for (Object o : items) out.add(o instanceof Rec ? json(((Rec) o).wall, ((Rec) o).id) : json((Wall) o, null));
        return out;
    }

    private static JsonObject json(Wall w, String fId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("name", w.name);
        o.addProperty("category", w.category);
        o.addProperty("size", w.size);
        o.addProperty("thumbUrl", w.thumbUrl);
        o.addProperty("imgUrl", w.imgUrl);
        o.addProperty("date", w.date);
        o.addProperty("downloads", w.downloads);
        o.addProperty("views", w.views);
        if (fId != null) o.addProperty("fId", fId);
        return o;
    }

    private static JsonObject list(JsonArray wallpapers) {
        JsonObject o = info(0, "OK");
        o.add("Wallpapers", wallpapers);
        return o;
    }

    private static JsonObject info(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Response", code);
        o.addProperty("Message", message);
        return o;
    }

    // ---- request helpers

    private static HttpError bad(String message) {
        return new HttpError(400, message);
    }

    private static void need(String method, String expected) {
        if (!method.equals(expected)) throw new HttpError(405, "Method not allowed: " + method);
    }

    private static String required(Map<String, String> params, String name) {
        String v = params.get(name);
        if (v == null) throw bad("Missing " + name);
        return v;
    }

    private static int number(String text, String name) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw bad("Bad number for " + name + ": " + text);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw bad("Bad encoding: " + s);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private void image(HttpExchange ex, String folder, String name) throws IOException {
        File file = new File(new File(dir, folder), name);
        if (name.contains("..") || name.contains("/") || !file.isFile()) {
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(info(404, "No image " + name)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
