package com.ixnofen.sdk;

/** The role plugin (type 7). */
public interface IRold {

    boolean isSupportMethod(String method);

    void submitGameRoleInfo(RoleInfo roleInfo);
}
