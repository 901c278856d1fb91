package com.jiuzunhy.android.game.sdk.open.parameters;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
public class LoginParameters {
}
