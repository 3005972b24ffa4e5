/*
 * Forwards page load progress, from 0 to 100, and each received page title to the MWebViewListener
 * after the default handling. The listener must not be null, as every call uses it.
 */
package com.selnolix.adx.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's progress and title to the listener.
 */
public class MWebChromeClient extends WebChromeClient {

    private final MWebViewListener listener;

    public MWebChromeClient(Activity activity, MWebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onLoad(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        listener.onSetTitle(view, title);
    }
}
