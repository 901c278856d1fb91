/*
 * The receiver and answers are static, so they persist across tests until reset() runs. fire calls
 * the first declared method whose annotation matches, synchronously, so the game's callback has
 * run before the platform call returns. With no receiver registered, events are dropped.
 */
package com.jiuzunhy.android.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jiuzunhy.android.game.event.IxnoFenHYEventSubscribe;
import com.jiuzunhy.android.game.open.exception.ParametersException;
import com.jiuzunhy.android.game.sdk.event.SDKEventReceiver;
import com.jiuzunhy.android.game.sdk.open.parameters.ExtraDataParameters;
import com.jiuzunhy.android.game.sdk.open.parameters.LoginParameters;
import com.jiuzunhy.android.game.sdk.open.parameters.PaymentParameters;
import com.jiuzunhy.android.game.sdk.open.response.LoginResponse;
import com.jiuzunhy.android.game.sdk.open.response.PaymentResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * Stand-in for the JZPlatform SDK (outside code that cannot be had here; sign-in and billing are
 * not rebuilt). Each call is answered by invoking the registered receiver's method annotated with
 * the event number: init 1, login and switchAccount 4 (a test may set 5 failed or 6 cancelled),
 * logout 13, pay 9 cancelled (a test may set 8 paid or 10 failed), uninitialize 15. Lifecycle calls
 * do nothing but are recorded, as are submitted extra data and payments, for tests to read.
 */
public class JZPlatform {

    public static final String TEST_USER = "jz_test_user";
    private static SDKEventReceiver receiver;
    private static int loginAnswer = 4;
    private static int payAnswer = 9;
    public static final List<String> lifecycleCalls = new ArrayList<String>();
    public static final List<ExtraDataParameters> extraData = new ArrayList<ExtraDataParameters>();
    public static final List<PaymentParameters> payments = new ArrayList<PaymentParameters>();

    /** For tests: back to a fresh, unpaid stand-in. */
    public static void reset() {
        receiver = null;
        loginAnswer = 4;
        payAnswer = 9;
        lifecycleCalls.clear();
        extraData.clear();
        payments.clear();
    }

    public static void setLoginAnswer(int event) {
        loginAnswer = event;
    }

    public static void setPayAnswer(int event) {
        payAnswer = event;
    }

    public static void registerSDKEventReceiver(SDKEventReceiver eventReceiver) {
        receiver = eventReceiver;
    }

    public static void initialize(Activity activity, Bundle params) throws ParametersException {
        requireActivity(activity);
        fire(1, "init success");
    }

    public static void login(Activity activity, LoginParameters params) throws ParametersException {
        answerLogin(activity, false);
    }

    public static void switchAccount(Activity activity, LoginParameters params) throws ParametersException {
        answerLogin(activity, true);
    }

    private static void answerLogin(Activity activity, boolean switchAccount) throws ParametersException {
        requireActivity(activity);
        if (loginAnswer == 4) {
            fire(4, new LoginResponse(TEST_USER, UUID.randomUUID().toString()), switchAccount, false, "login success");
        } else {
            fire(loginAnswer, switchAccount, false, loginAnswer == 6 ? "login cancelled" : "login failed");
        }
    }

    public static void logout(Activity activity) throws ParametersException {
        requireActivity(activity);
        fire(13, false, "logout success");
    }

    public static void pay(Activity activity, PaymentParameters params) throws ParametersException {
        requireActivity(activity);
        if (params.orderID == null || params.orderID.length() == 0 || params.amount <= 0) {
            throw new ParametersException("orderID and a positive amount are required");
        }
        payments.add(params);
        fire(payAnswer, new PaymentResponse(params.orderID, params.amount),
                payAnswer == 8 ? "paid" : payAnswer == 9 ? "pay cancelled" : "pay failed");
    }

    public static void submitExtraData(Activity activity, ExtraDataParameters params) throws ParametersException {
        requireActivity(activity);
        extraData.add(params);
    }

    public static void uninitialize(Activity activity) throws ParametersException {
        requireActivity(activity);
        fire(15, "exit");
    }

    public static void onCreate(Activity activity, Bundle extras) {
        lifecycleCalls.add("onCreate");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycleCalls.add("onActivityResult");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lifecycleCalls.add("onNewIntent");
    }

    public static void onRestart(Activity activity) {
        lifecycleCalls.add("onRestart");
    }

    public static void onStart(Activity activity) {
        lifecycleCalls.add("onStart");
    }

    public static void onResume(Activity activity) {
        lifecycleCalls.add("onResume");
    }

    public static void onPause(Activity activity) {
        lifecycleCalls.add("onPause");
    }

    public static void onStop(Activity activity) {
        lifecycleCalls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        lifecycleCalls.add("onDestroy");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        lifecycleCalls.add("onRequestPermissionsResult");
    }

    private static void requireActivity(Activity activity) throws ParametersException {
        if (activity == null) {
            throw new ParametersException("activity is null");
        }
    }

    /** Invokes the receiver's method subscribed to event with args. */
    private static void fire(int event, Object... args) {
        if (receiver == null) {
            return;
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            IxnoFenHYEventSubscribe subscribe = method.getAnnotation(IxnoFenHYEventSubscribe.class);
            if (subscribe != null && subscribe.event() == event) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver, args);
                } catch (Exception e) {
                    throw new IllegalStateException("event " + event + " not delivered", e);
                }
                return;
            }
        }
    }
}
