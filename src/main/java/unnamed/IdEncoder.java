/*
 * Hashes an id with MD5 over its UTF-8 bytes and writes each byte as two lowercase hex digits,
 * giving 32 characters.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Encodes a device id for upload as the hex MD5 of its text; "" stays "". */
public final class IdEncoder {
    private IdEncoder() {
    }

    public static String encode(String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads to two digits, so byte 0x0a becomes "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure while hashing yields "".
            return "";
        }
    }
}
