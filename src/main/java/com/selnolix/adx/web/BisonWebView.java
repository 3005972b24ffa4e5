/*
 * A plain WebView subclass for the landing page. Its two constructors allow creating it in code or
 * from a layout.
 */
package com.selnolix.adx.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the ad landing page.
 */
public class BisonWebView extends WebView {

    public BisonWebView(Context context) {
        super(context);
    }

    public BisonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
