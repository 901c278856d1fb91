/*
 * Reads and writes preferences through SharedPreferencesHelper, looking up its instance from the
 * SDK's Application on every call, so callers need no Context of their own.
 */
package com.ixnofen.sdk.utils;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.impl.jzsdk.da.storage.SharedPreferencesHelper;

/** SharedPreferencesHelper over the application's context. */
public class SPUtil {

    public static void put(String key, Object value) {
        SharedPreferencesHelper.getInstance(JZSDK.getInstance().getApplication()).put(key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return SharedPreferencesHelper.getInstance(JZSDK.getInstance().getApplication()).get(key, defaultValue);
    }
}
