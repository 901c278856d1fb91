/*
 * Carries role data to JZPlatform.submitExtraData, which here only appends the object to
 * JZPlatform.extraData.
 */
package com.jiuzunhy.android.game.sdk.open.parameters;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
public class ExtraDataParameters {

    public int dataType;
    public String roleId;
    public String roleLevel;
    public String roleName;
    public String serverId;
    public String serverName;
    public String roleVipLevel;
    public String rolePower;
    public String balance;
    public String partyId;
    public String partyName;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
