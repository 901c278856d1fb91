/*
 * Base class for user plugins. isSupportMethod answers false for every name and every other method
 * does nothing, so a subclass should also override isSupportMethod to report the calls it really
 * implements.
 */
package com.ixnofen.sdk;

/** IUser with empty bodies, so a channel overrides only what it supports. */
public abstract class JZUserAdapter implements IUser {

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String customData) {
    }

    @Override
    public void switchLogin() {
    }

    @Override
    public void showAccountCenter() {
    }

    @Override
    public void hideAccountCenter() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void exit() {
    }

    @Override
    public void postGiftCode(String code) {
    }

    @Override
    public void isVerified() {
    }
}
