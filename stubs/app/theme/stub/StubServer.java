/*
 * Stand-in for the app's servers: the theme server (/config, /themes) and the OpenWeatherMap API that
 * WeatherLib calls (/data/2.5/...) through http.proxyHost. Answers come from stubs/data.json, other
 * paths from files in stubs/; an unknown id or an empty query is a 404.
 */
package app.theme.stub;

import com.sun.net.httpserver.*;

import org.json.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class StubServer {
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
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
        Object body;
        try {
            JSONObject data = new JSONObject(read("data.json")), city = null;
            JSONArray cities = data.getJSONArray("cities"), list = new JSONArray();
            for (int i = 0; i < cities.length(); i++) {
                if (cities.getJSONObject(i).getString("id").equals(q.get("id"))) city = cities.getJSONObject(i);
            }
            switch (path) {
                case "/config": body = data.get("config"); break;
                case "/themes":
                    JSONArray themes = data.getJSONObject("themes").getJSONArray(q.get("postid"));
                    for (int i = Integer.parseInt(q.get("page")) * 4, end = i + 4; i < Math.min(end, themes.length()); i++) {
                        list.put(themes.get(i));
                    }
                    body = new JSONObject().put("data", list);
                    break;
                case "/data/2.5/find": body = find(cities, q); break;
                case "/data/2.5/weather": body = city; break;
                case "/data/2.5/forecast/daily": body = city == null ? null : forecast(city, Integer.parseInt(q.get("cnt"))); break;
                default: body = Files.isRegularFile(Paths.get("stubs", path)) ? read(path) : null;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = String.valueOf(body != null ? body : "{\"cod\":\"404\"}").getBytes("UTF-8");
        exchange.sendResponseHeaders(body != null ? 200 : 404, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", file)), "UTF-8");
    }

    /** By q: the cities whose name holds it; by lat and lon: the nearest city. */
    static JSONObject find(JSONArray cities, Map<String, String> q) throws JSONException {
        String name = q.getOrDefault("q", "").toLowerCase();
        boolean byLocation = q.containsKey("lat");
        if (!byLocation && name.isEmpty()) return null;
        JSONArray list = new JSONArray();
        double best = Double.MAX_VALUE;
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i), coord = city.getJSONObject("coord");
            double distance = byLocation ? Math.hypot(coord.getDouble("lat") - Double.parseDouble(q.get("lat")),
                    coord.getDouble("lon") - Double.parseDouble(q.get("lon"))) : 0;
            if (byLocation ? distance < best : city.getString("name").toLowerCase().contains(name)) {
                if (byLocation) list = new JSONArray();
                best = distance;
                list.put(city);
            }
        }
        return new JSONObject().put("list", list);
    }

    /** Each day as today: the day's temperature is the current one, the night's the low. */
    static JSONObject forecast(JSONObject city, int days) throws JSONException {
        JSONObject main = city.getJSONObject("main");
        JSONArray list = new JSONArray();
        for (int i = 0; i < days; i++) {
            list.put(new JSONObject().put("dt", System.currentTimeMillis() / 1000 + i * 86400).put("pressure", main.get("pressure"))
                    .put("humidity", main.get("humidity")).put("weather", city.get("weather")).put("speed", 0).put("deg", 0).put("clouds", 0)
                    .put("temp", new JSONObject().put("day", main.get("temp")).put("eve", main.get("temp")).put("min", main.get("temp_min"))
                            .put("night", main.get("temp_min")).put("morn", main.get("temp_min")).put("max", main.get("temp_max"))));
        }
        return new JSONObject().put("list", list).put("city", new JSONObject(city.toString()).put("country", city.getJSONObject("sys").get("country")).put("population", 0));
    }
}
