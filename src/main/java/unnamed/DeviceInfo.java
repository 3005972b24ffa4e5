/*
 * Gathers device ids for statistics: the android id, a per-install UUID kept in preferences, an
 * MD5-encoded IMEI cached in a field, and plain fields that other code fills. Each getter returns
 * "" rather than null when the system gives nothing. Every system call goes through the SDK's
 * stored application.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * The device ids the statistics SDK sends. One shared instance, reached as
 * DeviceInfoHolder.instance and as Holder.INSTANCE. Ids that only outside SDKs give (oaid, cdid,
 * the SM ids) stay empty.
 */
public final class DeviceInfo {
    public String cdid;
    public String oaid;
    public String oldUuidInner;
    public String simOperatorName;
    public String imei;
    public String imeiOriginal;
    public String ssid;
    public String smBoxId;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String ip;

    public static final class DeviceInfoHolder {
        /**
         * The nested holder class is loaded on first use, so the single instance is made at that
         * point, once.
         */
        public static final DeviceInfo instance = new DeviceInfo();
    }

    public static final class Holder {
        /**
         * This is the same object as DeviceInfoHolder.instance, not a second one.
         */
        public static final DeviceInfo INSTANCE = DeviceInfoHolder.instance;
    }

    private static Application app() {
        return XNPlusSdk.getInstance().application;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A random UUID made on the first call and kept in the SDK's preferences. */
    public synchronized String getUuid() {
        // Synchronized, so two first calls in one process cannot each make and store a different
        // UUID; apply writes to disk in the background, but the value can be read at once.
        SharedPreferences prefs = app().getSharedPreferences("xn_plus_sdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getXnDeviceId() {
        return getUuid();
    }

    /** The earlier SDKs' uuid: derived from the android id. */
    public String getOldUuid() {
        return SdkUtils.deriveOldUuid(getAndroidId());
    }

    public String getSmDeviceId() {
        return smBoxId == null ? "" : smBoxId;
    }

    public String getLocalDeviceId() {
        return getAndroidId();
    }

    public String getImei() {
        // An empty encoded value is not kept: without the permission it is recomputed on each
        // call, so a permission granted later is picked up.
        if (imei == null || imei.isEmpty()) {
            imei = IdEncoder.encode(getImeiOriginal());
        }
        return imei;
    }

    /** The IMEI with the phone permission, "" without it or where the system refuses it. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImeiOriginal() {
        if (!SdkUtils.hasPhonePermission()) {
            return "";
        }
        try {
            String value = ((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }
}
