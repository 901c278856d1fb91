package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

/** Used when no pay plugin is configured: supports no method and does nothing. */
public class SimpleDefaultPay implements IPay {

    @Override
    public void pay(PayParams data) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
