/*
 * Gathers app, device, network and location details into string maps for ad requests and uploads,
 * and lists nearby Wi-Fi access points and LTE cells. Most lookups cache their result in a static
 * field, so later calls skip the system query. The map builders call each getter for this side
 * effect and then read the field directly, so each getter must run before its field is read. Most
 * failures are caught and leave the field empty, and the map builders then leave that key out.
 */
package com.selnolix.adx.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.selnolix.adx.core.AdCore;
import com.selnolix.adx.core.AdType;
import com.selnolix.adx.model.CellBean;
import com.selnolix.adx.model.WifiBean;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.componentbase.utils.GPSUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 请求所需要的应用信息和设备信息等;<br>
 */
public class RequestUtil {

    private static final String TAG = "RequestUtil";

    /**
     * Shared caches filled lazily by the getters below. Fields tested with isEmpty are looked up
     * again while empty; fields tested against null are looked up again only while null.
     */
    private static String operator;
    private static String publicKeySha1;
    private static String orientation;
    private static String deviceType = null;
    private static String devicename;
    private static String imei;
    private static String mac;
    private static String wifiMac = null;
    private static String packageName;
    private static String userAgent = null;
    private static DisplayMetrics displayMetrics = null;
    private static String androidId;
    private static String appName;
    private static String versionName;
    private static String ssid = null;
    private static String hmsversion;
    private static String hwappmarket;
    private static String romVersion;
    private static String syscmpTime;
    private static String performance;
    /**
     * Values sent as "conn": 0 unknown, 1 Wi-Fi, 2 to 5 the mobile generation.
     */
    private static final String NETWORK_UNKNOWN = "0";
    private static final String NETWORK_WIFI = "1";

    private static final String NETWORK_2G = "2";
    private static final String NETWORK_3G = "3";
    private static final String NETWORK_4G = "4";
    private static final String NETWORK_5G = "5";

