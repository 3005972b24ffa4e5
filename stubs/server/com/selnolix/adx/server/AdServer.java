package com.selnolix.adx.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the project's ad server (ADX), on 127.0.0.1. POST /sdk/get_ad?placement_id=… answers
 * HTTP 200 with the Base64 of AES/CBC/PKCS5Padding (16-byte IV first, key shared with the app's adx_aes_key) of
 * {"code":0,"data":<the ad it was given for the placement>}, or {"code":204,"data":null} (no fill), and
 * keeps each request's body (the SDK's device data).
 * GET /files/<name> serves the creatives and APKs it was given (with Range support); GET /track?…
 * records a tracking hit (its query) and answers 200.
 */
public final class AdServer {

    private static AdServer shared;

    private final HttpServer server;
    private final byte[] key;
    private final Map<String, JsonObject> ads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> hits = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    private AdServer(String key) throws IOException {
        this.key = key.getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/get_ad", this::getAd);
        server.createContext("/files/", this::file);
        server.createContext("/track", exchange -> {
            synchronized (hits) {
                hits.add(exchange.getRequestURI().getRawQuery());
            }
            answer(exchange, 200, new byte[0], null);
        });
        server.start();
    }

    /** Starts a server on a free port; key encrypts its get_ad replies. */
    public static AdServer start(String key) throws IOException {
        return new AdServer(key);
    }

    /** One server for the whole run (the SDK keeps its first config for the process). */
    public static synchronized AdServer shared(String key) throws IOException {
        if (shared == null) {
            shared = start(key);
        }
        return shared;
    }

    /** The SDK's base URL (AdConfig.serverUrl). */
    public String baseUrl() {
        return url("/sdk/");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The ad (get_ad's "data" object) to answer for the placement; null means no fill. */
    public void serve(String placementId, JsonObject data) {
        if (data == null) {
            ads.remove(placementId);
        } else {
            ads.put(placementId, data);
        }
    }

    /** A file to serve at url("/files/" + name). */
    public void file(String name, byte[] content) {
        files.put(name, content);
    }

    /** The queries of the tracking hits so far. */
    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    /** The bodies of the get_ad requests so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clear() {
        ads.clear();
        synchronized (hits) {
            hits.clear();
        }
        synchronized (requests) {
            requests.clear();
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void getAd(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (requests) {
            requests.add(body);
        }
        String placement = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("placement_id=")) {
                    placement = java.net.URLDecoder.decode(pair.substring(13), "UTF-8");
                }
            }
        }
        JsonObject reply = new JsonObject();
        JsonObject ad = placement == null ? null : ads.get(placement);
        reply.addProperty("code", ad == null ? 204 : 0);
        reply.add("data", ad);
        try {
            answer(exchange, 200, encrypt(reply.toString()).getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (Exception e) {
            answer(exchange, 500, new byte[0], null);
        }
    }

    private String encrypt(String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] content = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (content == null) {
            answer(exchange, 404, new byte[0], null);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            byte[] part = java.util.Arrays.copyOfRange(content, Math.min(from, content.length), content.length);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            answer(exchange, 206, part, "application/octet-stream");
            return;
        }
        answer(exchange, 200, content, "application/octet-stream");
    }

    private static void answer(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().add("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
