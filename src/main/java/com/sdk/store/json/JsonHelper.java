/*
 * Serializes a map to compact JSON text through org.json's JSONObject.
 */
package com.sdk.store.json;

import org.json.JSONObject;

import java.util.Map;

public class JsonHelper {

    public static String toJson(Map<?, ?> map) {
        return new JSONObject(map).toString();
    }
}
