package com.selnolix.adx.download;

public interface NativeDownloadListener {

    void onDownloadStart(); // 下载开始 【下载回调】
    void onDownloaded(); // 下载完成
    void onDownloadFailed();
    /**
     * fileName is the download's temp file name, appName the name shown for the app.
     */
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);
    void onInstallStart(); // 开始安装
    void onDownloadPaused(long totalBytes, long currBytes, String appName); // 暂停下载

}
