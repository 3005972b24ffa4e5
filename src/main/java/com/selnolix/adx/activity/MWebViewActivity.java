/*
 * Shows an ad landing page in a web view and reports its outcome to the tracking URLs passed in
 * the launching Intent. onCreate reads the URL arrays, initView wires the views and web settings,
 * and initData attaches the clients and starts loading the first entry of the EXTRA_AD_DURL_KEY
 * array. The clients call back through MWebViewListener: onLoad drives the progress bar, onError
 * records a failure and reports it, and onFinish fades the bar and reports success once. Download
 * events go to MWebDownloadListener along with the download and install tracking URLs and the
 * static download listener.
 */
package com.selnolix.adx.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolix.adx.R;
import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.info.ExtraTrackEventInfo;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.opensdk.NetWorkUtils;
import com.selnolix.adx.utils.EventHandleUtil;
import com.selnolix.adx.web.BisonWebView;
import com.selnolix.adx.web.MWebChromeClient;
import com.selnolix.adx.web.MWebDownloadListener;
import com.selnolix.adx.web.MWebViewListener;
import com.selnolix.adx.web.MWebviewClient;
import com.selnolix.adx.web.statusview.StatusView;
import com.selnolix.adx.web.statusview.StatusViewBuilder;
import com.selnolix.componentbase.wv.CoolIndicator;

import java.util.HashMap;
import java.util.Map;

public class MWebViewActivity extends AppCompatActivity implements MWebViewListener {


    /**
     * Intent extra keys; each maps to a String array of tracking URLs read in onCreate, and any of
     * them may be absent, which leaves the matching field null.
     */
    public static final String WEB_SUCCESS_URL = "WEB_SUCCESS_URL";
    public static final String WEB_FAIL_URL = "WEB_FAIL_URL";


    public static final String DOWN_START_URL = "DOWN_START_URL";//下载开始
    public static final String DOWN_SUCCESS_URL = "DOWN_SUCCESS_URL";//下载成功

    public static final String INSTALL_START_URL = "INSTALL_START_URL";//安装开始
    public static final String INSTALL_SUCCESS_URL = "INSTALL_SUCCESS_URL";//安装成功

    public static final String EXTRA_AD_DURL_KEY = "EXTRA_AD_DURL_KEY";

    public static final String EXTRA_AD_UUID_KEY = "EXTRA_AD_UUID_KEY";

    public static final String EXTRA_AD_AMID_KEY = "EXTRA_AD_AMID_KEY";


    private CoolIndicator mCoolIndicator;
    private BisonWebView bisonWebView;
    private String[] mUrls;
    private String[] web_success_url;
    private String[] web_fail_url;
    private String[] down_start_url;
    private String[] down_success_url;
    private String[] install_start_url;
    private String[] install_success_url;


    private TextView mTvtitle;
    private boolean loadError = false;
    private boolean loadSuccess = true;
    private StatusView noNetWork;
    private FrameLayout webLayout;
    /**
     * Static, so it is shared by every instance; it must be set before onCreate, because initData
     * passes its value at that moment to the download listener.
     */
    private static AdDownloadListener adDownloadListener;


