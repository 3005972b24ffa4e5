/*
 * Parses JSON text with fallbacks: failures are logged and give an empty JSONObject or null
 * instead of throwing. GSON is one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class JsonHelper {
    public static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    /** The parsed object, or an empty one when the text is no JSON object. */
    public static JSONObject toJsonObject(String json) {
        try {
            // Null or malformed text throws here and ends in the empty object below.
            return new JSONObject(json);
        } catch (Exception e) {
            Logger.error("toJsonObject: " + e);
            return new JSONObject();
        }
    }

    /** The parsed value, or null when the text does not parse. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.error("fromJson: " + e);
            return null;
        }
    }
}
