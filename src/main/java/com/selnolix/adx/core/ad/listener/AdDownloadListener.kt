package com.selnolix.adx.core.ad.listener

/**
 * 广告下载监听器
 */
interface AdDownloadListener {
    /**
     * 有下载动态
     * @param totalBytes 总字节大小
     * @param currBytes 当前字节大小
     * @param fileName 文件名
     * @param appName app名
     */
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?)

    /**
     * 无下载动态
     */
    fun onIdle()

    /**
     * 下载完成通知
     */
    fun onDownloadFinished()

    /**
     * 下载失败通知
     */
    fun onDownloadFailed()

    /**
     * 下载停止通知
     * @param totalBytes 总字节大小
     * @param currBytes 当前字节大小
     * @param appName app名
     */
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, appName: String?)

    /**
     * 安装通知
     * @param appName app名
     */
    fun onInstalled(appName: String?)
}