    /**
     * 获取 androidid
     *
     * @param context context
     */
    public static String getAndroidId(Context context) {
        try {
            // Cached only once non-empty, so a missing value is read again on the next call.
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            }
        } catch (Exception exception) {
        }
        return androidId;
    }

    public static String getAppName(Context context) {
        if (TextUtils.isEmpty(appName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Resolves the label through the resource id; if an exception is thrown, appName
                // stays empty and is tried again next time.
                int labelRes = packageInfo.applicationInfo.labelRes;
                appName = context.getResources().getString(labelRes);
            } catch (Exception e) {
            }
        }
        return appName;
    }

    private static String getDeviceType(final Context context) {
        if (deviceType == null) {
            try {
                Configuration configuration = context.getResources().getConfiguration();
                int screenLayout = configuration.screenLayout;
                // Masks out the size bits of screenLayout. For example XLARGE (4) is at least
                // LARGE (3) and gives "1"; NORMAL (2) gives "0".
                if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    deviceType = "1";
                } else {
                    deviceType = "0";
                }

            } catch (final Exception e) { // sending deviceType will be missed.
            }
        }

        return deviceType;
    }

    private static DisplayMetrics getDisplayMetrics(final Context context) {
        // Cached once and never refreshed; the map builder reads densityDpi from this object.
        if (displayMetrics == null) {
            final Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
        }

        return displayMetrics;
    }

    public static String getHWHMSVersion(Context context) {
        // Empty when the package is not installed, since the lookup exception is swallowed; it is
        // looked up again on each call until found.
        if (TextUtils.isEmpty(hmsversion)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                hmsversion = packageInfo.versionName;
            } catch (Exception e) {
            }
        }
        return hmsversion;
    }

    public static String getHWMarketVersion(Context context) {
        if (TextUtils.isEmpty(hwappmarket)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.appmarket", 0);
                hwappmarket = packageInfo.versionName;
            } catch (Exception e) {
            }
        }
        return hwappmarket;
    }

    /**
     * Returns at most the first five characters of the first non-empty source, or "-1". For
     * example "12345678" gives "12345". Nothing is cached.
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iMSI = "";
            try {
                // The subscriber id is tried only on API 28 and lower, and only with
                // READ_PHONE_STATE granted.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                        iMSI = telManager.getSubscriberId();
                        if (!TextUtils.isEmpty(iMSI)) {
                            return iMSI.length() > 5 ? iMSI.substring(0, 5) : iMSI;
                        }
                    }
                }
            } catch (Exception e) {
            }
            try {
                // Second source, reached when the subscriber id was skipped, empty or threw.
                iMSI = telManager.getSimOperator();
                if (!TextUtils.isEmpty(iMSI)) {
                    return iMSI.length() > 5 ? iMSI.substring(0, 5) : iMSI;
                }
            } catch (Exception e) {
            }
            // Last source; any failure leaves an empty string, which produces "-1" below.
            try {
                iMSI = telManager.getNetworkOperator();
                if (!TextUtils.isEmpty(iMSI)) {
                } else {
                    iMSI = "";
                }
            } catch (Exception e) {
                iMSI = "";
            }
            if (!TextUtils.isEmpty(iMSI)) {
                return iMSI.length() > 5 ? iMSI.substring(0, 5) : iMSI;
            } else {
                return "-1";
            }
        } catch (Exception e) {
            // Reached only if getting the TelephonyManager or an unguarded step throws.
            e.printStackTrace();
        }
        return "-1";

    }

    /**
     * Always returns an empty string; any value found is left in the imei field, which the map
     * builders read after calling this.
     */
    public static String getImei(Context context) {
        try {
            if (TextUtils.isEmpty(imei)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without READ_PHONE_STATE nothing is read and imei stays empty, so it is tried
                // again next call.
                if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From API 29 on, no identifier is read.
                        imei = null;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }

                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    private static String getMac(Context context) {
        try {
            if (TextUtils.isEmpty(mac)) {
                mac = AddressUtils.getMac(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Returns the first app store found as asPkg and asVer, or null if none is installed.
     */
    public static HashMap<String, String> getMarketVersion(Context context) {
        HashMap map = new HashMap();

        try {
            // Order of lookups: vivo, then Huawei only if vivo throws; if Huawei also throws, the
            // outer catch tries OPPO, HeyTap and Xiaomi in turn.
            try {
                PackageInfo vivoInfo = context.getPackageManager().getPackageInfo("com.bbk.appstore", 0);
                map.put("asPkg", "com.bbk.appstore");
                // versionName may itself be null; the map is still returned with that entry.
                map.put("asVer", vivoInfo.versionName);
                return map;
            } catch (Exception e) {
                PackageInfo huaweiInfo = context.getPackageManager().getPackageInfo("com.huawei.appmarket", 0);
                map.put("asPkg", "com.huawei.appmarket");
                map.put("asVer", huaweiInfo.versionName);
                return map;
            }
        } catch (Exception e) {
            try {
                PackageInfo oppoInfo = context.getPackageManager().getPackageInfo("com.oppo.market", 0);
                map.put("asPkg", "com.oppo.market");
                map.put("asVer", oppoInfo.versionName);
                return map;
            } catch (Exception e1) {
                try {
                    PackageInfo heytapInfo = context.getPackageManager().getPackageInfo("com.heytap.market", 0);
                    map.put("asPkg", "com.heytap.market");
                    map.put("asVer", heytapInfo.versionName);
                    return map;
                } catch (Exception e2) {
                    try {
                        PackageInfo xiaomiInfo = context.getPackageManager().getPackageInfo("com.xiaomi.market", 0);
                        map.put("asPkg", "com.xiaomi.market");
                        map.put("asVer", xiaomiInfo.versionName);
                        return map;
                    } catch (Exception e3) {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Not cached: reflects the active network at each call.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            // No active network gives "0"; an active network that is neither Wi-Fi nor mobile
            // falls past this chain to the final return and also gives "0".
            if (networkInfo == null)
                return NETWORK_UNKNOWN;

            else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return NETWORK_WIFI;

            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NETWORK_3G;
                    // LTE carrier aggregation (hidden constant)
                    case 19:
                        return NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        return NETWORK_UNKNOWN;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NETWORK_5G;
                }
        } catch (final Exception e) {
        }
        return NETWORK_UNKNOWN;
    }

    private static String getOperator(Context context) {
        try {
            // Cached once non-empty; an empty operator string causes a fresh query next call.
            if (TextUtils.isEmpty(operator)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                operator = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
        }
        return operator;
    }

    private static String getPackageName(Context context) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                // The early return and the final return yield the same cached value.
                packageName = context.getPackageName();
                return packageName;
            }
        } catch (Exception e) {
        }

        return packageName;
    }

    /**
     * Builds the full ad request map. Fixed keys app_id, imp_type, placement_id, os and sdk_ver
     * are always put; each other key is added only when its value is present. The type argument is
     * not read here.
     */
    public static Map<String, String> getParamsSDk(@NonNull Context context, String setId, String impType, AdType type) {
        Map<String, String> params = new HashMap();
        // 基本信息,设备相关
        params.put("app_id", AdCore.getMidesPlatform().getAppId());
        params.put("imp_type", impType);
        params.put("placement_id", setId);
        // Called for its side effect: fills packageName, which the next line reads.
        getPackageName(context);
        if (!TextUtils.isEmpty(packageName)) {
            params.put("pkg", packageName);
        }
        getVersionName(context);
        if (!TextUtils.isEmpty(versionName)) {
            params.put("ver", versionName);
        }

        getPublicKeySha1(context);
        if (!TextUtils.isEmpty(publicKeySha1)) {
            params.put("signature_sha1", publicKeySha1);
        }

        String osv = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osv)) {
            params.put("osv", osv);
        }

        params.put("os", "0");
        String brand = android.os.Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }

        getDeviceType(context);
        if (!TextUtils.isEmpty(deviceType)) {
            params.put("devtype", deviceType);
        }

        String model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }

        params.put("sdk_ver", "1.2.6.90");
        getScreenOrientation(context);
        if (!TextUtils.isEmpty(orientation)) {
            params.put("orientation", orientation);
        }
        // Reads the Bluetooth adapter name into devicename.
        getdeviceName();
        if (!TextUtils.isEmpty(devicename)) {
            params.put("device_name", devicename);
        }


        getMac(context);
        if (!TextUtils.isEmpty(mac)) {
            params.put("mac", mac);
        }

        getDisplayMetrics(context);
        if (displayMetrics != null) {
            // Density in dots per inch, for example 480 becomes "480".
            params.put("ppi", String.valueOf(displayMetrics.densityDpi));
        }

        String conn = getNetworkType(context);
        if (!TextUtils.isEmpty(conn)) {
            params.put("conn", conn);
        }
        // A new GPSUtils is built on each request; lat and lon are sent only when a location is
        // returned.
        GPSUtils gpsUtils = new GPSUtils(context);
        Location location = gpsUtils.getLocation();
        if (null != location) {
            Double lat = location.getLatitude();
            params.put("lat", lat.toString());
            Double lon = location.getLongitude();
            params.put("lon", lon.toString());
        }

        String oaid = AdSdk.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);
        }

        getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            params.put("androidid", androidId);
        }

        // getImei returns "", so the imei field must be read here rather than its return value.
        getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }

        getOperator(context);
        if (!TextUtils.isEmpty(operator)) {
            params.put("operator", operator);
        }

        getHWHMSVersion(context);
        if (!TextUtils.isEmpty(hmsversion)) {
            params.put("verCodeOfHms", hmsversion);
        }
        // Both asVer and asPkg are put together when any store was found.
        HashMap marketVersion = getMarketVersion(context);
        if (null != marketVersion) {
            params.put("asVer", (String) marketVersion.get("asVer"));
            params.put("asPkg", (String) marketVersion.get("asPkg"));
        }
        String uuid = AdSdk.getUUId();
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }

        // Width and height are read fresh each time, unlike the cached values above.
        String screenWidth = getScreenWidth(context);
        if (!TextUtils.isEmpty(screenWidth)) {
            params.put("screen_width", screenWidth);
        }
        String screenHeight = getScreenHeight(context);
        if (!TextUtils.isEmpty(screenHeight)) {
            params.put("screen_height", screenHeight);
        }

        return params;
    }



    /**
     * SHA-1 of the first signing certificate as lowercase hex. Only a non-null result is kept, so
     * after a failure the next call tries again.
     */
    private static String getPublicKeySha1(Context context) {
        if (publicKeySha1 == null) {

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                // Only the first signature is used when the app has several.
                if (signatures.length > 0) {
                    byte[] certRaw = signatures[0].toByteArray();
                    InputStream certStream = new ByteArrayInputStream(certRaw);
                    CertificateFactory certFactory = CertificateFactory
                            .getInstance("X509");
                    // Re-encoding the parsed certificate with getEncoded gives the DER bytes that
                    // are hashed.
                    X509Certificate x509Cert = (X509Certificate) certFactory
                            .generateCertificate(certStream);
                    publicKeySha1 = sha1(x509Cert.getEncoded());
                }

            } catch (Exception e) {
            }

        }

        return publicKeySha1;

    }

    /**
     * Height in pixels of the default display as text, for example 1920 becomes "1920", or "" on
     * any exception. Not cached.
     */
    public static String getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(height);
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Portrait gives "0", landscape gives "1", anything else or an exception gives "-1". The first
     * answer is cached and returned from then on, even after a rotation.
     */
    private static String getScreenOrientation(Context context) {
        if (TextUtils.isEmpty(orientation)) {
            try {
                int configOrientation = context.getResources().getConfiguration().orientation;
                switch (configOrientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        orientation = "0";
                        return orientation;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        orientation = "1";
                        return orientation;
                }
            } catch (Exception e) {
            }
            orientation = "-1";
        }
        return orientation;
    }

    /**
     * Width in pixels of the default display as text, or "" on any exception. Not cached.
     */
    public static String getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(width);
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when fine location permission is denied, when the platform returns no cell
     * list, or on any exception; otherwise a list that may be empty.
     */
    public static List<CellBean> getTowerInfo(@NonNull Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager.getNetworkOperator();
            // Raw list; only CellBean entries are ever added.
            List cellList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_DENIED) {
                return null;
            }
            List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
            if (allCellInfo == null) {
                return null;
            }
            Iterator<CellInfo> iterator = allCellInfo.iterator();
            while (iterator.hasNext()) {
                CellInfo cellInfo = iterator.next();
                // CDMA, GSM and WCDMA entries are read but not added to the list.
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cdmaInfo = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cdmaIdentity = cdmaInfo.getCellIdentity();
                    int systemId = cdmaIdentity.getSystemId();
                    int networkId = cdmaIdentity.getNetworkId();
                    int basestationId = cdmaIdentity.getBasestationId();
                    CellSignalStrengthCdma cdmaStrength = cdmaInfo.getCellSignalStrength();
                    int cdmaDbm = cdmaStrength.getCdmaDbm();
                    continue;
                }
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm gsmInfo = (CellInfoGsm) cellInfo;
                    CellIdentityGsm gsmIdentity = gsmInfo.getCellIdentity();
                    int gsmMnc = gsmIdentity.getMnc();
                    int gsmLac = gsmIdentity.getLac();
                    int gsmCid = gsmIdentity.getCid();
                    CellSignalStrengthGsm gsmStrength = gsmInfo.getCellSignalStrength();
                    int gsmDbm = gsmStrength.getDbm();
                    continue;
                }
                if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte lteInfo = (CellInfoLte) cellInfo;
                    CellIdentityLte lteIdentity = lteInfo.getCellIdentity();
                    int lteMnc = lteIdentity.getMnc();
                    int tac = lteIdentity.getTac();
                    long ci = lteIdentity.getCi();
                    // Integer.MAX_VALUE is the platform's value for an unavailable field, so cells
                    // without a tracking area code are skipped. A cell with tac 1234 and ci 56789
                    // becomes CellBean("1234", "56789").
                    if (tac != Integer.MAX_VALUE)
                        cellList.add(new CellBean(tac + "", ci + ""));
                    continue;
                }
                if (cellInfo instanceof CellInfoWcdma) {
                    CellInfoWcdma wcdmaInfo = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma wcdmaIdentity = wcdmaInfo.getCellIdentity();
                    int wcdmaMnc = wcdmaIdentity.getMnc();
                    int wcdmaLac = wcdmaIdentity.getLac();
                    int wcdmaCid = wcdmaIdentity.getCid();
                    CellSignalStrengthWcdma wcdmaStrength = wcdmaInfo.getCellSignalStrength();
                    int wcdmaDbm = wcdmaStrength.getDbm();
                }
            }
            return cellList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the smaller upload map: app_id, os and sdk_ver always, plus uuid, pkg, ver,
     * signature_sha1, osv, brand, model, oaid, androidid and imei when present. It fills the same
     * caches as the request map.
     */
    public static Map<String, String> getUploadSDk(@NonNull Context context) {
        Map<String, String> params = new HashMap();
        // 基本信息,设备相关
        String appId = AdCore.getMidesPlatform().getAppId();
        String uuid = AdSdk.getUUId();
        params.put("app_id", appId);
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }
        getPackageName(context);
        if (!TextUtils.isEmpty(packageName)) {
            params.put("pkg", packageName);
        }
        getVersionName(context);
        if (!TextUtils.isEmpty(versionName)) {
            params.put("ver", versionName);
        }

        getPublicKeySha1(context);
        if (!TextUtils.isEmpty(publicKeySha1)) {
            params.put("signature_sha1", publicKeySha1);
        }

        String osv = android.os.Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osv)) {
            params.put("osv", osv);
        }

        params.put("os", "0");
        String brand = android.os.Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            params.put("brand", brand);
        }

        String model = android.os.Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            params.put("model", model);
        }

        params.put("sdk_ver", "1.2.6.90");

        String oaid = AdSdk.getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            params.put("oaid", oaid);
        }

        getAndroidId(context);
        if (!TextUtils.isEmpty(androidId)) {
            params.put("androidid", androidId);
        }

        // As in the request map, the imei field is read after this call because the method itself
        // returns "".
        getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }

        return params;
    }

    private static String getVersionName(Context context) {
        // Tested against null, so a package whose versionName is null is queried again next call.
        if (versionName == null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Never returns null: an empty list on a null scan list or an exception, and a partial list if
     * an exception hits midway.
     */
    public static List<WifiBean> getWifiInfo(@NonNull Context context) {
        List<WifiBean> wifiBeans = new ArrayList();

        try {
            List<ScanResult> wifiList = AddressUtils.getWifiList(context);
            if (wifiList == null) {
                return wifiBeans;
            }
            for (int i = 0; i < wifiList.size(); i++) {
                // SSID and BSSID are copied as they are, in the order AddressUtils returns them.
                wifiBeans.add(new WifiBean(wifiList.get(i).SSID, wifiList.get(i).BSSID));
            }
        } catch (Exception e) {

        }
        return wifiBeans;
    }

    /**
     * Uses the default Bluetooth adapter's name. On a device with no adapter getDefaultAdapter
     * returns null, the exception is caught, and devicename stays empty.
     */
    private static String getdeviceName() {
        try {
            if (TextUtils.isEmpty(devicename)) {
                devicename = BluetoothAdapter.getDefaultAdapter().getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devicename;
    }

    /**
     * Hashes the bytes with SHA-1 and returns the hex text from StringUtils.byte2hex in lower
     * case, or null if the algorithm is unavailable.
     */
    public static String sha1(final byte[] data) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            return StringUtils.byte2hex(messageDigest.digest(data)).toLowerCase();
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reorders in place, swapping whenever the entry at i has a lower level than a later entry at j.
     * Exceptions, for example from a null list, are swallowed.
     */
    public static void sortByLevel(List<ScanResult> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    // A higher level goes first, so the list ends sorted by level in descending
                    // order. For example levels -70, -50, -60: i=0 swaps to -50, -70, -60; i=1
                    // swaps to -50, -60, -70.
                    if (list.get(i).level < list
                            .get(j).level) {
                        ScanResult temp = list.get(i);
                        list.set(i, list.get(j));
                        list.set(j, temp);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Logs when appId, pid or type is missing but still builds the map. pid becomes placement_id
     * and setId becomes imp_type.
     */
    public static Map<String, String> wrapParamsSdk(@NonNull Context context, @NonNull String pid, @NonNull String setId, @NonNull AdType type) {
        String appId = AdCore.getMidesPlatform().getAppId();
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(pid) || type == null) {
            LogUtil.e(TAG, String.format(Locale.US, "wrapParams pid or appId or ad Type is empty: %s %s %s", appId, pid, type));
        }
        return getParamsSDk(context, pid, setId, type);
    }
}
