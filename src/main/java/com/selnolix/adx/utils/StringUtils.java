/*
 * Turns bytes into hex text, two digits per byte. For example, bytes 0x0f and 0xa0 give 0FA0, and
 * an empty array gives an empty string.
 */
package com.selnolix.adx.utils;

public class StringUtils {

    /** Upper-case hex of the bytes; callers lower-case it. */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
