/*
 * Bean of a role's data, held entirely as Strings so that no value is parsed or range-checked. It
 * is passed to IRole.submitGameRoleInfo and Ijzsdk.uploadRoleInfo. IxnoFenGameImp.uploadRoleInfo
 * copies all 19 fields into request fields, renaming some keys, so a field added here must also be
 * added there to reach the backend.
 */
package com.ixnofen.sdk;

/** The game role reported to the channel and the backend; roletype 1 create, 2 enter game, 3 level up. */
public class RoleInfo {

    /**
     * A single String, so any list must be serialized by the game before it is set.
     */
    private String friendlist;
    private String gameRoleBalance;
    private String gameRoleGender;
    /**
     * Sent to the backend under the key "roleId".
     */
    private String gameRoleID;
    /**
     * A String, unlike PayParams' int roleLevel; it goes out under "roleLevel" exactly as set.
     */
    private String gameRoleLevel;
    private String gameRoleName;
    private String gameRolePower;
    private String partyId;
    private String partyName;
    private String partyRoleId;
    private String partyRoleName;
    private String profession;
    private String professionId;
    /**
     * Sent unchanged; no format is checked.
     */
    private String roleCreateTime;
    /**
     * Sent under "serverId", with a lower-case d.
     */
    private String serverID;
    private String serverName;
    private String vipLevel;
    private String pointValue;
    /**
     * Sent under "roletype" as a String; nothing here compares it with the values in the class
     * comment.
     */
    private String roletype;

    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPointValue() {
        return pointValue;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public String getRoletype() {
        return roletype;
    }

    /**
     * Accepts any String, including null, with no check against the listed types.
     */
    public void setRoletype(String roletype) {
        this.roletype = roletype;
    }
}
