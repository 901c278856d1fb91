/*
 * Adapts the JZ user interface to the shared VivoSDK instance. Constructing it runs initSDK with
 * the Activity and the JZSDK parameters, and login, exit and isVerified forward to VivoSDK with
 * that Activity.
 */
package com.ixnofen.sdk.vivo;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

public class VivoUser extends JZUserAdapter {

    /**
     * Names checked by isSupportMethod; a method missing from this list is reported as unsupported
     * even if it is overridden.
     */
    private String[] supportedMethods = {"login", "isVerified", "exit"};
    private Activity context;

    public VivoUser(Activity context) {
        this.context = context;
        VivoSDK.getInstance().initSDK(this.context, JZSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        VivoSDK.getInstance().login(context);
    }

    @Override
    public void exit() {
        VivoSDK.getInstance().exit(context);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void isVerified() {
        VivoSDK.getInstance().queryAntiAddiction(context);
    }
}
