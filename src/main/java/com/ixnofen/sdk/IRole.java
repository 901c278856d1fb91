package com.ixnofen.sdk;

/** The role plugin (type 7). */
public interface IRole {

    boolean isSupportMethod(String method);

    void submitGameRoleInfo(RoleInfo roleInfo);
}
