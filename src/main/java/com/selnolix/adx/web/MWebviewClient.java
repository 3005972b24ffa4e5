/*
 * Decides where each navigation from the ad page goes and shows the load indicator when a page
 * starts. It reports main-frame errors and page ends to the MWebViewListener.
 */
package com.selnolix.adx.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolix.componentbase.wv.CoolIndicator;

/**
 * Loads http(s) links in the page and hands other schemes (deep links, stores) to the system;
 * reports the main frame's error and the page's end to the listener.
 */
public class MWebviewClient extends WebViewClient {

    private final Activity activity;
    private final MWebViewListener listener;
    private final CoolIndicator indicator;

    public MWebviewClient(Activity activity, MWebViewListener listener, CoolIndicator indicator) {
        this.activity = activity;
        this.listener = listener;
        this.indicator = indicator;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // Returning false lets the WebView load web links itself.
            return false;
        }
        try {
            // Other schemes go to the system as a view intent. If no app takes it, the exception
            // is dropped, and true is still returned so the WebView never tries to load the link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The indicator is only shown here; nothing in this client hides it.
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of subresources, such as an image, are skipped, so only a failed page reaches
        // onError.
        if (request.isForMainFrame()) {
            listener.onError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onFinish();
    }
}
