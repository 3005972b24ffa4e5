/*
 * Sends tracking URLs as asynchronous GET requests with a WebView user agent through the HttpUtil
 * singleton. ReplaceUtils first fills each URL with the error, touch or event details, and the
 * results are only logged.
 */
package com.selnolix.adx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selnolix.adx.data.TouchData;

public class EventHandleUtil {

    /**
     * Null or empty arrays send nothing, and empty entries are skipped. The index still counts
     * skipped entries, so the boolean passed to ReplaceUtils is true only for index 0, even if
     * that entry was empty and not sent.
     */
    public static void onAdErrorTrackLoad(Context context, String eurls[],
                                          String errorUrl,
                                          int errorCode) {
        if (eurls == null || eurls.length == 0) {
            return;
        }
        for (int i = 0; i < eurls.length; i++) {
            if (!TextUtils.isEmpty(eurls[i])) {
                String errorReplaceUrl = ReplaceUtils.replaceError(eurls[i], errorUrl,
                        errorCode, i == 0);
                HttpUtil.getInstance().asyncGetWithWebViewUA(context,
                        errorReplaceUrl, new DefaultHttpGetWithNoHandlerCallback());
            }
        }
    }

    public static void onCommonTrackLoad(Context context, String[] urls, int type) {
        if (urls == null || urls.length == 0) {
            return;
        }
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                String callbackUrl = ReplaceUtils.replaceOrNot(urls[i], type, i == 0);
                HttpUtil.getInstance().asyncGetWithWebViewUA(context,
                        callbackUrl, new DefaultHttpGetWithNoHandlerCallback());
            }
        }
    }

    /**
     * Click variant that also hands the touch data to ReplaceUtils for each URL. Its skipping and
     * index-0 rules are the same as above.
     */
    public static void onCommonTrackLoad(Context context, TouchData touchData,
                                         String[] urls, int type) {
        if (urls == null || urls.length == 0) {
            return;
        }
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                String callbackUrl = ReplaceUtils.replaceOrNot(urls[i],
                        touchData, type, i == 0);
                HttpUtil.getInstance().asyncGetWithWebViewUA(context,
                        callbackUrl, new DefaultHttpGetWithNoHandlerCallback());
            }
        }
    }

}
