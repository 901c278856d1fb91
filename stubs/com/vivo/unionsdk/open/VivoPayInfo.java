/*
 * The Builder stores each value under a fixed key. build copies the map, so later setter calls on
 * the same Builder leave objects already built unchanged. No field is validated.
 */
package com.vivo.unionsdk.open;

/*
 * Stand-in for the vivo union SDK (outside code that cannot be had here): sign-in and billing
 * are not rebuilt, only what lets the project's calls run. See README, "Stand-ins".
 */
public class VivoPayInfo {

    public final java.util.Map<String, String> fields;

    private VivoPayInfo(java.util.Map<String, String> fields) {
        this.fields = fields;
    }

    public static class Builder {
        private final java.util.Map<String, String> fields = new java.util.HashMap<String, String>();

        private Builder set(String name, String value) {
            fields.put(name, value);
            return this;
        }

        public Builder setAppId(String v) { return set("appId", v); }
        public Builder setCpOrderNo(String v) { return set("cpOrderNo", v); }
        public Builder setExtInfo(String v) { return set("extInfo", v); }
        public Builder setNotifyUrl(String v) { return set("notifyUrl", v); }
        public Builder setOrderAmount(String v) { return set("orderAmount", v); }
        public Builder setProductDesc(String v) { return set("productDesc", v); }
        public Builder setProductName(String v) { return set("productName", v); }
        public Builder setBalance(String v) { return set("balance", v); }
        public Builder setVipLevel(String v) { return set("vipLevel", v); }
        public Builder setRoleLevel(String v) { return set("roleLevel", v); }
        public Builder setParty(String v) { return set("party", v); }
        public Builder setRoleId(String v) { return set("roleId", v); }
        public Builder setRoleName(String v) { return set("roleName", v); }
        public Builder setServerName(String v) { return set("serverName", v); }
        public Builder setVivoSignature(String v) { return set("vivoSignature", v); }
        public Builder setExtUid(String v) { return set("extUid", v); }
        public Builder setExpireTime(String v) { return set("expireTime", v); }

        public VivoPayInfo build() {
            return new VivoPayInfo(new java.util.HashMap<String, String>(fields));
        }
    }
}
