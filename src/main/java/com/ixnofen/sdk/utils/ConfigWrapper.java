package com.ixnofen.sdk.utils;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;

/** Configuration switches the login reads. */
public class ConfigWrapper {

    private static final ConfigWrapper instance = new ConfigWrapper();

    /** An action a login may carry; none is defined yet. */
    public interface Action {
    }

    public static ConfigWrapper getInstance() {
        return instance;
    }

    /** Whether the configuration sets CONFIG_CHANGE to true. */
    public boolean isChange() {
        SDKParams params = JZSDK.getInstance().getSDKParams();
        return params != null && Boolean.parseBoolean(params.getString("CONFIG_CHANGE"));
    }
}
