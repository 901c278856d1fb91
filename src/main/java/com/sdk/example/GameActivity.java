/*
 * The game's Activity forwards its lifecycle, result, intent, permission, configuration and state
 * callbacks to the SdkManager singleton, each after the framework's super call. onCreate attaches
 * the Activity, starts initialization and then waits for it, in that order. The Back key goes to
 * JZSDK instead of the default handling.
 */
package com.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ixnofen.sdk.JZSDK;
import com.sdk.SdkManager;

/** The game's part of the integration: it hands its Activity calls to com.sdk.SdkManager. */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls run on every creation, so a recreated Activity attaches and initializes
        // again; the tests hear a second onInitSuccess after recreate.
        SdkManager.getInstance().attachActivity(this);
        SdkManager.getInstance().initSdk();
        // Called after initSdk, so the wait begins once initialization has been started.
        SdkManager.getInstance().waitForInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart2();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onResume2();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onPause2();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInstance().onDestroy2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkManager.getInstance().onNewIntent2(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers to permissions requested through PermissionsHelper.requestSelfPermissions arrive
        // here and are passed on with their requestCode.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkManager.getInstance().onRequestPermissionsResult2(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkManager.getInstance().onConfigurationChanged2(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SdkManager.getInstance().onSaveInstanceState2(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        SdkManager.getInstance().onRestoreInstanceState2(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the Activity by default; JZSDK handles it,
        // and in the tests this ends with the game hearing onExit 0.
        JZSDK.getInstance().onBackPressed();
    }
}