    public static void setAdDownloadListener(AdDownloadListener adDownloadListener) {
        MWebViewActivity.adDownloadListener = adDownloadListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mides_web_view);
        // A missing extra gives null here; only the first entry of this array is ever loaded.
        mUrls = getIntent().getStringArrayExtra(EXTRA_AD_DURL_KEY);
        web_success_url = getIntent().getStringArrayExtra(WEB_SUCCESS_URL);
        web_fail_url = getIntent().getStringArrayExtra(WEB_FAIL_URL);
        down_start_url = getIntent().getStringArrayExtra(DOWN_START_URL);
        down_success_url = getIntent().getStringArrayExtra(DOWN_SUCCESS_URL);
        install_start_url = getIntent().getStringArrayExtra(INSTALL_START_URL);
        install_success_url = getIntent().getStringArrayExtra(INSTALL_SUCCESS_URL);
        initView();
        initData();
        findViewById(R.id.img_close).setOnClickListener(v -> {
            finish();
        });
    }

    @SuppressLint("AddJavascriptInterface")
    private void initView() {

        mTvtitle = findViewById(R.id.web_title);
        bisonWebView = findViewById(R.id.bison_webview);
        mCoolIndicator = findViewById(R.id.bi_cool_indicator);
        noNetWork = findViewById(R.id.web_page_no_network);
        webLayout = findViewById(R.id.web_page_web);
        // The retry handler is set up only when there is a URL to retry; it refreshes which view
        // is visible and then reloads the first URL.
        if (mUrls != null && mUrls.length > 0) {
            noNetWork.config(new StatusViewBuilder.Builder()
                    .setOnErrorRetryClickListener(view -> {
                        if (bisonWebView != null) {
                            showPageOrNetworkError();
                            bisonWebView.loadUrl(mUrls[0]);
                        }
                    }).build());
        }

        bisonWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = bisonWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }


    /**
     * Shows the web content or the error view based on current connectivity, and reloads first if
     * the error view was visible.
     */
    private void showPageOrNetworkError() {
        // Reload only when recovering from the error view, so a retry restarts the page that
        // failed.
        if (noNetWork.getVisibility() == View.VISIBLE) {
            bisonWebView.reload();
        }
        // Offline hides the page and shows the error view; online does the reverse. Connectivity
        // is queried separately for each of the two steps.
        webLayout.setVisibility(!NetWorkUtils.isConnected(this) ? View.GONE : View.VISIBLE);
        if (NetWorkUtils.isConnected(this)) {
            noNetWork.setVisibility(View.GONE);
        } else {
            noNetWork.showErrorView();
            noNetWork.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // onLoad passes progress straight to the indicator, so the indicator's scale is 0 to 100.
        mCoolIndicator.setMax(100);
        bisonWebView.setWebChromeClient(new MWebChromeClient(this, this));
        bisonWebView.setWebViewClient(new MWebviewClient(this, this, mCoolIndicator));

        // Bundles the download and install tracking URLs so the download listener can report those
        // stages.
        ExtraTrackEventInfo extraTrackEventInfo = new ExtraTrackEventInfo(down_start_url, down_success_url, install_start_url, install_success_url);
        bisonWebView.setDownloadListener(new MWebDownloadListener(this, extraTrackEventInfo, adDownloadListener));
        bisonWebView.setWebChromeClient(new MWebChromeClient(this, this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // A title that appears inside the page URL is not shown, so the header keeps
                    // its previous text.
                    if (!view.getUrl().contains(title)) {
                        mTvtitle.setText(title);
                    }
                }
            }
        });

        if (mUrls != null && mUrls.length > 0) {
            bisonWebView.loadUrl(mUrls[0]);
            final Map<String, String> header = new HashMap<>();
            header.put("Referer", mUrls[0]);
            bisonWebView.loadUrl(mUrls[0], header);
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the web view is destroyed; any exception is printed rather
        // than rethrown.
        try {
            super.onDestroy();
            bisonWebView.destroy();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is no history does the
        // default handling run and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && bisonWebView.canGoBack()) {
            bisonWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoad(WebView webview, int newProgress) {
        mCoolIndicator.setVisibility(View.VISIBLE);
        mCoolIndicator.setProgress(newProgress);
        // Clears any fade-out left over from an earlier onFinish so the bar shows again while a
        // new load runs.
        mCoolIndicator.clearAnimation();
        mCoolIndicator.setEnabled(false);
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
        // This flag is never cleared once set, so any later finish sends no success event.
        loadError = true;
        EventHandleUtil.onAdErrorTrackLoad(this, web_fail_url, description, EventConstants.EVENT_WEBVIEW_FAIL);
    }

    @Override
    public void onSetTitle(WebView view, String title) {

    }


    @Override
    public void onFinish() {
        // The fill settings keep the faded state after the animation ends, and the indicator is
        // also set INVISIBLE so it stays hidden.
        Animation animation = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        mCoolIndicator.startAnimation(animation);
        mCoolIndicator.setVisibility(View.INVISIBLE);
        if (loadError) {
            return;
        }
        // loadSuccess starts true and is cleared after the first finish, so a page that loads and
        // then navigates twice reports one success event, not three.
        if (loadSuccess) {
            EventHandleUtil.onCommonTrackLoad(this, web_success_url, EventConstants.EVENT_WEBVIEW_SUCCESS);
        }
        loadSuccess = false;
    }

    @Override
    public void onPause() {
        // Pauses the web view along with the activity; exceptions are printed and swallowed.
        try {
            super.onPause();
            bisonWebView.onPause();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        // Resumes the web view along with the activity; exceptions are printed and swallowed.
        try {
            super.onResume();
            bisonWebView.onResume();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
