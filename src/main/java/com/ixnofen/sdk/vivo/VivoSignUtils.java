package com.ixnofen.sdk.vivo;

import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;

import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * MD5 (lower-case hex) of the non-empty parameters as "k1=v1&k2=v2...", sorted by name, then
     * "&" and the MD5 of the app key.
     */
    public static String getVivoSign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append(SignUtils.md5(key == null ? "" : key));
        return SignUtils.md5(text.toString());
    }
}
