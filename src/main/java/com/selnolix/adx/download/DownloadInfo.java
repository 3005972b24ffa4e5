/*
 * Holds the state of one APK download. The local file paths come from an MD5 hash of the URL, and
 * the progress is read from which of those files exist on disk. Download and install callbacks go
 * on to an optional AdDownloadListener and send the tracking URLs for each stage. The start and
 * success reports are guarded by flags, so each fires at most once per instance; the install
 * reports fire on every call.
 */
package com.selnolix.adx.download;

import android.content.Context;

import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.info.ExtraTrackEventInfo;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.opensdk.AdSdk;
import com.selnolix.adx.utils.EventHandleUtil;
import com.selnolix.adx.utils.LogUtil;
import com.selnolix.adx.utils.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用于维护下载任务的一些信息，例如下载链接，文件路径，文件名等等
 */
public class DownloadInfo implements Serializable, NativeDownloadListener {
    private static final String TAG = "Download.DownloadInfo";

    /**
     * downloadStatus returns one of these three codes; STATUS_NONE means neither the final file
     * nor the temporary file exists.
     */
    public static final int STATUS_NONE = 0;
    /**
     * Apk文件下载中断，只存在暂存文件
     */
    public static final int STATUS_INTERRUPTED = 1;
    /**
     * Apk文件下载成功
     */
    public static final int STATUS_COMPLETE = 2;

    /**
     * Both constructors set this to the download URL, the same value as url, and hash it to build
     * fileName.
     */
    public String key;
    /**
     * 下载地址
     */
    public String url = null;
    /**
     * 本地文件名
     */
    public String fileName = null;
    /**
     * 最终下载的文件名
     */
    public String downloadFile = null;
    /**
     * 暂存文件名
     */
    public String cacheFile = null;
    /**
     * 包名
     */
    public String packageName = null;

    public int retryTime = 0;

    /**
     * 显示名称
     */
    public String displayName = null;

    /**
     * Notification的id
     */
    public int notificationId;

    /**
     * May be null; each callback below checks it before forwarding.
     */
    public AdDownloadListener adDownloadListener;

    /**
     * Deeplink跳转链接
     */
    public String deeplinkUrl;

    /**
     * 监控上报链接
     */
    public String[] reportDownloadStart;
    /**
     * These tracking arrays are copied from the ad data and stay null when the first constructor
     * receives a null BSAdInfo.
     */
    public String[] reportDownloadSuccess;
    public String[] reportInstallStart;
    public String[] reportInstallSucc;

    /**
     * Taken once when the object is built and used as the context for every tracking report.
     */
    private Context context = AdSdk.getContext();

    /**
     * Once true, later onDownloadStart calls return early, so onIdle and the start report happen
     * at most once per instance.
     */
    public boolean downloadStartReported = false;

    /**
     * Once true, later onDownloaded calls return early, so onDownloadFinished and the success
     * report happen at most once.
     */
    public boolean downloadSuccessReported = false;

    /**
     * 是否已经提示过打开
     */
    public boolean hasNotifiedOpen = false;

    public DownloadInfo(String key, File directory, String displayName, BSAdInfo bsAdResponse, AdDownloadListener adDownloadListener) {
        this.key = key;
        // Without ad data the package name falls back to a fixed label, and deeplinkUrl and the
        // report arrays keep their defaults.
        packageName = bsAdResponse != null ? bsAdResponse.getPackage_name() : "应用";

        url = key;
        this.displayName = displayName;
        this.adDownloadListener = adDownloadListener;
        fileName = makeFileName(key);
        // With directory /d and hash h, cacheFile is /d/h.apk.TempFile and downloadFile is
        // /d/h.apk, so both files sit in the same directory.
        cacheFile = new File(directory, fileName + ".TempFile").getAbsolutePath();
        downloadFile = new File(directory, fileName).getAbsolutePath();

        if (bsAdResponse != null) {
            reportDownloadStart = bsAdResponse.getDn_start();
            reportDownloadSuccess = bsAdResponse.getDn_succ();
            reportInstallStart = bsAdResponse.getDn_inst_start();
            reportInstallSucc = bsAdResponse.getDn_inst_succ();
            this.deeplinkUrl = bsAdResponse.getDeep_link();
        }
    }

