package com.data.plus.statistic.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement of the statistics collection server (the real one cannot be had), on 127.0.0.1.
 * POST /statistics/report takes an upload as EventUploadThread sends it ({"common":…, "events":[…]},
 * plain or AES-encrypted with the app's statistics_upload_key), keeps its events and answers
 * {"code":200,"msg":"ok"} ({"code":400} for a body it cannot read); GET /statistics/events lists the
 * events it holds, each with the upload's "common" object.
 */
public final class StatisticsServer {
    private final HttpServer server;
    private final String key;
    private final List<JsonObject> events = new ArrayList<>();

    private StatisticsServer(String key) throws IOException {
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/statistics/report", this::report);
        server.createContext("/statistics/events", exchange -> answer(exchange, 200, list().toString()));
        server.start();
    }

    /** Starts a server on a free port; key decrypts encrypted uploads. */
    public static StatisticsServer start(String key) throws IOException {
        return new StatisticsServer(key);
    }

    public String reportUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/statistics/report";
    }

    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonArray list() {
        JsonArray array = new JsonArray();
        events.forEach(array::add);
        return array;
    }

    private void report(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject upload;
        try {
            String text = body.length > 0 && body[0] == '{' ? new String(body, StandardCharsets.UTF_8) : decrypt(body);
            upload = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            answer(exchange, 400, "{\"code\":400,\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
            return;
        }
        synchronized (this) {
            for (JsonElement event : upload.getAsJsonArray("events")) {
                JsonObject kept = event.getAsJsonObject();
                kept.add("common", upload.get("common"));
                events.add(kept);
            }
        }
        answer(exchange, 200, "{\"code\":200,\"msg\":\"ok\"}");
    }

    private String decrypt(byte[] body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOf(body, 16)));
        return new String(cipher.doFinal(body, 16, body.length - 16), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
