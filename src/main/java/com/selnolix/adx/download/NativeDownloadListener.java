package com.selnolix.adx.download;

public interface NativeDownloadListener {

    void onDownloadStart(); // 下载开始 【下载回调】
    void onDownloaded(); // 下载完成
    void onDownloadFailed();
    /**
     * percent arrives as a ready-made string beside the raw total and current values.
     */
    void onDownloadActive(long total, long current, String percent, String fileName);
    void onInstallStart(); // 开始安装
    void onDownloadPaused(long total, long current, String fileName); // 暂停下载

}
