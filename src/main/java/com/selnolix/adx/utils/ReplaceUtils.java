/*
 * Fills the macros of tracking URLs and always stamps the current time. The first URL of a list
 * also gets the event type as a query parameter. The touch and error variants fill their own
 * macros first and then take the same path.
 */
package com.selnolix.adx.utils;

import android.net.Uri;

import com.selnolix.adx.data.TouchData;
import com.selnolix.adx.data.TouchPosition;

/**
 * Fills the macros of tracking URLs: __TS__ (ms), __DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__,
 * __ERR_CODE__ and __ERR_MSG__. The SDK's own URL (the first of each list) also gets the event type
 * as its "type" query parameter.
 */
public class ReplaceUtils {

    public static String replace(String url, int type) {
        return replaceOrNot(url, type, true);
    }

    public static String replaceOrNot(String url, int type, boolean first) {
        String out = url.replace("__TS__", String.valueOf(System.currentTimeMillis()));
        if (first) {
            out = Uri.parse(out).buildUpon().appendQueryParameter("type", String.valueOf(type)).build().toString();
        }
        return out;
    }

    public static String replaceOrNot(String url, TouchData touchData, int type, boolean first) {
        TouchPosition p = touchData == null ? null : touchData.getTouchPosition();
        String out = url;
        if (p != null) {
            out = out.replace("__DOWN_X__", value(p.getDownX()))
                    .replace("__DOWN_Y__", value(p.getDownY()))
                    .replace("__UP_X__", value(p.getUpX()))
                    .replace("__UP_Y__", value(p.getUpY()));
        }
        return replaceOrNot(out, type, first);
    }

    public static String replaceError(String url, String msg, int code, boolean first) {
        String out = url.replace("__ERR_CODE__", String.valueOf(code))
                .replace("__ERR_MSG__", Uri.encode(msg == null ? "" : msg));
        // The error code doubles as the type parameter.
        return replaceOrNot(out, code, first);
    }

    private static String value(Float f) {
        // A missing coordinate becomes -999, and a present one is cut to its integer part, so
        // 123.7 gives 123.
        return f == null ? "-999" : String.valueOf(f.intValue());
    }
}
