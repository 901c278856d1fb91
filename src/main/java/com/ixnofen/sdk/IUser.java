/*
 * Account calls of a user plugin. Apart from isSupportMethod they return nothing, so outcomes must
 * reach the game by callbacks such as JZSDK's onLoginSuccess.
 */
package com.ixnofen.sdk;

/** The user plugin (type 1). */
public interface IUser {

    boolean isSupportMethod(String methodName);

    void login();

    void loginCustom(String customData);

    void switchLogin();

    void showAccountCenter();

    void hideAccountCenter();

    void logout();

    void exit();

    void postGiftCode(String code);

    void isVerified();
}
