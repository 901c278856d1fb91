/*
 * JZPlatform.pay here rejects an object whose orderID is null or empty or whose amount is not
 * positive, and records the rest in payments.
 */
package com.jiuzunhy.android.game.sdk.open.parameters;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
public class PaymentParameters {

    public String orderID;
    public String roleID;
    public String roleName;
    public String roleLevel;
    public String roleVipLevel;
    public String playerPower;
    public String balance;
    public String serverID;
    public String serverName;
    public long amount;
    public String partyID;
    public String partyName;
    public String productDescription;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public void setPlayerPower(String playerPower) {
        this.playerPower = playerPower;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }
}
