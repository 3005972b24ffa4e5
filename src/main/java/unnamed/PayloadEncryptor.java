/*
 * Builds the encrypted upload body. Each call draws a fresh random IV and encrypts the UTF-8 JSON
 * with AES in CBC mode. The output is the IV followed by the ciphertext, so the first 16 bytes are
 * the IV.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the upload body: AES/CBC/PKCS5Padding under the statistics_upload_key setting (16
 * characters), a random 16-byte IV first, then the cipher text.
 */
public final class PayloadEncryptor {
    private PayloadEncryptor() {
    }

    public static byte[] encrypt(String json) throws Exception {
        // The key is the setting's UTF-8 bytes. AES accepts only 16, 24 or 32 bytes, so any other
        // length makes init throw.
        String key = XNPlusSdk.getInstance().application.getString(com.duo.duo.airs.R.string.statistics_upload_key);
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        // PKCS5 padding rounds up to the next 16-byte block. A 20-byte JSON gives 32 bytes of
        // ciphertext and a 48-byte output; exactly 16 bytes also gives 32, because a full padding
        // block is added.
        byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }
}
