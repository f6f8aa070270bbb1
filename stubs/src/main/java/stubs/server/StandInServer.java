// Stand-in for the app's backends: the templates API, the random-status feed, the funny-video list,
// the video-feed sign-up and feed, the app-update and device-registration API, and the media hosts.
// One loopback HTTP server answers every path from its catalogue in stubs/server/ (catalogue.json and
// media/), computing each answer from the request; media URLs name the server's own address.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves canned JSON and media files over loopback HTTP, loaded from a catalogue read once when
 * the server is built. Each request is routed by path in handle to a builder that reads the shared
 * catalogue and turns stored file names into media URLs on the request's Host, so links point back
 * to this server. A Failure becomes a JSON reply with status false and its own code, and any other
 * runtime exception becomes a plain-text 400. Per-user state lives in concurrent maps: signUp
 * stores a secret and a feed cursor, and videoFeed needs both, so a user must sign up first;
 * register keeps devices by reg_id.
 */
public class StandInServer {
    static final int PAGE = 4;
    private final HttpServer http;
    private final Path media;
    private final JsonObject catalogue;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger userCount = new AtomicInteger();
    private final Map<String, String> secrets = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> cursors = new ConcurrentHashMap<>();
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    private StandInServer(Path dir, int port) throws IOException {
        catalogue = JsonParser.parseString(Files.readString(dir.resolve("catalogue.json"))).getAsJsonObject();
        media = dir.resolve("media").toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free loopback port; the data folder is the property allvideostatus.server.data or <cwd>/stubs/server. */
    public static StandInServer start() {
        return start(0);
    }

    static StandInServer start(int port) {
        String dir = System.getProperty("allvideostatus.server.data", System.getProperty("user.dir") + "/stubs/server");
        try {
            return new StandInServer(Paths.get(dir), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Usage: StandInServer [port]. Prints the base URL to pass as -Dallvideostatus.server and keeps serving. */
    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            JsonElement answer;
            try {
                if (path.startsWith("/media/")) {
                    sendFile(ex, path.substring("/media/".length()));
                    return;
                } else if (path.endsWith("/templates")) {
                    answer = templates(base, q.get("order"), q.get("category_id"));
                } else if (path.startsWith("/api/status/by/random/video/")) {
                    answer = statusPage(base, path, ex.getRequestHeaders().getFirst("token"));
                } else if (path.equals("/video/list")) {
                    answer = funnyList(base, number(q.getOrDefault("page", "1")), number(q.getOrDefault("num", "20")));
                } else if (path.equals("/signUp") && post(ex)) {
                    answer = signUp();
                } else if (path.equals("/videoFeed") && post(ex)) {
                    answer = videoFeed(base, JsonParser.parseString(body(ex)).getAsJsonObject());
                } else if (path.endsWith("/app_update")) {
                    answer = appUpdate("app_update");
                } else if (path.endsWith("/register") && post(ex)) {
                    answer = register(form(body(ex)));
                } else {
                    throw new Failure(404, "no such path: " + path);
                }
            } catch (Failure f) {
                JsonObject error = new JsonObject();
                error.addProperty("status", false);
                error.addProperty("message", f.getMessage());
                send(ex, f.code, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
                return;
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // Templates API: categories plus the templates of one category (or all), sorted by order.
    JsonObject templates(String base, String order, String categoryId) {
        JsonArray categories = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject(), out = new JsonObject();
            out.add("id", c.get("id"));
            out.add("name", c.get("name"));
            out.addProperty("image_url", mediaUrl(base, c.get("image").getAsString()));
            categories.add(out);
        }
        List<JsonObject> all = new ArrayList<>(), list = new ArrayList<>();
        long views = 0;
        for (JsonElement e : catalogue.getAsJsonArray("templates")) {
            all.add(e.getAsJsonObject());
            views += e.getAsJsonObject().get("views").getAsLong();
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(e.getAsJsonObject().get("category_id").getAsString())) {
                list.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byCreated = Comparator.comparingLong(t -> t.get("created").getAsLong());
        all.sort(byCreated.reversed());
        long newestFrom = all.get(Math.min(2, all.size() - 1)).get("created").getAsLong();
        long averageViews = views / all.size();
        switch (order == null ? "newest" : order) {
            case "newest": list.sort(byCreated.reversed()); break;
            case "oldest": list.sort(byCreated); break;
            case "popular": list.sort(Comparator.comparingLong((JsonObject t) -> t.get("views").getAsLong()).reversed()); break;
            case "random": Collections.shuffle(list, random); break;
            default: throw new Failure(400, "unknown order: " + order);
        }
        JsonObject size = catalogue.getAsJsonObject("video_size");
        JsonArray templates = new JsonArray();
        for (JsonObject t : list) {
            JsonObject out = new JsonObject();
            String zip = t.get("zip").getAsString();
            out.add("id", t.get("id"));
            out.add("title", t.get("title"));
            out.addProperty("thumb_url", mediaUrl(base, t.get("thumb").getAsString()));
            out.addProperty("video_url", mediaUrl(base, t.get("video").getAsString()));
            out.addProperty("zip", zip);
            out.addProperty("zip_url", mediaUrl(base, "templates/" + zip));
            out.addProperty("is_hot", t.get("views").getAsLong() > averageViews);
            out.addProperty("is_new", t.get("created").getAsLong() >= newestFrom);
            out.add("width", size.get("width"));
            out.add("height", size.get("height"));
            out.add("created", t.get("created"));
            templates.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        data.add("templates", templates);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", templates.size() + " templates");
        reply.add("data", data);
        return reply;
    }

    // Random-status feed: /api/status/by/random/video/{page}/{key}/no/ gives that page of PAGE clips, shuffled (empty past the end).
    JsonArray statusPage(String base, String path, String token) {
        String[] parts = path.substring("/api/status/by/random/video/".length()).split("/");
        if (token == null || token.isEmpty() || parts.length < 2 || parts[1].isEmpty()) {
            throw new Failure(401, "token and key required");
        }
        int page = number(parts[0]);
        List<JsonObject> clips = clips(page * PAGE, PAGE);
        Collections.shuffle(clips, random);
        JsonArray reply = new JsonArray();
        for (JsonObject c : clips) {
            JsonObject out = new JsonObject();
            out.addProperty("thumbnail_original", mediaUrl(base, c.get("thumb").getAsString()));
            out.addProperty("original", mediaUrl(base, c.get("video").getAsString()));
            out.addProperty("userimage", mediaUrl(base, c.get("user_image").getAsString()));
            out.add("user", c.get("user"));
            reply.add(out);
        }
        return reply;
    }

    // Funny-video list: page (from 1) of num video URLs.
    JsonObject funnyList(String base, int page, int num) {
        JsonArray clips = catalogue.getAsJsonArray("clips"), data = new JsonArray();
        for (int i = Math.max(0, (page - 1) * num); i < Math.min(clips.size(), page * num); i++) {
            JsonObject out = new JsonObject();
            out.addProperty("url", mediaUrl(base, clips.get(i).getAsJsonObject().get("video").getAsString()));
            data.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("page", page);
        reply.addProperty("total", clips.size());
        reply.add("data", data);
        return reply;
    }

    // Video-feed sign-up: issues a new id and secret.
    JsonObject signUp() {
        String id = "user" + (1000 + userCount.incrementAndGet());
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder secret = new StringBuilder();
        for (byte b : bytes) {
            secret.append(String.format("%02x", b));
        }
        secrets.put(id, secret.toString());
        cursors.put(id, new AtomicInteger());
        JsonObject payload = new JsonObject();
        payload.addProperty("id", id);
        payload.addProperty("secret", secret.toString());
        JsonObject reply = new JsonObject();
        reply.add("payload", payload);
        return reply;
    }

    // Video feed: the user's next PAGE clips (wrapping to the start of the catalogue), for a signed-up user whose passCode is its secret.
    JsonObject videoFeed(String base, JsonObject request) {
        String userId = request.has("userId") ? request.get("userId").getAsString() : "";
        String passCode = request.has("passCode") ? request.get("passCode").getAsString() : "";
        if (!passCode.equals(secrets.get(userId))) {
            throw new Failure(401, "unknown user or wrong passCode");
        }
        JsonArray clips = catalogue.getAsJsonArray("clips"), d = new JsonArray();
        int from = cursors.get(userId).getAndUpdate(n -> (n + PAGE) % clips.size());
        for (int i = 0; i < Math.min(PAGE, clips.size()); i++) {
            JsonObject c = clips.get((from + i) % clips.size()).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("b", mediaUrl(base, c.get("thumb").getAsString()));
            out.addProperty("v", mediaUrl(base, c.get("video").getAsString()));
            out.add("n", c.get("user"));
            d.add(out);
        }
        JsonObject payload = new JsonObject();
        payload.add("d", d);
        JsonObject reply = new JsonObject();
        reply.add("payload", payload);
        return reply;
    }

    JsonObject appUpdate(String name) {
        JsonObject app = catalogue.getAsJsonObject("app");
        if (!app.has(name)) {
            throw new Failure(404, "no " + name);
        }
        JsonObject data = app.getAsJsonObject(name).deepCopy();
        data.addProperty("url", "http://play.google.com/store/apps/details?id=com.melravex.allvideostatus");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", name);
        reply.add("data", data);
        return reply;
    }

    JsonObject register(Map<String, String> form) {
        String regId = form.get("reg_id"), androidId = form.get("android_id");
        if (regId == null || regId.isEmpty() || androidId == null) {
            throw new Failure(400, "reg_id and android_id required");
        }
        boolean known = devices.put(regId, androidId) != null;
        JsonObject data = new JsonObject();
        data.addProperty("reg_id", regId);
        data.addProperty("android_id", androidId);
        data.addProperty("devices", devices.size());
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("message", known ? "updated" : "registered");
        reply.add("data", data);
        return reply;
    }

    private List<JsonObject> clips(int from, int count) {
        JsonArray clips = catalogue.getAsJsonArray("clips");
        List<JsonObject> list = new ArrayList<>();
        for (int i = Math.max(0, from); i < Math.min(clips.size(), from + count); i++) {
            list.add(clips.get(i).getAsJsonObject());
        }
        return list;
    }

    private static String mediaUrl(String base, String file) {
        return base + "/media/" + file;
    }

    private void sendFile(HttpExchange ex, String name) throws IOException {
        Path file = media.resolve(URLDecoder.decode(name, StandardCharsets.UTF_8)).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            throw new Failure(404, "no media " + name);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static boolean post(HttpExchange ex) {
        if (!ex.getRequestMethod().equals("POST")) {
            throw new Failure(405, "POST required");
        }
        return true;
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Failure(400, "not a number: " + s);
        }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
