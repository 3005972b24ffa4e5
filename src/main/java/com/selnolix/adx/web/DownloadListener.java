package com.selnolix.adx.web;

/**
 * A media's own handler for downloads started in the ad web page (AdConfig.webviewDownloadListener).
 */
public interface DownloadListener extends android.webkit.DownloadListener {
}
