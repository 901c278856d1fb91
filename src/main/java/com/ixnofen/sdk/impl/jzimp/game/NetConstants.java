package com.ixnofen.sdk.impl.jzimp.game;

import com.ixnofen.sdk.JZSDK;

/** Backend addresses: BACKEND_URL from the SDK parameters, plus one path a request. */
public class NetConstants {

    /** The key every request is signed with. */
    public static final String SIGN_KEY = "aXFEZVR0M2tVOEhBd3hLN09wOHc3WktTNm94c3JiNG4=";

    public enum Action {
        NET_INIT("sdk/init"),
        NET_INIT_CHECK("sdk/initcheck"),
        NET_LOGIN("sdk/login"),
        NET_CREATE_ORDER("sdk/order"),
        NET_PAY_STATE("sdk/paystate"),
        NET_ROLE_INFO("sdk/role"),
        NET_EXIT("sdk/exit");

        private final String path;

        Action(String path) {
            this.path = path;
        }
    }

    public static String getUrl(Action action) {
        String base = JZSDK.getInstance().getSDKParams().getString("BACKEND_URL");
        return (base.endsWith("/") ? base : base + "/") + action.path;
    }
}
