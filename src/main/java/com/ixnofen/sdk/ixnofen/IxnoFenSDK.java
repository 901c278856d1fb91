/*
 * Adapts the JZPlatform channel SDK to the JZSDK layer. Calls from the game go out through
 * JZPlatform, and the channel's answers come back as annotated methods on an inner event receiver,
 * which forwards them to JZSDK callbacks. Login has two steps: a channel login success carries a
 * token and user id, and these are checked through JZGameManager before JZSDK hears the result.
 * Payment first creates an order through JZGameManager, then turns its Base64 JSON extension into
 * channel payment parameters. initSDK must run first, since it installs lifecycle forwarding and
 * registers the receiver. The pay result handlers read the order, pay params and amount stored by
 * the latest pay call.
 */
package com.ixnofen.sdk.ixnofen;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZAnalytics;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;
import com.jiuzunhy.android.game.JZPlatform;
import com.jiuzunhy.android.game.event.IxnoFenHYEventSubscribe;
import com.jiuzunhy.android.game.open.exception.ParametersException;
import com.jiuzunhy.android.game.sdk.event.SDKEventReceiver;
import com.jiuzunhy.android.game.sdk.open.parameters.ExtraDataParameters;
import com.jiuzunhy.android.game.sdk.open.parameters.LoginParameters;
import com.jiuzunhy.android.game.sdk.open.parameters.PaymentParameters;
import com.jiuzunhy.android.game.sdk.open.response.LoginResponse;
import com.jiuzunhy.android.game.sdk.open.response.PaymentResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is reached through getInstance, so every caller sees the same activity, init
 * flag and pending order held in the fields below.
 */
public class IxnoFenSDK {

    private static final String TAG = IxnoFenSDK.class.getSimpleName();
    /**
     * Activity stored by initSDK. The event receiver uses it for the login check and for toasts,
     * because the channel events carry no activity.
     */
    private Activity mActivity;

    /**
     * Order returned by the latest successful createOrderId. The pay result handlers read its ids,
     * so it has to be set before a channel pay result arrives.
     */
    private JZOrder mJZOrder;
    /**
     * Params of the latest pay call, kept so that onPayComplete can hand their extension back to
     * JZSDK.
     */
    private PayParams mPayParams;

    /**
     * Set only by the init success and failure events, not by initSDK itself, so isInited reports
     * false until the channel answers.
     */
    private boolean mInited;

    /**
     * Amount parsed from the decoded order extension, which onPayComplete reports to analytics.
     * For an amount of "600" it holds 600.0.
     */
    private double money;

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call, and
     * creates the instance at that point.
     */
    private static class IxnoFenSDKHolder
    {
        private static final IxnoFenSDK instance_ = new IxnoFenSDK();
    }
    public static IxnoFenSDK getInstance()
    {
        return IxnoFenSDKHolder.instance_;
    }

