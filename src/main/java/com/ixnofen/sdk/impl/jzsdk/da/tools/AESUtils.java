/*
 * Turns a string into AES ciphertext under the fixed shared key and returns it as single-line
 * Base64, failing with an unchecked IllegalStateException.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts request bodies for the backend: AES/ECB/PKCS5Padding, Base64 text. */
public class AESUtils {

    /** The key the backend shares. */
    public static final String KEY = "IxvmWglTdlScq49B";
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String getEncryptedString(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw, which
            // ends in the IllegalStateException below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES unavailable", e);
        }
    }
}
