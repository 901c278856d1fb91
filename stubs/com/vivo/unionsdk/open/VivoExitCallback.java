package com.vivo.unionsdk.open;

/*
 * Stand-in for the vivo union SDK (outside code that cannot be had here): sign-in and billing
 * are not rebuilt, only what lets the project's calls run. See README, "Stand-ins".
 */
public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
