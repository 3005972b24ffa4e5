/*
 * One OkHttp client with 10-second connect and read timeouts serves both calls. A get_ad reply is
 * read to the end and closed on OkHttp's thread, and only the finished OriginalResponse crosses to
 * the main thread, so the callback never touches the network.
 */
package com.selnolix.adx.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.selnolix.adx.model.DataModel;
import com.selnolix.adx.model.HttpGetJsonCallback;
import com.selnolix.adx.model.HttpGetWithStringCallback;
import com.selnolix.adx.model.HttpResponse;
import com.selnolix.adx.model.OriginalResponse;
import com.selnolix.adx.opensdk.GsonUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP client. get_ad is a POST of the JSON body with the parameters in the query; its
 * callbacks run on the main thread, because the loaders build views in them. Tracking GETs carry
 * the WebView user agent and report on OkHttp's thread.
 */
public class HttpUtil {

    private static final HttpUtil instance = new HttpUtil();
    /**
     * Computed on the first getUserAgent call and reused afterwards.
     */
    private static String userAgent;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Main-looper handler that moves get_ad callbacks onto the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpUtil getInstance() {
        return instance;
    }

    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }

    public void asyncRequestJson(String base, String path, Map<String, String> params, DataModel body,
                                 HttpGetJsonCallback<OriginalResponse> callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed base plus path; that reaches
        // the caller synchronously instead of through the callback.
        HttpUrl.Builder url = HttpUrl.get(base + path).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // addQueryParameter encodes each key and value, so callers pass raw text.
            url.addQueryParameter(e.getKey(), e.getValue());
        }
        RequestBody json = RequestBody.create(GsonUtils.gson.toJson(body), MediaType.get("application/json; charset=utf-8"));
        client.newCall(new Request.Builder().url(url.build()).post(json).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                OriginalResponse result = new OriginalResponse(response.code(), response.isSuccessful());
                result.setHeaders(response.headers());
                // The body can be read only once and must be read off the main thread, so it is
                // read here; a missing body becomes null.
                result.setBody(response.body() != null ? response.body().string() : null);
                response.close();
                main.post(() -> {
                    try {
                        callback.onResponse(result);
                    } catch (IOException e) {
                        callback.onFailure(e);
                    }
                });
            }
        });
    }

    public void asyncGetWithWebViewUA(Context context, String url, HttpGetWithStringCallback callback) {
        Request request;
        // A bad URL makes Request.Builder.url throw IllegalArgumentException; it becomes a failure
        // with no network call.
        try {
            request = new Request.Builder().url(url).header("User-Agent", getUserAgent(context)).get().build();
        } catch (IllegalArgumentException e) {
            callback.onFailure(new IOException(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                HttpResponse<String> result = new HttpResponse<>();
                result.setErrorCode(response.code());
                result.setSuccessful(response.isSuccessful());
                // Unlike the JSON call, a missing body becomes an empty string, and both callbacks
                // run on OkHttp's thread.
                result.setResponseBody(response.body() != null ? response.body().string() : "");
                response.close();
                callback.onResponse(result);
            }
        });
    }
}
