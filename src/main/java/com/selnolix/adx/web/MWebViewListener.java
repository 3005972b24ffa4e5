/*
 * Callbacks that the web clients send as the ad page loads, titles itself, fails or finishes.
 */
package com.selnolix.adx.web;

import android.webkit.WebView;

/**
 * Page events of the ad web page.
 */
public interface MWebViewListener {
    void onLoad(WebView webview, int newProgress);

    void onError(WebView view, int errorCode, String description, String failingUrl);

    void onSetTitle(WebView view, String title);

    void onFinish();
}
