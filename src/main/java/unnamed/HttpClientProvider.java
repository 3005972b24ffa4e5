/*
 * Keeps one OkHttp client for all statistics uploads, so connections and threads are shared, plus
 * the JSON media type for request bodies.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** The statistics upload's HTTP client. */
public final class HttpClientProvider {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    /**
     * Connecting and each read give up after 10 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
