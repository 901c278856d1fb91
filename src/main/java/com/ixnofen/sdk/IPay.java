package com.ixnofen.sdk;

/** The pay plugin (type 2). */
public interface IPay {

    void pay(PayParams data);

    boolean isSupportMethod(String method);

    String getOrderExtension();
}
