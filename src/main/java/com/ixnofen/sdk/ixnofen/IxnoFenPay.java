/*
 * Adapts the IPay plugin interface to IxnoFenSDK, using the Activity given at construction for
 * every payment.
 */
package com.ixnofen.sdk.ixnofen;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class IxnoFenPay implements IPay {

    private Activity context;

    public IxnoFenPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        IxnoFenSDK.getInstance().pay(context, params);
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Answers true for any name, so no pay method is filtered out here.
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
