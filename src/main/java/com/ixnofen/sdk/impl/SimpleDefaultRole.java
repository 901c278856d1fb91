package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.RoleInfo;

/** Used when no role plugin is configured: supports no method and does nothing. */
public class SimpleDefaultRole implements IRole {

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
    }
}
