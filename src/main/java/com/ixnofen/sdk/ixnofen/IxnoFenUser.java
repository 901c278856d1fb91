/*
 * Constructing an instance starts channel init, so one must exist before login, logout or
 * switchLogin are used. isSupportMethod answers from a fixed list of names.
 */
package com.ixnofen.sdk.ixnofen;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

/**
 * User adapter for this channel. Every call is delegated to the IxnoFenSDK singleton with the
 * activity given at construction.
 */
public class IxnoFenUser extends JZUserAdapter {

    /**
     * Names that callers check through isSupportMethod.
     */
    private String[] supportedMethods = new String[] { "login", "switchLogin", "logout", "exit" };

    private Activity mActivity;

    /**
     * Starts channel init with JZSDK's SDK params right away; the outcome arrives later through
     * IxnoFenSDK's event receiver.
     */
    public IxnoFenUser(Activity activity) {
        mActivity = activity;
        IxnoFenSDK.getInstance().initSDK(activity, JZSDK.getInstance().getSDKParams());
    }

    @Override
    public void exit() {
        IxnoFenSDK.getInstance().exit(mActivity);
    }

    @Override
    public boolean isSupportMethod(String func) {
        return Arrays.contain(supportedMethods, func);
    }

    @Override
    public void login() {
        IxnoFenSDK.getInstance().login(mActivity);
    }

    @Override
    public void logout() {
        IxnoFenSDK.getInstance().logout(mActivity);
    }

    /**
     * Not an override. It always returns true without calling the channel.
     */
    public boolean showAccountCenter_2() {
        return true;
    }

    @Override
    public void switchLogin() {
        IxnoFenSDK.getInstance().switchLogin(mActivity);
    }

}
