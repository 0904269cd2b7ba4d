/*
 * Stand-in for the servers the app talks to: the theme server (/config, /themes) and the OpenWeatherMap
 * API that WeatherLib calls (/data/2.5/...), reached through http.proxyHost/http.proxyPort. Answers are
 * computed from stubs/data.json; other paths serve files in stubs/. An unknown id or empty query is a 404.
 */
package app.theme.stub;

import com.sun.net.httpserver.*;

import org.json.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class StubServer {
    static final int PAGE_SIZE = 4;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), raw = exchange.getRequestURI().getQuery();
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Object body;
        try {
            JSONObject data = new JSONObject(read("data.json"));
            JSONArray cities = data.getJSONArray("cities"), list = new JSONArray();
            switch (path) {
                case "/config": body = data.get("config"); break;
                case "/themes":
                    JSONArray themes = data.getJSONObject("themes").optJSONArray(q.get("postid"));
                    int page = Integer.parseInt(q.getOrDefault("page", "0"));
                    for (int i = page * PAGE_SIZE; themes != null && i < Math.min(themes.length(), (page + 1) * PAGE_SIZE); i++) {
                        list.put(themes.get(i));
                    }
                    body = new JSONObject().put("data", list);
                    break;
                case "/data/2.5/find": body = find(cities, q); break;
                case "/data/2.5/weather": body = city(cities, q.get("id")); break;
                case "/data/2.5/forecast/daily": body = forecast(city(cities, q.get("id")), Integer.parseInt(q.getOrDefault("cnt", "3"))); break;
                default: body = Files.isRegularFile(Paths.get("stubs", path)) ? read(path) : null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = (body != null ? body : "{\"cod\":\"404\",\"message\":\"not found\"}").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(body != null ? 200 : 404, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", file)), StandardCharsets.UTF_8);
    }

    static JSONObject city(JSONArray cities, String id) throws JSONException {
        for (int i = 0; i < cities.length(); i++) {
            if (cities.getJSONObject(i).getString("id").equals(id)) return cities.getJSONObject(i);
        }
        return null;
    }

    /** By q: the cities whose name holds it; by lat and lon: the nearest city. */
    static JSONObject find(JSONArray cities, Map<String, String> q) throws JSONException {
        String name = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        boolean byLocation = q.containsKey("lat");
        if (!byLocation && name.isEmpty()) return null;
        JSONArray list = new JSONArray();
        double best = Double.MAX_VALUE;
        for (int i = 0; i < cities.length(); i++) {
            JSONObject c = cities.getJSONObject(i), coord = c.getJSONObject("coord");
            double distance = Math.hypot(coord.getDouble("lat") - Double.parseDouble(q.getOrDefault("lat", "0")),
                    coord.getDouble("lon") - Double.parseDouble(q.getOrDefault("lon", "0")));
            if (byLocation ? distance < best : c.getString("name").toLowerCase(Locale.ROOT).contains(name)) {
                if (byLocation) list = new JSONArray();
                best = distance;
                list.put(c);
            }
        }
        return new JSONObject().put("cod", "200").put("count", list.length()).put("list", list);
    }

    static JSONObject forecast(JSONObject c, int days) throws JSONException {
        if (c == null) return null;
        JSONObject main = c.getJSONObject("main");
        JSONArray list = new JSONArray();
        long today = System.currentTimeMillis() / 86400000L * 86400L;
        for (int i = 0; i < days; i++) {
            list.put(new JSONObject().put("dt", today + i * 86400L).put("pressure", main.get("pressure"))
                    .put("humidity", main.get("humidity")).put("weather", c.get("weather")).put("speed", 0).put("deg", 0)
                    .put("clouds", 0).put("temp", new JSONObject().put("day", main.get("temp")).put("eve", main.get("temp"))
                            .put("min", main.get("temp_min")).put("night", main.get("temp_min")).put("morn", main.get("temp_min"))
                            .put("max", main.get("temp_max"))));
        }
        return new JSONObject().put("list", list).put("city", new JSONObject().put("name", c.get("name"))
                .put("coord", c.get("coord")).put("country", c.getJSONObject("sys").get("country")).put("population", 0));
    }
}
