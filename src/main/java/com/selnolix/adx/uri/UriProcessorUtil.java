/*
 * Landing-page opener. It first fires the ad's web-start tracking, then hands the download
 * listener to MWebViewActivity through a static setter, and finally starts the activity with the
 * URL and the ad's other tracking lists as extras. The listener is set before startActivity so it
 * is already in place when the page opens.
 */
package com.selnolix.adx.uri;

import android.content.Context;
import android.content.Intent;

import com.selnolix.adx.activity.MWebViewActivity;
import com.selnolix.adx.core.ad.listener.AdDownloadListener;
import com.selnolix.adx.info.BSAdInfo;
import com.selnolix.adx.model.EventConstants;
import com.selnolix.adx.utils.EventHandleUtil;

/**
 * Opens an ad's landing page in MWebViewActivity with the ad's page, download and install
 * tracking lists, and reports the page start (50).
 */
public class UriProcessorUtil {

    private static final UriProcessorUtil instance = new UriProcessorUtil();

    public static UriProcessorUtil get() {
        return instance;
    }

    public void process(Context context, String url, BSAdInfo info, AdDownloadListener listener) {
        EventHandleUtil.onCommonTrackLoad(context, info.getWeb_start(), EventConstants.EVENT_WEBVIEW_START);
        MWebViewActivity.setAdDownloadListener(listener);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page; the URL goes as a
        // one-element array under EXTRA_AD_DURL_KEY.
        Intent intent = new Intent(context, MWebViewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(MWebViewActivity.EXTRA_AD_DURL_KEY, new String[]{url})
                .putExtra(MWebViewActivity.WEB_SUCCESS_URL, info.getWeb_succ())
                .putExtra(MWebViewActivity.WEB_FAIL_URL, info.getWeb_fail())
                .putExtra(MWebViewActivity.DOWN_START_URL, info.getDn_start())
                .putExtra(MWebViewActivity.DOWN_SUCCESS_URL, info.getDn_succ())
                .putExtra(MWebViewActivity.INSTALL_START_URL, info.getDn_inst_start())
                .putExtra(MWebViewActivity.INSTALL_SUCCESS_URL, info.getDn_inst_succ());
        context.startActivity(intent);
    }
}
