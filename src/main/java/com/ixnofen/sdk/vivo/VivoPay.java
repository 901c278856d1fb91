/*
 * Payment adapter that hands each PayParams, together with the Activity given at construction, to
 * the VivoSDK singleton. It reports every method name as supported and gives no order extension.
 */
package com.ixnofen.sdk.vivo;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

public class VivoPay implements IPay {

    private Activity context;

    public VivoPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams params) {
        VivoSDK.getInstance().pay(context, params);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
