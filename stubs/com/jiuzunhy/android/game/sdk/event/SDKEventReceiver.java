package com.jiuzunhy.android.game.sdk.event;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
/** Base of the receivers whose @IxnoFenHYEventSubscribe methods hear platform events. */
public abstract class SDKEventReceiver {
}
