/*
 * Decrypts get_ad replies with a key built once per instance from a string resource's UTF-8 bytes,
 * which must come to 16, 24 or 32 bytes for AES.
 */
package com.selnolix.adx.utils;

import com.selnolix.adx.R;
import com.selnolix.adx.opensdk.AdSdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the get_ad reply: AES/CBC/PKCS5Padding, the 16-byte IV in front of the ciphertext. The
 * key is the setting adx_aes_key, shared with the ad server.
 */
public class AESCipher {

    private final SecretKeySpec key;

    private AESCipher(byte[] key) {
        this.key = new SecretKeySpec(key, "AES");
    }

    public static AESCipher create() {
        return new AESCipher(AdSdk.getContext().getString(R.string.adx_aes_key).getBytes(StandardCharsets.UTF_8));
    }

    public String decryptToString(byte[] data) throws GeneralSecurityException {
        // Needs at least one byte past the 16-byte IV; for example, 48 bytes give an IV and 32
        // bytes of ciphertext. A wrong key, bad padding or a length that is not a block multiple
        // makes doFinal throw GeneralSecurityException.
        if (data == null || data.length <= 16) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(Arrays.copyOf(data, 16)));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
