package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IRold;
import com.ixnofen.sdk.RoleInfo;

/** Used when no role plugin is configured: supports no method and does nothing. */
public class SimpleDefaultRole implements IRold {

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
    }
}
