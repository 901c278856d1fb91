package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * Stand-in for the vivo union SDK (outside code that cannot be had here): sign-in and billing are
 * not rebuilt. Login signs in TEST_USER through the registered account callback; payV2 and
 * queryOrderResult answer unpaid unless a test sets the answer; exit confirms; real-name info
 * answers the state a test sets. Reported roles and completed orders are kept for tests to read.
 */
public class VivoUnionSDK {

    public static final String TEST_USER = "vivo_test_user";
    /** Pay answer codes: 0 paid, -1 cancelled (the default), -100 unknown (query needed). */
    private static int payAnswer = -1;
    /** Query answer codes: 0 paid, 3 bad parameters, 1 not paid (the default). */
    private static int queryAnswer = 1;
    private static boolean loginCancelled;
    private static boolean realName;
    private static int age;

    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static int transCount;
    public static final List<VivoRoleInfo> reportedRoles = new ArrayList<VivoRoleInfo>();
    public static final List<OrderResultInfo> completedOrders = new ArrayList<OrderResultInfo>();
    public static final List<VivoPayInfo> payments = new ArrayList<VivoPayInfo>();
    public static final List<VivoQueryOrderInfo> queries = new ArrayList<VivoQueryOrderInfo>();

    /** For tests: back to a fresh, unpaid stand-in. */
    public static void reset() {
        payAnswer = -1;
        queryAnswer = 1;
        loginCancelled = false;
        realName = false;
        age = 0;
        appId = null;
        accountCallback = null;
        reportedRoles.clear();
        completedOrders.clear();
        payments.clear();
        queries.clear();
    }

    public static void setPayAnswer(int code) {
        payAnswer = code;
    }

    public static void setQueryAnswer(int code) {
        queryAnswer = code;
    }

    public static void setLoginCancelled(boolean cancelled) {
        loginCancelled = cancelled;
    }

    public static void setRealNameInfo(boolean isRealName, int playerAge) {
        realName = isRealName;
        age = playerAge;
    }

    public static String getAppId() {
        return appId;
    }

    public static void initSdk(Context context, String id, boolean log) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static String getChannelInfo(Context context) {
        return appId == null ? null : "vivo:" + appId;
    }

    public static void login(Activity activity) {
        if (accountCallback == null) {
            return;
        }
        if (loginCancelled) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(TEST_USER, TEST_USER + "@" + appId, UUID.randomUUID().toString());
        }
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        payments.add(info);
        String transNo = "vivo" + (++transCount);
        callback.onVivoPayResult(payAnswer,
                new OrderResultInfo(info.fields.get("cpOrderNo"), transNo, info.fields.get("orderAmount")));
    }

    public static void queryOrderResult(VivoQueryOrderInfo info, QueryOrderCallback callback) {
        queries.add(info);
        callback.onResult(queryAnswer, new OrderResultInfo(info.fields.get("cpOrderNumber"),
                info.fields.get("orderNumber"), info.fields.get("orderAmount")));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        completedOrders.add(info);
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        reportedRoles.add(info);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        callback.onGetRealNameInfoSucc(realName, age);
    }
}
