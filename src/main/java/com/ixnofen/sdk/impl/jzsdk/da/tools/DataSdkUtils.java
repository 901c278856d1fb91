/*
 * Builds a fresh map of the fields each backend request starts with, read from the SDK parameters
 * and the given context, and offers the same map as a JSONObject.
 */
package com.ixnofen.sdk.impl.jzsdk.da.tools;

import android.content.Context;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.HashMap;

import org.json.JSONObject;

/** The fields every backend request carries: appid and pf from the SDK parameters, and package. */
public class DataSdkUtils {

    public static HashMap<String, String> getBaseParameter(Context context, ConfigWrapper.Action... actions) {
        SDKParams params = JZSDK.getInstance().getSDKParams();
        // A new map is made on each call, so callers can add their own fields without touching
        // other requests.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appid", params.getString("APPID"));
        map.put("pf", params.getString("PF"));
        map.put("package", context.getPackageName());
        return map;
    }

    public static JSONObject getBaseJSONObject(Context context, ConfigWrapper.Action... actions) {
        return new JSONObject(getBaseParameter(context, actions));
    }
}
