/*
 * Holds the scheme set by init. Until init runs with a non-empty scheme, no url counts as a bridge
 * url.
 */
package com.component.webview.jsbridge

/**
 * The scheme web pages use to call the app (MyApplication sets "weather:"). Links with it are
 * calls to the app, not pages, so WebViewActivity does not load them.
 */
object JsBridge {

    private var scheme = ""

    fun init(scheme: String) {
        this.scheme = scheme
    }

    fun isBridgeUrl(url: String): Boolean = scheme.isNotEmpty() && url.startsWith(scheme)
}
