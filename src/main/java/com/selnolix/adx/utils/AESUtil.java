/*
 * Base64 helpers: decoding takes the default alphabet and tolerates line breaks, while encoding
 * writes a single line with no breaks.
 */
package com.selnolix.adx.utils;

import android.util.Base64;

public class AESUtil {

    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
