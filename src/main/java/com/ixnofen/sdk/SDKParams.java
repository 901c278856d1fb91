package com.ixnofen.sdk;

import java.util.Properties;

/** The SDK parameters read from JZSDK.CONFIG_FILE. */
public class SDKParams {

    private final Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    /** The value of key, trimmed, or null when the file does not set it. */
    public String getString(String key) {
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }
}
