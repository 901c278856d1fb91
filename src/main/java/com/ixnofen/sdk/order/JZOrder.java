package com.ixnofen.sdk.order;

/** The backend's create-order answer, read by Gson. */
public class JZOrder {

    private String sdk_orderid;
    private String cp_orderid;
    private String extension;

    public String getSdk_orderid() {
        return sdk_orderid;
    }

    public String getCp_orderid() {
        return cp_orderid;
    }

    /** Base64 of a JSON object with the channel's payment fields. */
    public String getExtension() {
        return extension;
    }
}
