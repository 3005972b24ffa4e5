/*
 * Shows one page. startActivity packs a title and a url into the intent, and onCreate reads them
 * back, turns on JavaScript, keeps bridge-scheme links out of the WebView and shows load progress
 * on the bar. Back steps through the page history before it leaves the screen.
 */
package com.component.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.component.webview.jsbridge.JsBridge

/**
 * In-app web page (the privacy pages): the url in a WebView with a loading bar.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)
        title = intent.getStringExtra(KEY_TITLE)
        val progressBar = findViewById<ProgressBar>(R.id.mProgressBar)
        webView = findViewById(R.id.mWebView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // True for a bridge link, so the WebView does not navigate to it. Any other link loads
            // in this WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                JsBridge.isBridgeUrl(request.url.toString())
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar hides once progress reaches 100 and shows again when a later load
                // reports less.
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        webView.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /**
         * Private, so the screen is opened only through startActivity, which sets both extras.
         */
        private const val KEY_TITLE = "key_title"
        private const val KEY_URL = "key_url"

        fun startActivity(activity: Activity, title: String, url: String) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(KEY_TITLE, title)
                    .putExtra(KEY_URL, url)
            )
        }
    }
}
