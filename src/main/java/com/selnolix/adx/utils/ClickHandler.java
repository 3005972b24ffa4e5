/*
 * Turns a click on an ad into its follow-up action. xHandleClick first reports the click trackers,
 * then tries the ad's deep link; only if that does not launch does it fall through to the target
 * type, where 0 opens the first landing URL and 1 starts the download flow. Downloads go through
 * the shared DownloadWorker singleton, which keeps DownloadInfo entries keyed by URL. A finished
 * file is installed directly, a known task is resumed, and a new one is either shown in
 * MDialogActivity first or downloaded straight away. Deep link results are reported from a
 * background thread.
 */
package com.selnolix.adx.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.selnolix.adx.activity.MDialogActivity;
import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.data.TouchData;
import com.selnolix.adx.download.DownloadInfo;
import com.selnolix.adx.download.DownloadWorker;
import com.selnolix.adx.info.AdAppInfo;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.uri.UriProcessorUtil;

public class ClickHandler {

    private static final String TAG = "ClickHandler";

    /**
     * Exceptions are printed rather than thrown, so this can be called from catch blocks and from
     * the polling thread.
     */
    private static void deepLinkFail(BSAdInfo info, Context context) {
        try {
            String[] dp_fail = info.getDp_fail();
            LogUtil.d(TAG, "send dp_fail");
            EventHandleUtil.onCommonTrackLoad(context, dp_fail, EventConstants.EVENT_DEEPLINK_FAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless there is a network and the first download URL is non-empty. With no
     * network, the toast asks the user to check the connection.
     */
    public static void gotoDownload(final Context context,
                                    BSAdInfo adInfo,
                                    AdDownloadListener adDownloadListener) {
        try {
            if (!AppUtils.isInternetConnected(context)) {
                Toast.makeText(context.getApplicationContext(),
                        "请检查网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            String[] durl = adInfo.getdUrl();
            if (durl == null || durl.length == 0) {
                return;
            }
            if (!TextUtils.isEmpty(durl[0])) {
                String downloadUrl = durl[0];
                DownloadInfo downloadInfo = DownloadWorker.getInstance().
                        findDownloadInfo(downloadUrl);
                // The package is set on the worker before the existing-task lookup, so it is
                // updated on every click either way.
                DownloadWorker.getInstance().setPkg(adInfo.getAd_pkg());
                if (null == downloadInfo) {
                    LogUtil.i(TAG, "Download task not found.");
                    String appName = adInfo.getApp_name();
                    // The app name falls back in order: the ad's app_name, then AdAppInfo's name,
                    // then the generic "应用" label.
                    if (TextUtils.isEmpty(appName)) {
                        AdAppInfo adAppInfo = adInfo.getAdAppInfo();
                        if (adAppInfo != null && !TextUtils.isEmpty(adAppInfo.getName())) {
                            appName = adAppInfo.getName();
                        } else {
                            appName = "应用";
                        }
                    }
                    DownloadInfo info = new DownloadInfo(downloadUrl,
                            DownloadWorker.getDownloadDirectory(), appName,
                            adInfo, adDownloadListener);
                    // A new DownloadInfo may still find a complete file already on disk. In that
                    // case it is installed without downloading again.
                    int status = info.downloadStatus();
                    if (status == DownloadInfo.STATUS_COMPLETE) {
                        LogUtil.i(TAG, "File exist.");
                        DownloadWorker.getInstance().directInstall(downloadUrl, info);
                    } else {
                        gotoDownloadInner(context, info, adInfo);
                    }
                } else {
                    LogUtil.i(TAG, "Download task found." + downloadInfo);
                    int status = downloadInfo.downloadStatus();
                    if (status == DownloadInfo.STATUS_COMPLETE) {
                        DownloadWorker.getInstance().directInstall(downloadInfo.url,
                                downloadInfo);
                    } else if (DownloadWorker.getInstance().getStatus() == DownloadWorker.DOWN_PAUSE) {
                        DownloadWorker.getInstance().onRestore();
                    } else if (DownloadWorker.getInstance().getStatus() == DownloadWorker.DOWN_RESUME) {
                        Toast.makeText(context.getApplicationContext(),
                                "下载中", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private static void gotoDownloadInner(final Context context, final DownloadInfo info,
                                          BSAdInfo adInfo) {
        // With app details available, the info is first registered under its URL, so a later click
        // finds it through findDownloadInfo. The dialog then gets the URL and the details as
        // extras. NEW_TASK is needed because the context may not be an Activity.
        if (adInfo.getAdAppInfo() != null) {
            DownloadWorker.getInstance().putDownLoadInfo(info.url, info);
            Intent intent = new Intent(context, MDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("downloadUrl", info.url);
            intent.putExtra("adAppInfo", adInfo.getAdAppInfo());
            context.startActivity(intent);
        } else {
            // Without app details, the download starts at once and the toast tells the user it has
            // begun.
            DownloadWorker.getInstance().download(info.url, info);
            Toast.makeText(context.getApplicationContext(),
                    "开始下载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true as soon as startActivity does not throw, before success is known, so the caller
     * stops there. Only a thrown exception sends dp_fail and returns false, which lets the click
     * fall back to the target type.
     */
    private static boolean openDeepLink(final Context context, final BSAdInfo info,
                                        final Intent intent) {
        String[] dp_start = info.getDp_start();
        LogUtil.d(TAG, "send dp_start");
        EventHandleUtil.onCommonTrackLoad(context, dp_start, EventConstants.EVENT_DEEPLINK_START);
        try {
            context.startActivity(intent);
            // Poll for up to 5s for the app to go to background, then confirm after 2s.
            new Thread(() -> {
                // Suppose the launch puts this package in the background at 1.5 s: the loop wakes
                // every 500 ms, sees it, waits 2 s and checks again. It sends dp_succ if the app
                // is still in the background, or dp_fail if the user has already come back. If no
                // background state appears within 5 s, nothing is reported at all.
                long start = SystemClock.uptimeMillis();
                while (SystemClock.uptimeMillis() - start <= 5000) {
                    boolean selfBackground = AppUtils.isSelfBackground(context);
                    LogUtil.d(TAG, "check self background " + selfBackground);
                    if (selfBackground) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        LogUtil.d(TAG, "check self background success====");
                        boolean stillBackground = AppUtils.isSelfBackground(context);
                        if (stillBackground) {
                            String[] dp_succ = info.getDp_succ();
                            LogUtil.d(TAG, "send dp_succ");
                            EventHandleUtil.onCommonTrackLoad(context, dp_succ, EventConstants.EVENT_DEEPLINK_SUCCESS);
                        } else {
                            deepLinkFail(info, context);
                        }
                        return;
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                LogUtil.d(TAG, "check self background timeout");
            }).start();
        } catch (Exception e) {
            deepLinkFail(info, context);
            return false;
        }
        return true;
    }

    /**
     * All exceptions are swallowed. A malformed URI or a null download URL therefore ends the
     * click silently, after the click trackers have already been sent.
     */
    public static void xHandleClick(BSAdInfo adInfo, Context context, TouchData data,
                                    final AdDownloadListener adDownloadListener) {
        try {
            LogUtil.d(TAG, "xHandleClick");
            String[] clickUrls = adInfo.getClickUrl();
            LogUtil.d(TAG, "send xHandleClick");
            EventHandleUtil.onCommonTrackLoad(context, data, clickUrls, EventConstants.EVENT_CLICK);
            if (!TextUtils.isEmpty(adInfo.getDeep_link())) {
                String deepLink = adInfo.getDeep_link();
                // A market link that fails to open falls through to the target-type handling
                // below.
                if (deepLink.contains("market://details")) {
                    if (AppUtils.goToMarket(AdSdk.getContext(), deepLink)) {
                        return;
                    }
                } else {
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector limits the
                    // parsed intent to activities that accept browsable implicit intents. Any
                    // component or selector named in the URI is ignored, and a link that resolves
                    // to nothing falls through to the target type.
                    Intent deepLinkIntent = Intent.parseUri(deepLink, 0);
                    deepLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    deepLinkIntent.setComponent(null);
                    deepLinkIntent.setSelector(null);
                    ComponentName componentName = deepLinkIntent.resolveActivity(AdSdk.getContext().getPackageManager());
                    if (componentName != null) {
                        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (openDeepLink(AdSdk.getContext(), adInfo, deepLinkIntent)) {
                            return;
                        }
                    }
                }
            }
            // Target types other than 0 and 1 do nothing beyond the click report.
            int targetType = adInfo.getTarget_type();
            if (targetType == 0) {
                String durls[] = adInfo.getdUrl();
                if (durls != null && durls.length > 0) {
                    String durl = durls[0];
                    // Only the first URL is used. A null first entry throws here and is swallowed
                    // by the outer catch.
                    if (durl.contains("market://details")) {
                        AppUtils.goToMarket(AdSdk.getContext(), durl);
                    } else {
                        UriProcessorUtil.get().process(context, durl,
                                adInfo, adDownloadListener);
                    }
                }
            } else if (targetType == 1) {
                gotoDownload(context, adInfo, adDownloadListener);
            }
        } catch (Exception e) {
        }
    }

}