    /**
     * Second step of login. It runs on the UI thread, sends the channel token and user id to
     * JZGameManager, and reports the outcome to JZSDK as either a switch-account result or a plain
     * login result, depending on isSwitchAccount.
     */
    private void JZSDKLogin(final Activity activity, final boolean isSwitchAccount, boolean needLogin, final String accessToken, final String userId) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("accessToken", accessToken);
                params.put("userId", userId);
                JZGameManager.getInstance().authIxnoFenService(activity, params, new AuthLoginNotifier() {
                    @Override
                    public void onFailed(int error, Throwable tr) {
                        Log.e(TAG, "#* ee code:" + error);
                        tr.printStackTrace();
                        // Both flows share this failure path; the only difference is which JZSDK
                        // callback is chosen.
                        if (isSwitchAccount) {
                            JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "服务器返回异常");
                        } else {
                            JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");
                        }
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        Log.d(TAG, "#* dd userInfo userId:" + userInfo.getUserid());
                        if (isSwitchAccount) {
                            JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
                        } else {
                            JZSDK.getInstance().onLoginSuccess(userInfo);
                        }

                        // Analytics is told about the login only on success, and only after JZSDK
                        // has been notified.
                        JZAnalytics.getInstance().login(userInfo.getUserid(), userInfo.getIsnew());
                    }
                });
            }
        });
    }

    /**
     * Reports the exit to JZGameManager before uninitializing the channel. A ParametersException
     * from uninitialize is only printed.
     */
    public void exit(Activity activity) {
        JZGameManager.getInstance().reportExitGame();
        try {
            JZPlatform.uninitialize(activity);
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle adapter is installed before the channel starts, so that later activity
     * callbacks reach JZPlatform.
     */
    public void initSDK(Activity activity, SDKParams params) {
        mActivity = activity;
        JZSDK.getInstance().setActivityCallback(mActivityCallbackAdapter);
        JZSDKInit(activity);
    }

    public void JZSDKInit(Activity activity) {
        // With no network, the channel is never initialized and JZSDK gets the failure at once;
        // mInited keeps its previous value.
        if (!SDKTools.isNetworkAvailable(activity)) {
            JZSDK.getInstance().onInitFailed("初始化失败", "联网失败");
            return;
        }
        gameSDKInit(activity);
    }

    public boolean isInited() {
        return mInited;
    }

    public void login(Activity activity) {
        gameSDKLogin(activity);
    }

    public void logout(Activity activity) {
        gameSDKLogout(activity);
    }

    /**
     * Stores params for the result handlers, then asks JZGameManager for an order. Only a non-null
     * order whose extension is non-empty and decodes to non-empty text reaches channelSDKPay.
     * Every early exit reports onPayFailed, using the caller's order id before an order exists and
     * the order's cp id after.
     */
    public void pay(final Activity activity, final PayParams params) {
        mPayParams = params;
        JZGameManager.getInstance().createOrderId(activity, params, new CreateOrderIdNotifier() {
            @Override
            public void onFailed(int error, Throwable tr) {
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败（" + error + "）", "创建订单失败");
            }

            @Override
            public void onSuccess(JZOrder jzOrder) {
                if (jzOrder == null) {
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "jzOrder null");
                    return;
                }
                mJZOrder = jzOrder;
                if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
                    JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "返回参数空");
                    return;
                }
                // The extension is Base64-encoded JSON. The decoded bytes are turned into text
                // with the platform default charset.
                byte[] b = Base64.decode(jzOrder.getExtension(), Base64.DEFAULT);
                String extension = new String(b);
                if ("".equals(extension)) {
                    JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "参数解密失败");
                    return;
                }
                channelSDKPay(activity, extension);
            }
        });
    }

    /**
     * Role data goes to the channel first. The level is then sent to analytics as an int; a
     * non-numeric level skips that report instead of throwing.
     */
    public void uploadRoleInfo(Activity activity, RoleInfo roleInfo) {
        gameSDKSubmitExtraData(activity, roleInfo);

        try {
            JZAnalytics.getInstance().levelup(Integer.parseInt(roleInfo.getGameRoleLevel()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void switchLogin(Activity activity) {
        gameSDKSwitchAccount(activity);
    }

    /**
     * The receiver is registered before initialize so that the channel's init result has a
     * handler. That result arrives as an event, not as a return value.
     */
    private void gameSDKInit(Activity activity) {
        JZPlatform.registerSDKEventReceiver(new GameSDKEventReceiver());
        try {
            JZPlatform.initialize(activity, null);
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    private void gameSDKLogin(Activity activity) {
        try {
            JZPlatform.login(activity, new LoginParameters());
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    private void gameSDKLogout(Activity activity) {
        try {
            JZPlatform.logout(activity);
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the order fields from the decoded JSON, where missing keys become empty strings and
     * amount defaults to "0", then starts the channel payment. For {"amount":"600"}, money becomes
     * 600.0 and the channel gets an amount of 600. JSON and parameter errors are only printed, so
     * no pay callback fires for them.
     */
    private void channelSDKPay(Activity activity, String extension) {
        try {
            JSONObject payinfo = new JSONObject(extension);
            String cpOrderId = payinfo.optString("orderID", "");
            String amount = payinfo.optString("amount", "0");
            String productDesc = payinfo.optString("productDesc", "");
            String roleId = payinfo.optString("roleId", "");
            String roleName = payinfo.optString("roleName", "");
            String roleLevel = payinfo.optString("roleLevel", "");
            String rolePower = payinfo.optString("playerPower", "");
            String serverId = payinfo.optString("serverId", "");
            String serverName = payinfo.optString("serverName", "");
            String vipLevel = payinfo.optString("vipLevel", "");
            String balance = payinfo.optString("balance", "");
            String partyId = payinfo.optString("partyID", "");
            String partyName = payinfo.optString("partyName", "");
            try {
                money = Double.parseDouble(amount);

                PaymentParameters pp = new PaymentParameters();
                pp.setOrderID(cpOrderId);
                pp.setRoleID(roleId);
                pp.setRoleName(roleName);
                pp.setRoleLevel(roleLevel);
                pp.setRoleVipLevel(vipLevel);
                pp.setPlayerPower(rolePower);
                pp.setBalance(balance);
                pp.setServerID(serverId);
                pp.setServerName(serverName);
                pp.setAmount(Long.parseLong(amount));
                pp.setPartyID(partyId);
                pp.setPartyName(partyName);
                pp.setProductDescription(productDesc);

                JZPlatform.pay(activity, pp);
            } catch (ParametersException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps roletype to the channel data type: "1" gives 1, "2" gives 2, and any other value, null
     * included, gives 3. The remaining role fields are copied across one to one.
     */
    private void gameSDKSubmitExtraData(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "roletype = " + roleInfo.getRoletype());
        try {
            ExtraDataParameters edp = new ExtraDataParameters();
            if ("1".equals(roleInfo.getRoletype())) {
                edp.setDataType(1);
            } else if ("2".equals(roleInfo.getRoletype())) {
                edp.setDataType(2);
            } else {
                edp.setDataType(3);
            }
            edp.setRoleId(roleInfo.getGameRoleID());
            edp.setRoleLevel(roleInfo.getGameRoleLevel());
            edp.setRoleName(roleInfo.getGameRoleName());
            edp.setServerId(roleInfo.getServerID());
            edp.setServerName(roleInfo.getServerName());
            edp.setRoleVipLevel(roleInfo.getVipLevel());
            edp.setRolePower(roleInfo.getGameRolePower());
            edp.setBalance(roleInfo.getGameRoleBalance());
            edp.setPartyId(roleInfo.getPartyId());
            edp.setPartyName(roleInfo.getPartyName());

            JZPlatform.submitExtraData(activity, edp);
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    private void gameSDKSwitchAccount(Activity activity) {
        LoginParameters lp = new LoginParameters();
        try {
            JZPlatform.switchAccount(activity, lp);
        } catch (ParametersException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives channel results. Each method is selected by the event number in its annotation and
     * forwards the outcome to JZSDK, with login success going through the server check first.
     */
    private class GameSDKEventReceiver extends SDKEventReceiver {

        @IxnoFenHYEventSubscribe(event = 1)
        void onInitSuccess(String message) {
            LogUtils.i("channel init success");
            JZSDK.getInstance().onInitSuccess();
            setInited(true);
        }

        @IxnoFenHYEventSubscribe(event = 2)
        void onInitFailed(int errorCode, String message) {
            LogUtils.e("channel init failed code=" + errorCode);
            JZSDK.getInstance().onInitFailed(message, errorCode + "");
            setInited(false);
        }

        /**
         * switchAccount decides which JZSDK cancel callback fires.
         */
        @IxnoFenHYEventSubscribe(event = 6)
        void onLoginCancel(boolean switchAccount, boolean needLogin, String message) {
            if (switchAccount) {
                JZSDK.getInstance().onSwitchAccountCancle();
            } else {
                JZSDK.getInstance().onLoginCancel();
            }

        }

        @IxnoFenHYEventSubscribe(event = 5)
        void onLoginFailed(boolean switchAccount, boolean needLogin, String message) {
            if (switchAccount) {
                JZSDK.getInstance().onSwitchAccountFailed(message, "");
            } else {
                // Prefixes the channel message with the login failure text; switch-account
                // failures pass the message on unchanged.
                JZSDK.getInstance().onLoginFailed("登录失败" + message, "");
            }

        }

        /**
         * Does not report success yet. It hands the token and user id to JZSDKLogin, which tells
         * JZSDK only after the server check finishes.
         */
        @IxnoFenHYEventSubscribe(event = 4)
        void onLoginSuccess(LoginResponse lr, boolean switchAccount, boolean needLogin, String message) {
            String accessToken = lr.getAccessToken();
            String userId = lr.getUserId();
            // the token itself is never written to the log
            Log.i(TAG, "#* II c:" + (accessToken == null ? "null" : "***"));
            Log.i(TAG, "#* II userId:" + userId);
            JZSDKLogin(mActivity, switchAccount, needLogin, accessToken, userId);
        }

        @IxnoFenHYEventSubscribe(event = 14)
        void onLogoutFailed(boolean needLogin, String message) {
            JZSDK.getInstance().onLogoutFailed(message, "");
        }

        /**
         * Besides notifying JZSDK, a successful logout also reports the game exit to
         * JZGameManager.
         */
        @IxnoFenHYEventSubscribe(event = 13)
        void onLogoutSuccess(boolean needLogin, String message) {
            JZSDK.getInstance().onLogoutSuccess();
            JZGameManager.getInstance().reportExitGame();
        }

        /**
         * Uses the order and amount stored by the latest pay call. The completion, failure and
         * cancel handlers each report their outcome to JZGameManager with a different state code.
         */
        @IxnoFenHYEventSubscribe(event = 8)
        void onPayComplete(PaymentResponse payResponse, String message) {
            JZSDK.getInstance().onPaySuccess(mJZOrder.getSdk_orderid(), mJZOrder.getCp_orderid(), mPayParams.getExtension());
            JZAnalytics.getInstance().pay(money, 1);
            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "2");
        }

        @IxnoFenHYEventSubscribe(event = 10)
        void onPayFailed(PaymentResponse payResponse, String message) {
            JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), message, "");
            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "1");
        }

        @IxnoFenHYEventSubscribe(event = 9)
        void onPayCancel(PaymentResponse payResponse, String message) {
            JZSDK.getInstance().onPayCancle(mJZOrder.getCp_orderid());
            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), "3");
        }

        /**
         * Only shows the channel's message; no JZSDK callback fires.
         */
        @IxnoFenHYEventSubscribe(event = 7)
        void onNotLogin(String message) {
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        }

        @IxnoFenHYEventSubscribe(event = 16)
        void onExitCanceled(String message) {
            JZSDK.getInstance().onExitFailed(message, "");
        }

        @IxnoFenHYEventSubscribe(event = 15)
        void onExitSuccess(String message) {
            JZSDK.getInstance().onExitSuccess();
            JZGameManager.getInstance().reportExitGame();
        }
    }

    private void setInited(boolean flag) {
        mInited = flag;
    }

    /**
     * Forwards each activity lifecycle callback from JZSDK to JZPlatform, using the activity JZSDK
     * holds. onCreate also starts the JZGameManager service, and a back press runs exit.
     */
    private ActivityCallbackAdapter mActivityCallbackAdapter  = new ActivityCallbackAdapter() {
        @Override
        public void onCreate() {
            JZGameManager.getInstance().initService();
            // Passes the extras of the launching intent on to the channel.
            JZPlatform.onCreate(JZSDK.getInstance().getContext(), JZSDK.getInstance().getContext().getIntent().getExtras());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            JZPlatform.onActivityResult(JZSDK.getInstance().getContext(), requestCode, resultCode, data);
        }

        @Override
        public void onNewIntent(Intent intent) {
            JZPlatform.onNewIntent(JZSDK.getInstance().getContext(), intent);
        }

        @Override
        public void onRestart() {
            JZPlatform.onRestart(JZSDK.getInstance().getContext());
        }

        @Override
        public void onStart() {
            JZPlatform.onStart(JZSDK.getInstance().getContext());
        }

        @Override
        public void onResume() {
            JZPlatform.onResume(JZSDK.getInstance().getContext());
        }

        @Override
        public void onPause() {
            JZPlatform.onPause(JZSDK.getInstance().getContext());
        }

        @Override
        public void onStop() {
            JZPlatform.onStop(JZSDK.getInstance().getContext());
        }

        @Override
        public void onDestroy() {
            JZPlatform.onDestroy(JZSDK.getInstance().getContext());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            JZPlatform.onRequestPermissionsResult(JZSDK.getInstance().getContext(), requestCode, permissions, grantResults);
        }

        @Override
        public void onBackPressed() {
            IxnoFenSDK.this.exit(JZSDK.getInstance().getContext());
        }
    };

}
