package com.quavemex.weather.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement of the app's weather API server (the real one cannot be had). It runs in-process on
 * 127.0.0.1 (the tests and ./start's AppLauncher start it) and serves the endpoints the app calls
 * under /weatapi/ from the data file it is given (stubs/server/weather-data.json is the sample):
 * cities with area code, name and position, per city the real-time, hourly, daily and typhoon
 * records, the life indices, the news and the config, and the weather audio of each area (voice/). Record times count from the day the server
 * starts: "day" is a day offset (0 = today) and "hour" an hour offset from today's midnight.
 * Every answer is the envelope the app's Resource reads: {"code":0,"msg":"","data":...}.
 */
public final class WeatherServer {
    public static final int UNKNOWN_AREA = 1001;
    public static final int BAD_REQUEST = 1000;

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[] RAIN = {"RAIN", "SNOW", "SLEET", "HAIL", "THUNDER"};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Path voiceDir;
    private final HttpServer http;
    private final long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int logouts;

    private WeatherServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        voiceDir = dataFile.toAbsolutePath().getParent().resolve("voice");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/weatapi/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1 serving the given data file. */
    public static WeatherServer start(Path dataFile) throws IOException {
        WeatherServer server = new WeatherServer(dataFile);
        server.http.start();
        return server;
    }

    /** The host the app's setting points at, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The feedback stored so far (weather feedback and app feedback), oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized int logouts() {
        return logouts;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/weatapi/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (path.startsWith("h5/") && data.getAsJsonObject("pages").has(path.substring(3))) {
            reply(exchange, "text/html", data.getAsJsonObject("pages").get(path.substring(3)).getAsString());
            return;
        }
        if (path.startsWith("voice/")) {
            voice(exchange, path.substring("voice/".length()));
            return;
        }
        JsonObject answer;
        try {
            answer = ok(route(path, query, body));
        } catch (ApiError e) {
            answer = new JsonObject();
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        reply(exchange, "application/json", answer.toString());
    }

    private JsonElement route(String path, Map<String, String> query, String body) {
        switch (path) {
            case "weather/home": return home(city(query), query.getOrDefault("keys", ""));
            case "weather/hourly": return hourly(city(query), number(query, "timeStamp"));
            case "weather/typhoon": return typhoons(city(query));
            case "weather/aqi": return airQuality(city(query));
            case "weather/feedback": case "refa/feedback/save": return store(body);
            case "city/search": return search(query.getOrDefault("keyword", ""));
            case "city/locate": return cityInfo(nearest(number(query, "lat"), number(query, "lon")));
            case "time": return gson.toJsonTree(System.currentTimeMillis());
            case "news/hot": return hotNews(query);
            case "tab-config/refa/tab": return data.get("channels");
            case "refa/config/v1/base": return config(JsonParser.parseString(body).getAsJsonObject());
            case "account/logout": return logout();
            case "v1/oss/token": return ossToken(query.getOrDefault("appCode", ""));
            default: return null;
        }
    }

    /** The home groups asked for by `keys`, each under its key. */
    private JsonObject home(JsonObject city, String keys) {
        JsonObject out = new JsonObject();
        for (String key : keys.split(",")) {
            JsonElement part;
            switch (key) {
                case "realTime": part = city.has("realTime") ? realTime(city) : null; break;
                case "h24_weather": part = hours(city, hourNow() - 1, 24); break;
                case "d45_weather": part = days(city); break;
                case "d45_temp_trend": part = tempTrend(days(city)); break;
                case "d45_rain_trend": part = rainTrend(days(city)); break;
                case "alert": part = city.get("alerts"); break;
                case "living_list": part = data.get("lifeIndices"); break;
                case "typhoon": part = typhoons(city); break;
                case "minutes_rain": part = city.get("minutesRain"); break;
                default: part = null;
            }
            if (part != null) {
                out.add(key, part);
            }
        }
        return out;
    }

    /** The stored real-time record with the current hour's temperature, sky, wind and AQI, and that AQI's band. */
    private JsonObject realTime(JsonObject city) {
        JsonObject real = city.getAsJsonObject("realTime").deepCopy();
        JsonArray now = hours(city, hourNow(), 1);
        if (now.size() > 0) {
            JsonObject hour = now.get(0).getAsJsonObject();
            for (String field : new String[] {"temp", "skycon", "windDirection", "aqi"}) {
                if (hour.has(field)) real.add(field, hour.get(field));
            }
            real.addProperty("updateTime", hour.get("time").getAsString());
        }
        if (real.has("aqi")) {
            double aqi = real.get("aqi").getAsDouble();
            int band = aqi <= 50 ? 0 : aqi <= 100 ? 1 : aqi <= 150 ? 2 : aqi <= 200 ? 3 : aqi <= 300 ? 4 : 5;
            real.addProperty("aqiDesc", new String[] {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"}[band]);
        }
        return real;
    }

    /** `count` hourly records from hour offset `from`, with their epoch-ms date and HH:mm time. */
    private JsonArray hours(JsonObject city, long from, int count) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(city, "hourly")) {
            long hour = e.getAsJsonObject().get("hour").getAsLong();
            if (hour >= from && hour < from + count) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                long ms = today + hour * 3_600_000L;
                record.remove("hour");
                record.addProperty("date", String.valueOf(ms));
                record.addProperty("time", DateTimeFormatter.ofPattern("HH:mm").format(time(ms)));
                out.add(record);
            }
        }
        return out;
    }

    /** The 24 hours of the day holding `timeStamp`; for today the 24 hours from the hour before now. */
    private JsonArray hourly(JsonObject city, double timeStamp) {
        long day = Math.floorDiv((long) timeStamp - today, 86_400_000L);
        return hours(city, day == 0 ? hourNow() - 1 : day * 24, 24);
    }

    /** The daily records from yesterday on (45 days), with their epoch-ms date and the day's mean temperature (temp.avg, the mean of min and max when the data holds none). */
    private JsonArray days(JsonObject city) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(city, "daily")) {
            long day = e.getAsJsonObject().get("day").getAsLong();
            if (day >= -1 && day < 44) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.remove("day");
                record.addProperty("date", today + day * 86_400_000L);
                JsonObject temp = record.getAsJsonObject("temp");
                if (!temp.has("avg")) {
                    temp.addProperty("avg", (temp.get("min").getAsDouble() + temp.get("max").getAsDouble()) / 2);
                }
                out.add(record);
            }
        }
        return out;
    }

    /** Temperature trend from today on: days warming and cooling (daily maximum against the day before), extremes, mean maximum. */
    private JsonObject tempTrend(JsonArray days) {
        int up = 0, down = 0, counted = 0;
        double max = -1000, min = 1000, sum = 0;
        Double previous = null;
        JsonArray infos = new JsonArray();
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            if (day.get("date").getAsLong() < today) continue;
            double dayMax = day.getAsJsonObject("temp").get("max").getAsDouble();
            double dayMin = day.getAsJsonObject("temp").get("min").getAsDouble();
            if (previous != null && dayMax > previous) up++;
            if (previous != null && dayMax < previous) down++;
            previous = dayMax;
            max = Math.max(max, dayMax);
            min = Math.min(min, dayMin);
            sum += dayMax;
            counted++;
            JsonObject info = new JsonObject();
            info.add("date", day.get("date"));
            info.add("skycon", day.get("skycon"));
            infos.add(info);
        }
        JsonObject trend = new JsonObject();
        trend.addProperty("upTempDays", up);
        trend.addProperty("downTempDays", down);
        trend.addProperty("maxTemp", max);
        trend.addProperty("minTemp", min);
        trend.addProperty("maxTempAvg", counted == 0 ? 0 : Math.round(sum / counted * 10) / 10.0);
        trend.add("dayInfos", infos);
        return trend;
    }

    /** Rain trend after today: the number of days with rain or snow and the first of them. */
    private JsonObject rainTrend(JsonArray days) {
        int rainDays = 0;
        long first = 0;
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject();
            long date = day.get("date").getAsLong();
            String sky = day.getAsJsonObject("skycon").get("day").getAsString();
            if (date > today && isRain(sky)) {
                rainDays++;
                if (first == 0) first = date;
            }
        }
        JsonObject trend = new JsonObject();
        trend.addProperty("rainDays", rainDays);
        trend.addProperty("firstRainDate", first);
        return trend;
    }

    /** The typhoons near the city, their observed and forecast points timed "yyyy/MM/dd HH:mm:ss". */
    private JsonArray typhoons(JsonObject city) {
        JsonArray out = array(city, "typhoons").deepCopy();
        for (JsonElement typhoon : out) {
            for (String track : new String[] {"points", "forecast"}) {
                for (JsonElement point : array(typhoon.getAsJsonObject(), track)) {
                    point.getAsJsonObject().addProperty("time", typhoonTime(point.getAsJsonObject().remove("hour")));
                }
            }
            typhoon.getAsJsonObject().addProperty("land_time", typhoonTime(typhoon.getAsJsonObject().remove("landHour")));
        }
        return out;
    }

    private String typhoonTime(JsonElement hour) {
        return DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(time(today + hour.getAsLong() * 3_600_000L));
    }

    /** Current AQI, the hours held from now on, each day's mean AQI and the city's health advice. */
    private JsonObject airQuality(JsonObject city) {
        JsonObject real = realTime(city);
        JsonObject out = new JsonObject();
        out.add("aqi", real.get("aqi"));
        out.add("aqiDesc", real.get("aqiDesc"));
        JsonObject hours72 = new JsonObject();
        hours72.add("hours", hours(city, hourNow(), 72));
        out.add("hours72", hours72);
        JsonArray days = new JsonArray();
        for (JsonElement e : days(city)) {
            JsonObject day = new JsonObject();
            day.add("date", e.getAsJsonObject().get("date"));
            day.add("airAqi", e.getAsJsonObject().getAsJsonObject("aqi").get("avg"));
            days.add(day);
        }
        out.add("days", days);
        out.add("healthAdvice", array(city, "healthAdvice"));
        return out;
    }

    private synchronized JsonElement store(String body) {
        JsonObject entry = JsonParser.parseString(body).getAsJsonObject();
        entry.addProperty("time", System.currentTimeMillis());
        feedback.add(entry);
        return gson.toJsonTree(String.valueOf(feedback.size()));
    }

    private synchronized JsonElement logout() {
        logouts++;
        return gson.toJsonTree("ok");
    }

    /** Cities whose name or address holds the keyword, with today's weather. */
    private JsonObject search(String keyword) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            String name = city.get("cityName").getAsString() + city.get("address").getAsString();
            if (!keyword.isEmpty() && name.contains(keyword)) list.add(cityInfo(city));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    private JsonObject cityInfo(JsonObject city) {
        JsonObject info = new JsonObject();
        for (String field : new String[] {"areaCode", "parentAreaCode", "cityName", "address"}) {
            info.add(field, city.get(field));
        }
        JsonObject real = realTime(city);
        info.add("skycon", real.get("skycon"));
        info.addProperty("temp", String.valueOf(Math.round(real.get("temp").getAsDouble())));
        for (JsonElement e : days(city)) {
            JsonObject day = e.getAsJsonObject();
            if (day.get("date").getAsLong() == today) {
                info.addProperty("minTemp", String.valueOf(Math.round(day.getAsJsonObject("temp").get("min").getAsDouble())));
                info.addProperty("maxTemp", String.valueOf(Math.round(day.getAsJsonObject("temp").get("max").getAsDouble())));
            }
        }
        return info;
    }

    /** The city nearest to a position (great-circle distance). */
    private JsonObject nearest(double lat, double lon) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(city.get("lat").getAsDouble());
            double dl = Math.toRadians(city.get("lon").getAsDouble() - lon);
            double distance = Math.acos(Math.min(1, Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl)));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    /** News of the type asked for (all types when empty) whose title holds the keyword, from the last `days` days, newest first, one page. */
    private JsonArray hotNews(Map<String, String> query) {
        String keyword = query.getOrDefault("keyword", "");
        String type = query.getOrDefault("type", "");
        int days = (int) number(query, "days");
        int page = Math.max(1, (int) number(query, "page"));
        int size = (int) number(query, "pageSize");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("news")) {
            JsonObject news = e.getAsJsonObject();
            long hour = news.get("hour").getAsLong();
            if ((type.isEmpty() || type.equals(news.get("type").getAsString()))
                    && news.get("title").getAsString().contains(keyword)
                    && hour > hourNow() - days * 24L && hour <= hourNow()) {
                JsonObject item = news.deepCopy();
                item.remove("hour");
                item.addProperty("publishTime", today + hour * 3_600_000L);
                found.add(item);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(out::add);
        return out;
    }

    /** The config parts named by configKeys, as a JSON text (the app decodes the payload itself). */
    private JsonElement config(JsonObject request) {
        JsonObject config = new JsonObject();
        for (JsonElement key : request.getAsJsonArray("configKeys")) {
            config.add(key.getAsString(), data.getAsJsonObject("config").get(key.getAsString()));
        }
        return gson.toJsonTree(config.toString());
    }

    /** A fresh upload token for the app code, valid for one hour. */
    private JsonObject ossToken(String appCode) {
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", appCode + "-" + UUID.randomUUID());
        token.addProperty("accessKeySecret", UUID.randomUUID().toString());
        token.addProperty("securityToken", UUID.randomUUID().toString());
        token.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        return token;
    }

    private JsonObject city(Map<String, String> query) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("areaCode").getAsString().equals(query.get("areaCode"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(UNKNOWN_AREA, "未知地区: " + query.get("areaCode"));
    }

    private static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }

    private static boolean isRain(String skycon) {
        for (String rain : RAIN) {
            if (skycon.contains(rain)) return true;
        }
        return false;
    }

    private long hourNow() {
        return Math.floorDiv(System.currentTimeMillis() - today, 3_600_000L);
    }

    private static LocalDateTime time(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZONE);
    }

    private static double number(Map<String, String> query, String name) {
        try {
            return Double.parseDouble(query.get(name));
        } catch (NullPointerException | NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数错误: " + name);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private JsonObject ok(JsonElement data) {
        if (data == null) return null;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    /** The weather audio of an area, the file "<areaCode>.wav" of the voice folder beside the data file; 404 when it holds none. */
    private void voice(HttpExchange exchange, String name) throws IOException {
        Path file = voiceDir.resolve(name).normalize();
        if (!file.startsWith(voiceDir) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
