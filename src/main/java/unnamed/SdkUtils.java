/*
 * Stateless helpers for the statistics SDK. Most read device and network facts through XNPlusSdk's
 * application, which may still be null. The rest derive an id and look up the report address.
 */
package unnamed;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.data.plus.statistic.bean.XNEventBean;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

public final class SdkUtils {
    private SdkUtils() {
    }

    /** A name-based UUID of the given id (the oaid), "" for an empty id. */
    public static String deriveOldUuid(String id) {
        // Null and empty ids both give "".
        if (id == null || id.isEmpty()) {
            return "";
        }
        // nameUUIDFromBytes hashes the bytes with MD5 into a version-3 UUID, so the same id always
        // yields the same string.
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isNetworkReady() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** WIFI, MOBILE, ETHERNET or UNKNOWN; NONE without a connection when checkConnected is set. */
    public static String getNetworkType(boolean checkConnected) {
        NetworkInfo info = activeNetwork();
        // With checkConnected false, a network that is not yet connected still falls through to
        // its type. With it true, both no network and not connected give NONE.
        if (info == null || (checkConnected && !info.isConnected())) {
            return checkConnected ? "NONE" : "UNKNOWN";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                // Any other transport, such as Bluetooth or VPN, is UNKNOWN.
                return "UNKNOWN";
        }
    }

    private static NetworkInfo activeNetwork() {
        Application app = XNPlusSdk.getInstance().application;
        // Until XNPlusSdk has an application there is no network info. isNetworkReady is then
        // false, and getNetworkType gives NONE or UNKNOWN.
        if (app == null) {
            return null;
        }
        return ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /** The stored form of an event: its flat JSON. */
    public static String toJson(XNEventBean bean) {
        return bean.toJsonString();
    }

    /**
     * The statistics server's report address: the system property statistics.report.url, else the
     * statistics_report_url setting.
     */
    public static String getReportUrl() {
        Application app = XNPlusSdk.getInstance().application;
        String setting = app == null ? null : app.getString(com.duo.duo.airs.R.string.statistics_report_url);
        // The property wins even when the setting exists. With neither a property nor an
        // application, the result is null.
        return System.getProperty("statistics.report.url", setting);
    }

    public static boolean hasPhonePermission() {
        Application app = XNPlusSdk.getInstance().application;
        // Without an application the answer is false.
        return app != null && app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The first IPv4 address of an interface that is up and not loopback, "" if none. */
    public static String getIpAddress(Application application) {
        try {
            // Interfaces are visited in the order the platform lists them, so which interface's
            // address comes first depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as from a null interface list, is logged, and the method returns
            // "".
            Logger.error(e.toString());
        }
        return "";
    }
}
