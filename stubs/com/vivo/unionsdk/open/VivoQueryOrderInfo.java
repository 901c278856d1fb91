package com.vivo.unionsdk.open;

/*
 * Stand-in for the vivo union SDK (outside code that cannot be had here): sign-in and billing
 * are not rebuilt, only what lets the project's calls run. See README, "Stand-ins".
 */
public class VivoQueryOrderInfo {

    public final String signature;
    public final java.util.Map<String, String> fields;

    private VivoQueryOrderInfo(String signature, java.util.Map<String, String> fields) {
        this.signature = signature;
        this.fields = fields;
    }

    public static class Builder {
        private final String signature;
        private final java.util.Map<String, String> fields = new java.util.HashMap<String, String>();

        public Builder(String signature) {
            this.signature = signature;
        }

        private Builder set(String name, String value) {
            fields.put(name, value);
            return this;
        }

        public Builder appId(String v) { return set("appId", v); }
        public Builder cpId(String v) { return set("cpId", v); }
        public Builder cpOrderNumber(String v) { return set("cpOrderNumber", v); }
        public Builder orderNumber(String v) { return set("orderNumber", v); }
        public Builder orderAmount(String v) { return set("orderAmount", v); }

        public VivoQueryOrderInfo build() {
            return new VivoQueryOrderInfo(signature, new java.util.HashMap<String, String>(fields));
        }
    }
}
