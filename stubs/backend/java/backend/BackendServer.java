// Stand-in for the app's backend, used only by the tests and the start; not part of the app.
// Every answer is computed from the JSON files under stubs/backend/data/ (read relative to the
// working directory, which is the project root), or under the folder of the system property
// "backend.data" when it is set.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class BackendServer {

    private static final String DATA_DIR = "stubs/backend/data";
    private static final int LATEST_MAX = 10;
    private static final int HOME_TOTKAY = 5;
    private static final int DEFAULT_LIMIT = 5;
    private static final int SHOWS_PAGE = 5;
    private static final Random RANDOM = new Random();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    // The media answer: the app's own plain placeholder image.
    private static final String PNG = "src/main/res/mipmap/placeholder_photo.png";

    private BackendServer() {
    }

    /** Starts the server once per JVM (across class loaders) and returns its base URL. */
    public static synchronized String start() {
        int port = Integer.getInteger("backend.port", 8089);
        String base = "http://localhost:" + port + "/";
        String marker = "backend.server.started." + port;
        if (System.getProperty(marker) != null) {
            return base;
        }
        final HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        }, "backend-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty(marker, base);
        return base;
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            drain(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath().substring(1);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String media = "http://localhost:" + ex.getLocalAddress().getPort() + "/media/";

            if (path.startsWith("media/") && path.length() > "media/".length()) {
                send(ex, 200, "image/png", Files.readAllBytes(Paths.get(PNG)));
            } else if (path.equals("recipes/latest")) {
                List<JsonObject> all = recipes(media);
                Collections.sort(all, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(time(b), time(a));
                    }
                });
                json(ex, 200, wrap(all.subList(0, Math.min(LATEST_MAX, all.size()))));
            } else if (path.equals("recipes/random")) {
                List<JsonObject> all = recipes(media);
                List<JsonObject> one = new ArrayList<JsonObject>();
                if (!all.isEmpty()) {
                    one.add(all.get(RANDOM.nextInt(all.size())));
                }
                json(ex, 200, wrap(one));
            } else if (path.equals("recipes")) {
                List<JsonObject> out = new ArrayList<JsonObject>();
                String cat = q.get("category");
                String chef = q.get("chef");
                boolean urdu = "1".equals(q.get("urdu"));
                for (JsonObject r : recipes(media)) {
                    if (cat != null && !cat.equalsIgnoreCase(str(r, "category"))) {
                        continue;
                    }
                    if (chef != null && !chef.equals(str(r, "chef"))) {
                        continue;
                    }
                    if (urdu && str(r, "title_ur").trim().isEmpty()) {
                        continue;
                    }
                    out.add(r);
                }
                json(ex, 200, wrap(out));
            } else if (path.equals("totkay/home")) {
                List<JsonObject> all = list("totkay.json");
                json(ex, 200, wrap(all.subList(0, Math.min(HOME_TOTKAY, all.size()))));
            } else if (path.equals("totkay")) {
                int limit = number(q.get("limit"), DEFAULT_LIMIT);
                int offset = number(q.get("offset"), 0);
                List<JsonObject> all = list("totkay.json");
                long from = (long) offset * limit;
                int start = (int) Math.min(from, all.size());
                json(ex, 200, wrap(all.subList(start, Math.min(start + limit, all.size()))));
            } else if (path.equals("shows")) {
                shows(ex, q.get("pagetoken"), media);
            } else {
                error(ex, 404, "Not found: " + path);
            }
        } catch (java.io.FileNotFoundException e) {
            error(ex, 500, "Missing data file: " + e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, "Stand-in failure: " + e);
        } finally {
            ex.close();
        }
    }

    private static void shows(HttpExchange ex, String token, String media) throws IOException {
        int start = 0;
        if (token != null && !token.isEmpty()) {
            start = Integer.parseInt(token.substring(1));
        }
        List<JsonObject> videos = list("videos.json");
        JsonArray items = new JsonArray();
        int end = Math.min(start + SHOWS_PAGE, videos.size());
        for (int i = start; i < end; i++) {
            JsonObject v = videos.get(i);
            JsonObject high = new JsonObject();
            high.addProperty("url", media + str(v, "thumb"));
            JsonObject thumbs = new JsonObject();
            thumbs.add("high", high);
            JsonObject resource = new JsonObject();
            resource.addProperty("videoId", str(v, "videoId"));
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", str(v, "title"));
            snippet.add("thumbnails", thumbs);
            snippet.add("resourceId", resource);
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        if (end < videos.size()) {
            page.addProperty("nextPageToken", "p" + end);
        }
        json(ex, 200, page);
    }

    /** Recipes from the data file with image paths made absolute under the media address. */
    private static List<JsonObject> recipes(String media) throws IOException {
        List<JsonObject> all = list("recipes.json");
        for (JsonObject r : all) {
            for (String key : new String[] {"image", "method_image"}) {
                String v = str(r, key);
                if (!v.isEmpty() && !v.startsWith("http")) {
                    r.addProperty(key, media + v);
                }
            }
        }
        return all;
    }

    private static List<JsonObject> list(String name) throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(new File(System.getProperty("backend.data", DATA_DIR), name)), StandardCharsets.UTF_8);
        try {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonElement e : new JsonParser().parse(in).getAsJsonArray()) {
                out.add(e.getAsJsonObject());
            }
            return out;
        } finally {
            in.close();
        }
    }

    private static long time(JsonObject r) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        try {
            return f.parse(str(r, "date")).getTime();
        } catch (ParseException e) {
            return Long.MIN_VALUE;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(String s, int dflt) {
        return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim());
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return out;
    }

    private static JsonObject wrap(List<JsonObject> items) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : items) {
            arr.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("WorcipeApp", arr);
        return o;
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("errors", m);
        json(ex, status, o);
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buf = new byte[4096];
        while (in.read(buf) >= 0) {
            // discard
        }
        in.close();
    }
}
