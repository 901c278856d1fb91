/*
 * Holds one process-wide Ijzsdk implementation from PluginFactory and forwards game-service calls
 * to it: initialization check, service start, login auth, order creation, pay-state and exit
 * reporting, and role upload. init must run first. Until init has stored a non-null plugin, each
 * forwarding method only logs and drops the call, because no default implementation is
 * substituted. Results come back through the notifier objects the caller passes, not as return
 * values.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

public class JZGameManager {
    public static final String TAG = JZGameManager.class.getSimpleName();
    public static final boolean DEBUG = true;
    /**
     * Volatile so that a thread seeing a non-null instance in getInstance's unlocked first check
     * also sees a fully constructed object; the second check inside the lock stops two racing
     * threads from each creating one.
     */
    private static volatile JZGameManager instance;

    private Ijzsdk jzSdkPlugin;

    private JZGameManager() {
    }

    public static JZGameManager getInstance() {
        if (instance == null) {
            synchronized (JZGameManager.class) {
                if (instance == null) {
                    instance = new JZGameManager();
                }
            }
        }
        return instance;
    }

    public static void debug(String values) {
        if (DEBUG) {
            Log.d(TAG, values);
        }
    }

    public void init() {
        debug("init");
        // Requests plugin code 8 and casts the result; a null return leaves jzSdkPlugin null, so
        // every later call becomes a no-op, and calling init again replaces whatever plugin was
        // stored.
        jzSdkPlugin = (Ijzsdk) PluginFactory.getInstance().initPlugin(8);
    }

    public void initCheck(InitCheckNotifier initCheckNotifier) {
        debug("initCheck");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.initCheck(initCheckNotifier);
        }
    }

    @Deprecated
    public void initService() {
        debug("initService");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.initService();
        }
    }

    public void initService(JzInitNotifier jzInitNotifier) {
        debug("initService new ");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.initService(jzInitNotifier);
        }
    }

    public void authIxnoFenService(Activity context, Map<String, String> params,
                                  AuthLoginNotifier authLoginNotifier, ConfigWrapper.Action... action) {
        debug("authIxnoFenService");
        if (jzSdkPlugin != null) {
            debug("jzSdkPlugin not null");
            jzSdkPlugin.authIxnoFenService(context, params, authLoginNotifier, action);
        }
    }

    public void authIxnoFenService(Activity context,
                                  Map<String, String> params,
                                  AuthLoginNotifier authLoginNotifier) {
        // The explicit empty Action array selects the varargs overload; a plain three-argument
        // call here would resolve back to this method and recurse.
        authIxnoFenService(context, params, authLoginNotifier, new ConfigWrapper.Action[0]);
    }

    public void createOrderId(Activity activity, PayParams data, final CreateOrderIdNotifier
            createOrderIdNotifier) {
        debug("createOrderId");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.createOrderId(activity, data, createOrderIdNotifier);
        }
    }

    public void reportPayState(String orderid, String payact) {
        debug("reportPayState");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.reportPayState(orderid, payact);
        }
    }

    public void uploadRoleInfo(RoleInfo roleInfo) {
        debug("uploadRoleInfo");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.uploadRoleInfo(roleInfo);
        }
    }

    public void reportExitGame() {
        debug("reportExitGame");
        if (jzSdkPlugin != null) {
            jzSdkPlugin.reportExitGame();
        }
    }


}
