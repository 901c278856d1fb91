/*
 * Computes request signatures by hashing a canonical parameter string with md5, which other
 * signers also reuse.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * MD5 (lower-case hex) of "k1=v1&k2=v2&...&key=" + key, the entries sorted by name and those
     * with a null value left out.
     */
    public static String getIxnofenSign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        // TreeMap orders the keys by String order, so the text does not depend on the map's
        // iteration order; for example {b=2, a=1} with key K gives "a=1&b=2&key=K".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        return md5(text.toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads it, so 10 prints as
                // "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("MD5 unavailable", e);
        }
    }
}
