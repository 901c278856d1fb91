package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.sdk.utils.LogUtils;

/**
 * Builds the plugin class that JZSDK.CONFIG_FILE names for a type ("plugin.1" = user, "plugin.2" =
 * pay, "plugin.7" = role, "plugin.8" = service) with its (Activity) constructor.
 */
public class PluginFactory {

    private static volatile PluginFactory instance;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            synchronized (PluginFactory.class) {
                if (instance == null) {
                    instance = new PluginFactory();
                }
            }
        }
        return instance;
    }

    /** The configured plugin, or null when the type has none or it cannot be built. */
    public Object initPlugin(int type) {
        SDKParams params = JZSDK.getInstance().getSDKParams();
        String name = params == null ? null : params.getString("plugin." + type);
        if (name == null || name.length() == 0) {
            return null;
        }
        try {
            return Class.forName(name).getConstructor(Activity.class).newInstance(JZSDK.getInstance().getContext());
        } catch (Exception e) {
            LogUtils.e("plugin " + type + " (" + name + ") not built: " + e);
            return null;
        }
    }
}
