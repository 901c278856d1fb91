package com.vivo.unionsdk.open;

/*
 * Stand-in for the vivo union SDK (outside code that cannot be had here): sign-in and billing
 * are not rebuilt, only what lets the project's calls run. See README, "Stand-ins".
 */
public class VivoRoleInfo {

    public final String roleId;
    public final String roleLevel;
    public final String roleName;
    public final String serviceAreaId;
    public final String serviceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }
}
