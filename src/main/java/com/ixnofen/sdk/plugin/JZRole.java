package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaultRole;

public class JZRole {
    private IRold roldPlugin;
    private static volatile JZRole instance;

    private JZRole() {
    }

    /**
     * Falls back to SimpleDefaultRole, so roldPlugin is never null after init. The null checks
     * only matter before init.
     */
    public void init() {
        roldPlugin = (IRold) PluginFactory.getInstance().initPlugin(7);
        if (roldPlugin == null) {
            roldPlugin = new SimpleDefaultRole();
        }
    }


    public static JZRole getInstance() {
        if (instance == null) {
            synchronized (JZRole.class) {
                if (instance == null) {
                    instance = new JZRole();
                }
            }
        }
        return instance;
    }

    public boolean isSupport(String method) {
        return roldPlugin ==null?false : roldPlugin.isSupportMethod(method);
    }

    /**
     * Runs on the caller's thread, unlike the JZPay and JZUser calls that post to the main thread.
     */
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        if (roldPlugin != null)
            roldPlugin.submitGameRoleInfo(roleInfo);
    }

}
