package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

/** An answer read into its model. */
public interface ModelCallback<T> {

    void onSuccess(T model);

    void onFailure(int code, Throwable t);
}
