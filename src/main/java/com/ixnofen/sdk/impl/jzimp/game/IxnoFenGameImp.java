/*
 * Sends the service plugin's backend requests. post merges the base parameters with a call's
 * fields, signs that map, encrypts the JSON text and POSTs it to the action's URL. Init and the
 * init check read resultCode from the answer and tell their notifier, while the pay-state, role
 * and exit reports only log through LogCallback. The singleton keeps the Context from the first
 * getInstance call.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.content.Context;
import android.util.Log;

import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The game's backend reports. Each request is built as the login request is: the base fields and
 * the request's own, a sign over them, and the whole JSON AES-encrypted.
 */
public class IxnoFenGameImp {

    private static final String TAG = "IxnoFenGame";
    /**
     * volatile for the double-checked getInstance.
     */
    private static volatile IxnoFenGameImp instance;
    private final Context context;

    private IxnoFenGameImp(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later context arguments are ignored.
     */
    public static IxnoFenGameImp getInstance(Context context) {
        if (instance == null) {
            synchronized (IxnoFenGameImp.class) {
                if (instance == null) {
                    instance = new IxnoFenGameImp(context);
                }
            }
        }
        return instance;
    }

    /** Signs fields together with the base fields and POSTs them, encrypted, to action's URL. */
    public static void post(Context context, NetConstants.Action action, Map<String, String> fields, ICallback callback) {
        // Base fields go in first; putAll then overwrites any base field whose key a call's field
        // reuses.
        HashMap<String, String> map = DataSdkUtils.getBaseParameter(context);
        map.putAll(fields);
        // Built before "sign" is added, so the sign covers every field except itself.
        JSONObject json = new JSONObject(map);
        try {
            // If signing throws, callback.onFailure gets -1 and no request is sent.
            json.put("sign", SignUtils.getIxnofenSign(map, NetConstants.SIGN_KEY));
        } catch (Exception e) {
            callback.onFailure(-1, e);
            return;
        }
        // The whole JSON, sign included, is encrypted as one string.
        HttpRequestPresenter.getInstance().post(NetConstants.getUrl(action),
                AESUtils.getEncryptedString(json.toString()), callback);
    }

    /** Whether the answer carries resultCode "0". */
    public static boolean isSuccess(String result) {
        try {
            // optString turns a number into text, so {"resultCode":0} and {"resultCode":"0"} both
            // succeed, while "00", a missing key ("") or an answer that does not parse give false.
            return "0".equals(new JSONObject(result).optString("resultCode"));
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the backend session; jzInitNotifier, when given, hears the answer. */
    public void InitIxnoFenService(final JzInitNotifier jzInitNotifier) {
        // An empty field map, so the request carries only the base fields and the sign.
        post(context, NetConstants.Action.NET_INIT, new HashMap<String, String>(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "init answer " + result);
                // A null notifier is allowed; the answer is still logged first.
                if (jzInitNotifier == null) {
                    return;
                }
                if (isSuccess(result)) {
                    jzInitNotifier.onSuccess(result);
                } else {
                    jzInitNotifier.onFailed();
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                Log.e(TAG, "init failed " + errorCode + ": " + throwable);
                if (jzInitNotifier != null) {
                    jzInitNotifier.onFailed();
                }
            }
        });
    }

    /**
     * initCheckNotifier must not be null: unlike InitIxnoFenService, both paths call it without a
     * check.
     */
    public void InitCheck(final InitCheckNotifier initCheckNotifier) {
        post(context, NetConstants.Action.NET_INIT_CHECK, new HashMap<String, String>(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                if (isSuccess(result)) {
                    initCheckNotifier.onSuccess(result);
                } else {
                    initCheckNotifier.onFailed();
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                initCheckNotifier.onFailed();
            }
        });
    }

    /** payact: "1" failed, "2" paid, "3" cancelled. */
    public void reportPayState(String userId, String orderid, String payact) {
        // Sent under the keys "userid", "sdk_orderid" and "payact", replacing any base field with
        // the same key.
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("userid", userId);
        fields.put("sdk_orderid", orderid);
        fields.put("payact", payact);
        post(context, NetConstants.Action.NET_PAY_STATE, fields, new LogCallback("reportPayState"));
    }

    /**
     * roleInfo must not be null. Each of its fields is copied, some under renamed keys such as
     * gameRoleID to "roleId".
     */
    public void uploadRoleInfo(RoleInfo roleInfo) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("roletype", roleInfo.getRoletype());
        fields.put("roleId", roleInfo.getGameRoleID());
        fields.put("roleName", roleInfo.getGameRoleName());
        fields.put("roleLevel", roleInfo.getGameRoleLevel());
        fields.put("roleGender", roleInfo.getGameRoleGender());
        fields.put("rolePower", roleInfo.getGameRolePower());
        fields.put("roleBalance", roleInfo.getGameRoleBalance());
        fields.put("roleCreateTime", roleInfo.getRoleCreateTime());
        fields.put("serverId", roleInfo.getServerID());
        fields.put("serverName", roleInfo.getServerName());
        fields.put("vipLevel", roleInfo.getVipLevel());
        fields.put("partyId", roleInfo.getPartyId());
        fields.put("partyName", roleInfo.getPartyName());
        fields.put("partyRoleId", roleInfo.getPartyRoleId());
        fields.put("partyRoleName", roleInfo.getPartyRoleName());
        fields.put("profession", roleInfo.getProfession());
        fields.put("professionId", roleInfo.getProfessionId());
        fields.put("friendlist", roleInfo.getFriendlist());
        fields.put("pointValue", roleInfo.getPointValue());
        post(context, NetConstants.Action.NET_ROLE_INFO, fields, new LogCallback("uploadRoleInfo"));
    }

    public void reportExitGame(String userId) {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("userid", userId);
        // The answer is only logged; a failed exit report is neither retried nor reported to the
        // caller.
        post(context, NetConstants.Action.NET_EXIT, fields, new LogCallback("reportExitGame"));
    }

    /** Reports need no answer; it is logged. */
    private static class LogCallback implements ICallback {
        private final String name;

        /**
         * name prefixes each log line, telling apart which report the answer belongs to.
         */
        LogCallback(String name) {
            this.name = name;
        }

        @Override
        public void onSuccess(String result) {
            Log.d(TAG, name + " answer " + result);
        }

        @Override
        public void onFailure(int errorCode, Throwable throwable) {
            Log.e(TAG, name + " failed " + errorCode + ": " + throwable);
        }
    }
}
