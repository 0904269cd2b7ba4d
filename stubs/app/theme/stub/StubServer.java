/*
 * Stand-in for the theme server (/config, /themes) and the OpenWeatherMap API (/data/2.5/...) that
 * WeatherLib reaches through http.proxyHost: answers from stubs/data.json, else a 404.
 */
package app.theme.stub;

import com.sun.net.httpserver.*;

import org.json.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class StubServer {
    public static void main(String[] args) throws IOException {
        start(18080);
    }

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            q.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=?", ""));
        }
        Object body = null;
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), "UTF-8"));
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < data.getJSONArray("cities").length(); i++) {
                JSONObject city = data.getJSONArray("cities").getJSONObject(i);
                if (city.getString("id").equals(q.get("id")) || q.containsKey("lat")
                        || !q.getOrDefault("q", "").isEmpty() && city.getString("name").toLowerCase().contains(q.get("q").toLowerCase())) {
                    found.add(city);
                }
            }
            if (q.containsKey("lat")) found.sort(Comparator.comparingDouble(city -> Math.hypot(city.optJSONObject("coord").optDouble("lat") - Double.parseDouble(q.get("lat")),
                    city.optJSONObject("coord").optDouble("lon") - Double.parseDouble(q.get("lon")))));
            if (path.equals("/config")) {
                body = data.get("config");
            } else if (path.equals("/themes")) {
                JSONArray themes = data.getJSONObject("themes").getJSONArray(q.get("postid")), page = new JSONArray();
                for (int i = Integer.parseInt(q.get("page")) * 4, end = i + 4; i < Math.min(end, themes.length()); i++) {
                    page.put(themes.get(i));
                }
                body = new JSONObject().put("data", page);
            } else if (path.equals("/data/2.5/find") && (q.containsKey("lat") || !found.isEmpty())) {
                // Coordinate searches return just the nearest city; the real find endpoint returns
                // several nearby cities, ten by default.
                body = new JSONObject().put("list", new JSONArray(q.containsKey("lat") ? found.subList(0, 1) : found));
            } else if (path.equals("/data/2.5/weather") && q.containsKey("id") && !found.isEmpty()) {
                body = found.get(0);
            } else if (path.equals("/data/2.5/forecast/daily") && q.containsKey("id") && !found.isEmpty()) {
                body = forecast(found.get(0), Integer.parseInt(q.get("cnt")));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // The 404 body has only cod, while the real API's error body also carries a message.
        byte[] out = String.valueOf(body != null ? body : "{\"cod\":\"404\"}").getBytes("UTF-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    // every day has the city's "daily" weather
    static JSONObject forecast(JSONObject city, int days) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < days; i++) {
            list.put(new JSONObject(city.getString("daily")).put("dt", System.currentTimeMillis() / 1000 + i * 86400).put("weather", city.get("weather")));
        }
        return new JSONObject().put("list", list).put("city", city);
    }
}
