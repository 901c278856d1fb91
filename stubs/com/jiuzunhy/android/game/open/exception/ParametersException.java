package com.jiuzunhy.android.game.open.exception;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). See README, "Stand-ins".
 */
public class ParametersException extends Exception {

    public ParametersException(String message) {
        super(message);
    }
}
