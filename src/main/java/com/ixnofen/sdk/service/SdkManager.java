/*
 * Implements Ijzsdk by delegating to IxnoFenGameImp, IxnoFenLoginImp and IxnoFenPayImp, and adapts
 * their ModelCallback results to the caller's notifier objects. The constructor registers an
 * activity callback with JZSDK so a permission result can resume startup. initService stores its
 * notifier and requests READ_PHONE_STATE if it is missing, and the callback later starts the
 * service with that stored notifier. If the permission is already held, the service starts at
 * once. Order, pay-state and exit calls look up the current user id from IxnoFenLoginImp each time
 * they run.
 */
package com.ixnofen.sdk.service;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzimp.pay.IxnoFenPayImp;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.Arrays;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.PermissionsHelper;
import com.ixnofen.sdk.utils.SPUtil;

import java.util.Map;

public class SdkManager implements Ijzsdk {
    private Activity context;
    private static final boolean ISDEBUG = true;
    private static final String TAG = SdkManager.class.getSimpleName();
    //初始化权限

    private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter() {
        // The adapter is built at field initialization, before the constructor registers it with
        // JZSDK. It reads the jzInitNotifier field when the result arrives, not when it is built,
        // so it sees the notifier that the latest initService call saved.
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // 权限请求结束后继续初始化
            if (requestCode == REQUEST_NECESSARY) {
                Log.i(TAG, "init");
                // Uses JZSDK's current activity rather than the context field passed to the
                // constructor.
                IxnoFenGameImp.getInstance(JZSDK.getInstance().getContext()).InitIxnoFenService(jzInitNotifier);
            }
        }
    };

    private void debug(String v) {
        if (ISDEBUG) {
            Log.d(TAG, v);
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // True only for the five names in supportedMethods; initCheck and the two
        // authIxnoFenService overloads are not listed.
        return Arrays.contain(supportedMethods, methodName);
    }

    private static final int REQUEST_BASE = 0xFF0E;

    /**
     * 0xFF0E + 1 = 0xFF0F (65295); the callback compares requestCode against this value to
     * recognise its own request.
     */
    private static final int REQUEST_NECESSARY = REQUEST_BASE + 1;
    private String[] supportedMethods = {
            "initService",
            "createOrderId",
            "reportPayState",
            "uploadRoleInfo",
            "reportExitGame"
    };

    public SdkManager(Activity context) {
        this.context = context;
        JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
    }

    @Override
    public void initCheck(InitCheckNotifier initCheckNotifier) {
        debug("initCheck");
        IxnoFenGameImp.getInstance(context).InitCheck(initCheckNotifier);
    }

    private JzInitNotifier jzInitNotifier;

    @Override
    public void initService(JzInitNotifier jzInitNotifier) {
        // Saved before the permission branch because, when permission must be requested, the
        // callback rather than this method starts the service.
        this.jzInitNotifier = jzInitNotifier;
        Activity activity = JZSDK.getInstance().getContext();
        if (!PermissionsHelper.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            //请求权限
            PermissionsHelper.requestSelfPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_NECESSARY);
        } else {
            //已经获取到权限
            IxnoFenGameImp.getInstance(context).InitIxnoFenService(jzInitNotifier);
        }
    }

    @Override
    @Deprecated
    public void initService() {
        debug("initService");
        // Goes through the same permission flow as the notifier version, passing null as the
        // notifier.
        initService(null);
    }

    @Override
    public void authIxnoFenService(Activity context, Map<String, String> params,
                                  final AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... action) {

        IxnoFenLoginImp.authIxnoFenService(context, params, new ModelCallback<UserInfo>() {
            @Override
            public void onFailure(int code, Throwable t) {
                // Failures pass the code and throwable through unchanged, and nothing is stored.
                authLoginNotifier.onFailed(code, t);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The user info is stored under the key userInfo before the caller's notifier
                // runs, so it is saved even if onSuccess throws.
                SPUtil.put("userInfo", userInfo);
                authLoginNotifier.onSuccess(userInfo);
            }
        }, action);
    }

    @Override
    public void createOrderId(Activity activity, PayParams data, final CreateOrderIdNotifier createOrderIdNotifier) {
        debug("createOrderId");
        // The user id is fetched from IxnoFenLoginImp.getUserInfo at call time. reportPayState and
        // reportExitGame do the same.
        IxnoFenPayImp.createOrderId(activity, data, IxnoFenLoginImp.getUserInfo(context).getUserid(), new ModelCallback<JZOrder>() {
            @Override
            public void onFailure(int code, Throwable t) {
                createOrderIdNotifier.onFailed(code, t);
            }

            @Override
            public void onSuccess(JZOrder jzOrder) {
                createOrderIdNotifier.onSuccess(jzOrder);
            }
        });
    }

    @Override
    public void reportPayState(String orderid, String payact) {
        debug("reportPayState");
        IxnoFenGameImp.getInstance(context).reportPayState(IxnoFenLoginImp.getUserInfo(context).getUserid(), orderid, payact);
    }

    @Override
    public void uploadRoleInfo(RoleInfo roleInfo) {
        debug("uploadRoleInfo");
        // Role upload is the only report here that takes no user id.
        IxnoFenGameImp.getInstance(context).uploadRoleInfo(roleInfo);
    }

    @Override
    public void reportExitGame() {
        debug("reportExitGame");
        IxnoFenGameImp.getInstance(context).reportExitGame(IxnoFenLoginImp.getUserInfo(context).getUserid());
    }

    @Override
    @Deprecated
    public void authIxnoFenService(Activity context, Map<String, String> params,
                                  final AuthLoginNotifier authLoginNotifier) {

        // The explicit empty Action array picks the varargs overload; without it this call would
        // resolve to this method and recurse.
        authIxnoFenService(context, params, authLoginNotifier, new ConfigWrapper.Action[0]);
    }
}