    /**
     * 下载文件的文件名是key对应的MD5字符串（可看makeFileName）
     * @param key 下载链接，用于生成文件名
     * @param directory 下载目录
     * @param displayName 显示名称
     * @param extraTrackEventInfo 监测链接信息，这里只使用了下载/安装记录链接
     * @param adDownloadListener 下载状态回调
     */
    public DownloadInfo(String key, File directory, String displayName, ExtraTrackEventInfo extraTrackEventInfo, AdDownloadListener adDownloadListener) {
        // extraTrackEventInfo must be non-null because it is dereferenced below; this path never
        // sets deeplinkUrl.
        this.key = key;
        packageName = "应用";
        url = key;
        this.displayName = displayName;
        this.adDownloadListener = adDownloadListener;
        fileName = makeFileName(key);
        cacheFile = new File(directory, fileName + ".TempFile").getAbsolutePath();
        downloadFile = new File(directory, fileName).getAbsolutePath();

        reportDownloadStart = extraTrackEventInfo.getDown_start_url();
        reportDownloadSuccess = extraTrackEventInfo.getDown_success_url();
        reportInstallStart = extraTrackEventInfo.getInstall_start_url();
        reportInstallSucc = extraTrackEventInfo.getInstall_success_url();
    }

    private static String makeFileName(String keyString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The name is the lowercased hex of the MD5 digest of the key's bytes plus .apk, so
            // the same URL always maps to the same files and earlier partial or finished downloads
            // are found again.
            String md5 = StringUtils.byte2hex(messageDigest.digest(keyString.getBytes())).toLowerCase();

            return md5 + ".apk";
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            // Used only when MD5 is unavailable; the name then no longer depends on the key.
            return "tempName.apk";
        }
    }

    /**
     * 根据相应文件的存在情况来判断下载状态
     * @return 下载状态
     */
    public int downloadStatus() {
        // The final file is checked first, so when both files exist the status is STATUS_COMPLETE.
        File f = new File(downloadFile);
        if (f.exists()) {
            return STATUS_COMPLETE;
        }

        f = new File(cacheFile);
        if (f.exists()) {
            return STATUS_INTERRUPTED;
        }

        return STATUS_NONE;
    }

    /**
     * 下载监听的实现
     * @param totalBytes 总字节数
     * @param currBytes 已经下载的字节数
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (adDownloadListener != null) {
            adDownloadListener.onDownloadActive(totalBytes, currBytes, fileName, appName);
        }
    }

    @Override
    public void onDownloadFailed() {
        if (adDownloadListener != null) {
            adDownloadListener.onDownloadFailed();
        }
        LogUtil.d(TAG, "onDownloadFailed: 下载失败");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String appName) {
        if (adDownloadListener != null) {
            adDownloadListener.onDownloadPaused(totalBytes, currBytes, appName);
        }
    }

    @Override
    public void onDownloadStart() {
        if (downloadStartReported) {
            LogUtil.d(TAG, "Report dn_start reported abandon(reported)");
            return;
        }

        if (adDownloadListener != null) {
            adDownloadListener.onIdle();
        }

        // The flag is set before the report is sent, so if the report throws, a later start still
        // returns early and does not send it again.
        downloadStartReported = true;
        LogUtil.d(TAG, "Report send dn_start");
        EventHandleUtil.onCommonTrackLoad(context, reportDownloadStart, EventConstants.EVENT_DL_START);

        LogUtil.d(TAG, "onDownloaded: 下载开始");
    }

    @Override
    public void onDownloaded() {
        if (downloadSuccessReported) {
            LogUtil.d(TAG, "Report dn_succ reported abandon(reported)");
            return;
        }

        // The flag is set before the listener runs, so a second onDownloaded made from inside that
        // callback is ignored.
        downloadSuccessReported = true;
        if (adDownloadListener != null) {
            adDownloadListener.onDownloadFinished();
        }
        LogUtil.d(TAG, "Report send dn_succ");
        EventHandleUtil.onCommonTrackLoad(context, reportDownloadSuccess, EventConstants.EVENT_DL_SUCCESS);

        LogUtil.d(TAG, "onDownloaded: 下载完成");
    }

    @Override
    public void onInstallStart() {
        // No flag guards the install reports, so each call sends them again.
        LogUtil.d(TAG, "Report send dn_inst_start");
        EventHandleUtil.onCommonTrackLoad(context, reportInstallStart, EventConstants.EVENT_DL_INSTALL_START);
        LogUtil.d(TAG, "onInstallStart: 开始安装");
    }

    public void onInstallSuccess(String type) {
        if (adDownloadListener != null) {
            adDownloadListener.onInstalled(type);
        }
        LogUtil.d(TAG, "Report send dn_inst_succ");
        EventHandleUtil.onCommonTrackLoad(context, reportInstallSucc, EventConstants.EVENT_DL_INSTALL_SUCCESS);
        LogUtil.d(TAG, "onInstallStart: 安装成功");
    }

    public String getDisplayName() {
        // A null name becomes an empty string so callers can display it directly.
        return displayName == null ? "" : displayName;
    }

    @Override
    public String toString() {
        return String.format("DownloadInfo: DisplayName: %s\r\nUrl: %s\r\nDownloadFile:%s", displayName, url, downloadFile);
    }
}
