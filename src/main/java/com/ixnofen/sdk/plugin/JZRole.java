/*
 * Lazily created singleton that loads the role plugin from PluginFactory, defaulting to
 * SimpleDefaultRole, and forwards role-info submissions to it.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.SimpleDefaultRole;

public class JZRole {
    private IRole rolePlugin;
    /**
     * Volatile for the double-checked locking in getInstance, so a non-null reference read without
     * the lock points to a fully built object.
     */
    private static volatile JZRole instance;

    private JZRole() {
    }

    /**
     * Falls back to SimpleDefaultRole, so rolePlugin is never null after init. The null checks
     * only matter before init.
     */
    public void init() {
        rolePlugin = (IRole) PluginFactory.getInstance().initPlugin(7);
        if (rolePlugin == null) {
            rolePlugin = new SimpleDefaultRole();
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
        return rolePlugin ==null?false : rolePlugin.isSupportMethod(method);
    }

    public void submitGameRoleInfo(RoleInfo roleInfo) {
        // Runs on the caller's thread; nothing is posted to the main thread here.
        if (rolePlugin != null)
            rolePlugin.submitGameRoleInfo(roleInfo);
    }

}
