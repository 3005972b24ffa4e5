package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush Android SDK (not served; the real one needs JPush's servers). It keeps the
 * registration, tags and alias, and clickNotification does what a tap on a pushed notification
 * does: opens the app's launcher activity with the message as the "JMessageExtra" extra.
 */
public final class JPushInterface {
    private static boolean debugMode;
    private static boolean auth;
    private static String channel;
    private static String registrationId;
    private static String alias;
    private static boolean stopped;
    private static final Set<String> tags = new HashSet<>();

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** The user's consent: without it init registers nothing. */
    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static void setChannel(Context context, String name) {
        channel = name;
    }

    public static void init(Context context) {
        if (auth && registrationId == null) {
            // The ID is made locally the moment init runs with consent, whereas JPush obtains it
            // from its servers after init returns, so there it can still be empty straight after
            // the call.
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    /** The user turned push messages off: none is shown until resumePush. */
    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static String getRegistrationID(Context context) {
        return registrationId == null ? "" : registrationId;
    }

    public static synchronized void setTags(Context context, Set<String> newTags) {
        tags.clear();
        addTags(context, newTags);
    }

    public static synchronized void addTags(Context context, Set<String> newTags) {
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void deleteTags(Context context, Set<String> oldTags) {
        if (oldTags != null) {
            tags.removeAll(oldTags);
        }
    }

    public static void setAlias(Context context, int sequence, String name) {
        // The sequence is ignored and no result is ever reported; JPush sets the alias through its
        // servers and reports the outcome for that sequence to a JPushMessageReceiver.
        alias = name;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /**
     * A tap on a pushed notification: starts the launcher activity with
     * {"msg_id", "n_title", "n_content", "n_extras", "rom_type"} as "JMessageExtra" and returns that intent.
     * While push is stopped no notification was shown: nothing starts and null is returned.
     */
    public static Intent clickNotification(Context context, String title, String content, JSONObject extras,
                                           int romType) throws JSONException {
        if (stopped) {
            return null;
        }
        JSONObject message = new JSONObject()
                .put("msg_id", String.valueOf(System.currentTimeMillis()))
                .put("n_title", title)
                .put("n_content", content)
                .put("n_extras", extras)
                .put("rom_type", romType);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("JMessageExtra", message.toString());
        context.startActivity(intent);
        return intent;
    }
}
