package com.sdk.callback;

import android.util.Log;

import com.sdk.store.LocalStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each SDK result to the game. The game reads them from the log under TAG; a login also
 * stores the "loginRet" map (code, uid, token) that SdkManager.getLoginResult returns.
 */
public class CpCallback {

    public static final String TAG = "CpCallback";

    public void onInitSuccess() {
        Log.i(TAG, "onInitSuccess");
    }

    public void onInitFailed() {
        Log.i(TAG, "onInitFailed");
    }

    public void onLoginSuccess(String uid, String token) {
        Map<String, Object> loginRet = new HashMap<String, Object>();
        loginRet.put("code", 0);
        loginRet.put("uid", uid);
        loginRet.put("token", token);
        LocalStore.getInstance().put("loginRet", loginRet);
        Log.i(TAG, "onLoginSuccess uid=" + uid + " token=" + token);
    }

    public void onLoginFailed(String msg) {
        Log.i(TAG, "onLoginFailed " + msg);
    }

    public void onLogout() {
        Log.i(TAG, "onLogout");
    }

    public void onLogoutFailed() {
        Log.i(TAG, "onLogoutFailed");
    }

    public void onExit(String code) {
        Log.i(TAG, "onExit " + code);
    }

    public void onPaySuccess(String msg) {
        Log.i(TAG, "onPaySuccess " + msg);
    }

    public void onPayFailed(String msg, String code) {
        Log.i(TAG, "onPayFailed " + msg + " code=" + code);
    }

    public void onPayCancel(String msg) {
        Log.i(TAG, "onPayCancel " + msg);
    }
}
