/*
 * Backend calls of the service plugin: an init check, service init, login authorization, order
 * creation, and pay-state, role and exit reports. The init, auth and order calls take a notifier
 * for their outcome, while the reports take none. The deprecated overloads drop the notifier or
 * the ConfigWrapper actions.
 */
package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

/** The backend service plugin (type 8). */
public interface Ijzsdk {

    boolean isSupportMethod(String methodName);

    void initCheck(InitCheckNotifier initCheckNotifier);

    void initService(JzInitNotifier jzInitNotifier);

    @Deprecated
    void initService();

    /**
     * action is varargs, so a caller may pass no actions at all.
     */
    void authIxnoFenService(Activity context, Map<String, String> params,
                           AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... action);

    @Deprecated
    void authIxnoFenService(Activity context, Map<String, String> params, AuthLoginNotifier authLoginNotifier);

    void createOrderId(Activity activity, PayParams data, CreateOrderIdNotifier createOrderIdNotifier);

    void reportPayState(String orderid, String payact);

    void uploadRoleInfo(RoleInfo roleInfo);

    void reportExitGame();
}
