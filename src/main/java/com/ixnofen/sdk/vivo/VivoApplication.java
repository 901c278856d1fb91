/*
 * Application hook that starts the vivo union SDK when the host app is created. onProxyCreate must
 * run parseSDKParams first, because mAPPID and logOnOff are only filled there before initSdk reads
 * them. The other lifecycle callbacks do nothing.
 */
package com.ixnofen.sdk.vivo;

import android.content.Context;
import android.content.res.Configuration;

import com.ixnofen.sdk.IApplicationListener;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoApplication implements IApplicationListener {
    private String mAPPID;
    private boolean logOnOff;

    @Override
    public void onProxyCreate() {
        parseSDKParams(JZSDK.getInstance().getSDKParams());
        VivoUnionSDK.initSdk(JZSDK.getInstance().getApplication().getApplicationContext(), mAPPID, logOnOff);
    }

    private void parseSDKParams(SDKParams params) {
        mAPPID = params.getString("APPID");
        logOnOff = JZSDK.getInstance().enableLog();
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onTerminate() {

    }
}
