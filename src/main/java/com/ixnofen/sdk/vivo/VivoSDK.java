/*
 * Connects the JZSDK framework to the Vivo union SDK through one shared instance that holds the
 * current Activity, the APPID, CPID and APKEY credentials, and the logged-in user. initSDK stores
 * the credentials and installs an activity callback. That callback's onCreate starts the backend
 * service and, only if that succeeds, registers the Vivo account callback that delivers login
 * results. pay asks the backend for an order, decodes its Base64 JSON extension into Vivo pay
 * info, and maps the Vivo result codes to JZSDK callbacks and backend state reports. Each public
 * instance method first overwrites mActivity.
 */
package com.ixnofen.sdk.vivo;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSDK {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile VivoSDK instance = null;
    private Activity mActivity;
    private String mAPPID;
    private String mAPKEY;
    private String mCPID;
    private PayParams payParams;
    private UserInfo mUserInfo;

    /**
     * Stays empty unless the JZSDK metadata contains vivo_union_sdk. It is sent as sdkVersion with
     * every login request.
     */
    private String mSdkVersion = "";

    private static final String TAG = VivoSDK.class.getSimpleName();

    /**
     * Keys of the map that VivoSignUtils signs when a pending pay result is queried again. The
     * same values are also passed to the query builder.
     */
    private static final String APP_ID_PARAM        = "appId";
    private static final String CP_ID_PARAM         = "cpId";
    private static final String CP_ORDER_NUMBER     = "cpOrderNumber";
    private static final String ORDER_NUMBER        = "orderNumber";
    private static final String ORDER_AMOUNT        = "orderAmount";
    private static final String VERSION             = "version";

    private VivoSDK() {}

    /**
     * Checks once without the lock as a fast path and again inside it, so concurrent first calls
     * create only one instance.
     */
    public static VivoSDK getInstance() {
        if (instance == null) {
            synchronized (VivoSDK.class) {
                if (instance == null) {
                    instance = new VivoSDK();
                }
            }
        }
        return instance;
    }

    /**
     * With no network it reports init failure and returns before reading credentials or installing
     * the activity callback. In that case the credential fields keep their earlier values, or null
     * on first use, and init success is never reported.
     */
    public void initSDK(Activity context, SDKParams params) {
        mActivity = context;
        if(!SDKTools.isNetworkAvailable(context)){
            JZSDK.getInstance().onInitFailed("初始化失败", "联网失败");
            return;
        }
        mAPPID = params.getString("APPID");
        mCPID = params.getString("CPID");
        mAPKEY = params.getString("APKEY");
        if (JZSDK.getInstance().getMetaData().containsKey("vivo_union_sdk")) {
            mSdkVersion = JZSDK.getInstance().getMetaData().getString("vivo_union_sdk");
        }
        // Initialization finishes later, when the adapter's onCreate runs service init and reports
        // success or failure.
        JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
    }

    /**
     * Login results do not come back through this call. They arrive in mVivoAccountCallback, which
     * is registered only after service init succeeds.
     */
    public void login(Activity context) {
        mActivity = context;
        VivoUnionSDK.login(context);
    }

    /**
     * The backend creates the order, and its extension carries the Vivo pay parameters, including
     * vivoSignature. The Vivo result is forwarded to JZSDK and reported to the backend as state 2
     * on success, 3 on cancel and 1 on failure.
     */
    public void pay(final Activity context, final PayParams params) {
        mActivity = context;
        JZGameManager.getInstance().createOrderId(context, params, new CreateOrderIdNotifier() {
            @Override
            public void onSuccess(final JZOrder jzOrder) {
                if (jzOrder == null) {
                    // There is no JZOrder yet, so the failure is keyed by the caller's order ID
                    // instead of a CP order ID.
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "jzOrder null");
                    return;
                }

                if (jzOrder.getExtension() == null || "".equals(jzOrder.getExtension())) {
                    JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "返回参数空");
                    return;
                }

                // The extension is Base64 text of a JSON object. The decoded bytes become a string
                // using the platform default charset.
                String json = new String(Base64.decode(jzOrder.getExtension(), Base64.DEFAULT));
                if (json == null || "".equals(json)) {
                    JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", "参数解密失败");
                    return;
                }

                LogUtils.i(TAG, "#*II: createOrderId extension json => " + json);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString with an empty default turns a missing field into an empty string
                    // for the builder, so only text that is not valid JSON reaches the catch
                    // block.
                    String appId          = jsonObject.optString("appId", "");
                    String cpOrderNumber  = jsonObject.optString("cpOrderNumber", "");
                    String productName    = jsonObject.optString("productName", "");
                    String productDesc    = jsonObject.optString("productDesc", "");
                    String orderAmount    = jsonObject.optString("orderAmount", "");
                    String vivoSignature  = jsonObject.optString("vivoSignature", "");
                    String extuid         = jsonObject.optString("extuid", "");
                    String notifyUrl      = jsonObject.optString("notifyUrl", "");
                    String expireTime     = jsonObject.optString("expireTime", "");
                    String level          = jsonObject.optString("level", "");
                    String vip            = jsonObject.optString("vip", "");
                    String balance        = jsonObject.optString("balance", "");
                    String party          = jsonObject.optString("party", "");
                    String roleId         = jsonObject.optString("roleId", "");
                    String roleName       = jsonObject.optString("roleName", "");
                    String serverName     = jsonObject.optString("serverName", "");
                    String extInfo        = jsonObject.optString("extInfo", "");

                    // Every field is copied unchanged from the decoded JSON; nothing here is
                    // computed from local state.
                    VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                            .setAppId(appId)
                            .setCpOrderNo(cpOrderNumber)
                            .setExtInfo(extInfo)
                            .setNotifyUrl(notifyUrl)
                            .setOrderAmount(orderAmount)
                            .setProductDesc(productDesc)
                            .setProductName(productName)
                            .setBalance(balance)
                            .setVipLevel(vip)
                            .setRoleLevel(level)
                            .setParty(party)
                            .setRoleId(roleId)
                            .setRoleName(roleName)
                            .setServerName(serverName)
                            .setVivoSignature(vivoSignature)
                            .setExtUid(extuid)
                            .setExpireTime(expireTime)
                            .build();

                    VivoUnionSDK.payV2(context, vivoPayInfo, new VivoPayCallback() {
                        @Override
                        public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                            LogUtils.i(TAG, "onVivoPayResult i= " + resultCode + ";orderResultInfo = " + orderResultInfo.toString());

                            // Code 0 means success. The order is confirmed to Vivo with
                            // sendCompleteOrderNotification before the game is told and state 2 is
                            // reported.
                            if(resultCode == 0) {
                                VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                                // Success is keyed by both the backend SDK order ID and the CP
                                // order ID, and it passes back the caller's own extension, not the
                                // decoded one.
                                JZSDK.getInstance().onPaySuccess(jzOrder.getSdk_orderid(), jzOrder.getCp_orderid(), params.getExtension());
                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "2");
                            } else if(resultCode == -1) {
                                //用户取消支付操作
                                JZSDK.getInstance().onPayCancle(jzOrder.getCp_orderid());
                                // Code -1 is a user cancellation, reported as state 3 instead of
                                // as a failure.
                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "3");
                            } else if (resultCode == -100) {
                                //查询订单结果
                                LogUtils.i(TAG, "#*II: mAPPID=>" + mAPPID);
                                LogUtils.i(TAG, "#*II: mCPID=>" + mCPID);

                                // Code -100 leaves the outcome open, so the order is queried
                                // again. The query is signed locally with APKEY over appId, cpId,
                                // both order numbers, the amount and version 1.0.0.
                                HashMap<String, String> vivoParams = new HashMap<>();
                                vivoParams.put(APP_ID_PARAM, mAPPID);
                                vivoParams.put(CP_ID_PARAM, mCPID);
                                vivoParams.put(CP_ORDER_NUMBER, orderResultInfo.getCpOrderNumber());
                                vivoParams.put(ORDER_NUMBER, orderResultInfo.getTransNo());
                                vivoParams.put(ORDER_AMOUNT, orderResultInfo.getProductPrice());
                                vivoParams.put(VERSION, "1.0.0");

                                // Relies on the credentials stored by initSDK, which are still
                                // null if initSDK has never got past its network check.
                                String signature = VivoSignUtils.getVivoSign(vivoParams, mAPKEY);
                                VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
                                builder.appId(mAPPID)
                                        .cpId(mCPID)
                                        .cpOrderNumber(orderResultInfo.getCpOrderNumber())
                                        .orderNumber(orderResultInfo.getTransNo())
                                        .orderAmount(orderResultInfo.getProductPrice());

                                VivoUnionSDK.queryOrderResult(builder.build(), new QueryOrderCallback() {
                                    @Override
                                    public void onResult(int queryCode, OrderResultInfo orderResultInfoNew) {
                                        // Query code 0 takes the same success path as a direct pay
                                        // result of 0, but uses the order info returned by the
                                        // query.
                                        switch (queryCode) {
                                            case 0: { //订单支付成功
                                                LogUtils.i(TAG, "queryOrderResult STATUS_PAY_SUCCESS");
                                                VivoUnionSDK.sendCompleteOrderNotification(orderResultInfoNew);
                                                JZSDK.getInstance().onPaySuccess(jzOrder.getSdk_orderid(), jzOrder.getCp_orderid(), params.getExtension());
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "2");
                                                break;
                                            }
                                            case 3: { //订单支付参数错误
                                                LogUtils.i(TAG, "queryOrderResult:查询接口传参错误");
                                                // getErrorReason maps 3 to the parameter-error text.
                                                JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", getErrorReason(queryCode));
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
                                                break;
                                            }
                                            default:
                                                JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", getErrorReason(resultCode));
                                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // Any other pay code, for example -2 through -6, is a failure.
                                // getErrorReason supplies the text, which is empty for unlisted
                                // codes.
                                JZSDK.getInstance().onPayFailed(jzOrder.getCp_orderid(), "支付失败", getErrorReason(resultCode));
                                JZGameManager.getInstance().reportPayState(jzOrder.getSdk_orderid(), "1");
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the decoded text is not valid JSON. Nothing has been sent to
                    // Vivo, and the failure is keyed by the caller's order ID.
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "创建订单失败");
                }
            }

            @Override
            public void onFailed(int code, Throwable t) {
                t.printStackTrace();
                // The backend could not create the order, so Vivo was never called.
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "创建订单失败");
            }
        });
    }

    /**
     * Installed by initSDK. Service initialization happens in its onCreate rather than in initSDK
     * itself.
     */
    private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter(){
        @Override
        public void onCreate() {
            super.onCreate();

            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String objectJson) {
                    // Registering before onInitSuccess means the account callback is already in
                    // place when the game learns that init succeeded.
                    VivoUnionSDK.registerAccountCallback(mActivity,mVivoAccountCallback);
                    JZSDK.getInstance().onInitSuccess();
                }

                @Override
                public void onFailed() {
                    JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                }
            });
        }
    };

    /**
     * Turns Vivo pay or query codes into a failure message. For example, 3 and -3 share the
     * parameter-error text, and -100 and -6 share the unknown-status text. Code 0 and any unlisted
     * code give an empty string, never null.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";

        switch (errorCode) {
            case -5: {
                errorReason = "非足额支付（充值成功，未完成支付）";
                break;
            }
            case 3:
            case -3: {
                errorReason = "参数错误";
                break;
            }
            case -2: {
                errorReason = "其他错误";
                break;
            }
            case -100:
            case -6: {
                errorReason = "未知状态";
                break;
            }
            case -4: {
                errorReason = "支付结果请求超时";
                break;
            }
            case -1: {
                errorReason = "支付取消";
                break;
            }
            case 0: {
                errorReason = "";
                break;
            }
            default:
                break;
        }

        return errorReason;

    }

    /**
     * The result arrives asynchronously. Cancel reports exit failure, while confirm reports the
     * exit to the backend before telling JZSDK that exit succeeded.
     */
    public void exit(Activity context){

        mActivity = context;

        LogUtils.i(TAG, "exit");

        VivoUnionSDK.exit(context, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                JZSDK.getInstance().onExitFailed("exit failed", "exit cancel");
            }

            @Override
            public void onExitConfirm() {
                LogUtils.i(TAG, "exit");
                JZGameManager.getInstance().reportExitGame();
                JZSDK.getInstance().onExitSuccess();
            }
        });
    }

    //账号回调
    private VivoAccountCallback mVivoAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            LogUtils.i(TAG, "onVivoAccountLogin");
            Log.i(TAG, "vivoChannelInfo=" + VivoUnionSDK.getChannelInfo(JZSDK.getInstance().getContext()));
            Map<String,String> params = new HashMap<String,String>();
            params.put("userName",userName);
            params.put("openId",openId);
            params.put("authToken",authToken);
            // A null channel info is sent as a single space, so the key always has a non-null
            // value.
            params.put("vivoChannelInfo",VivoUnionSDK.getChannelInfo(JZSDK.getInstance().getContext())== null?" ":VivoUnionSDK.getChannelInfo(JZSDK.getInstance().getContext()));
            params.put("sdkVersion",mSdkVersion);

            JZGameManager.getInstance().authIxnoFenService(mActivity, params, new AuthLoginNotifier() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    mUserInfo = userInfo;
                    LogUtils.i(TAG, "userInfo：" + userInfo.toString());
                    JZSDK.getInstance().onLoginSuccess(userInfo);
                }

                @Override
                public void onFailed(int code, Throwable t) {
                    t.printStackTrace();
                    // Cleared so that a failed login leaves no user for queryAntiAddiction to
                    // report.
                    mUserInfo = null;
                    JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");
                }
            });
        }

        @Override
        public void onVivoAccountLogout(int type) {
            //注销成功
            JZSDK.getInstance().onLogoutSuccess();
        }

        @Override
        public void onVivoAccountLoginCancel() {
            //登录取消
            JZSDK.getInstance().onLoginCancel();
        }
    };

    /**
     * Success is reported only when a login has stored mUserInfo. Otherwise, and whenever the
     * lookup fails, the game gets no callback and only a log line is written.
     */
    public void queryAntiAddiction(Activity activity){
        mActivity = activity;
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                if (mUserInfo != null) {
                    JZSDK.getInstance().onVerifiedSuccess(isRealName, age, mUserInfo.getUserid());
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                LogUtils.i("vivo getRealNameInfoFailed");
            }
        });
    }
}
