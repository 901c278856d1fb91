package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/** The raw answer of an HTTP request, delivered on the main thread. */
public interface ICallback {

    void onSuccess(String result);

    /** errorCode is the HTTP status, or -1 when no answer came. */
    void onFailure(int errorCode, Throwable throwable);
}
