/*
 * Singleton that sits between the game, its Application and the channel plugins.
 * onAppAttachBaseContext must run first: it stores the Application, parses the asset config into
 * SDKParams and builds the listener that the other Application hooks forward to. init(activity)
 * then stores the activity, drops old lifecycle adapters and builds the plugins. Adapters
 * registered after that hear each forwarded Activity call. Each result method passes its outcome
 * to the single notifier of that kind, or drops it when none is set.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNotifier;
import com.ixnofen.sdk.notifier.SwitchAccountNotifier;
import com.ixnofen.sdk.notifier.VerifiedNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Aggregator core. The Application side loads the configuration from CONFIG_FILE and drives the
 * channel's IApplicationListener; the Activity side keeps the game's activity, hands every
 * lifecycle call to all registered ActivityCallbackAdapters and relays each channel result to the
 * notifier the game set for it.
 */
public class JZSDK {

    /**
     * loadConfig reads this from the app's assets. The keys read here are "application" and
     * "ENABLE_LOG"; PluginFactory reads "plugin.<type>".
     */
    public static final String CONFIG_FILE = "jzsdk_config.properties";

    /**
     * volatile so that double-checked getInstance never hands another thread a partly built
     * object.
     */
    private static volatile JZSDK instance;

    private Application application;
    /**
     * The game's Activity. It is set only by init, so it is null before the first init and then
     * always the latest Activity passed in.
     */
    private Activity context;
    /**
     * Null until onAppAttachBaseContext runs. enableLog and PluginFactory both check for that.
     */
    private SDKParams sdkParams;
    /**
     * Lazy cache for getMetaData; once set, it is never reloaded.
     */
    private Bundle metaData;
    private IApplicationListener applicationListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot. An adapter added, or the list
     * cleared, during a callback throws no ConcurrentModificationException and takes effect from
     * the next call.
     */
    private final List<ActivityCallbackAdapter> activityCallbacks = new CopyOnWriteArrayList<ActivityCallbackAdapter>();

    /**
     * One notifier per kind. Each setter replaces the previous one, and each relay method below
     * skips the call while its notifier is null.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private VerifiedNotifier verifiedNotifier;

    private JZSDK() {
    }

    public static JZSDK getInstance() {
        if (instance == null) {
            synchronized (JZSDK.class) {
                if (instance == null) {
                    instance = new JZSDK();
                }
            }
        }
        return instance;
    }

    // ---------------- Application side ----------------

    /**
     * Loads the SDK parameters and the application meta-data, then creates the configured
     * application listener, so that it can read both before any Activity exists.
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        // Parsed before the listener is built, so the listener can already read getSDKParams. A
        // missing file gives empty params, so there is no "application" key and no listener.
        sdkParams = new SDKParams(loadConfig(base));
        String listener = sdkParams.getString("application");
        if (listener != null && listener.length() > 0) {
            try {
                // The named class needs a public no-argument constructor. A wrong name, a failing
                // constructor, or a class that is not an IApplicationListener is logged and leaves
                // the listener null.
                applicationListener = (IApplicationListener) Class.forName(listener).newInstance();
            } catch (Exception e) {
                LogUtils.e("application listener " + listener + " not created: " + e);
            }
        }
        // All four Application hooks check for null, so a failed or unset listener turns them all
        // into no-ops.
        if (applicationListener != null) {
            applicationListener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate() {
        if (applicationListener != null) {
            applicationListener.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration newConfig) {
        if (applicationListener != null) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        if (applicationListener != null) {
            applicationListener.onTerminate();
        }
    }

    /**
     * Always returns a Properties object. If the asset is missing it is empty; if reading fails
     * midway it holds whatever was loaded before the error.
     */
    private static Properties loadConfig(Context context) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            try {
                properties.load(in);
            } finally {
                // finally closes the stream even when load throws. A failure to close is caught by
                // the outer IOException handler.
                in.close();
            }
        } catch (IOException e) {
            LogUtils.e("no " + CONFIG_FILE + ": " + e);
        }
        return properties;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /** The application's meta-data, or an empty Bundle when the manifest declares none. */
    public Bundle getMetaData() {
        // Requires onAppAttachBaseContext to have run first, because application is dereferenced
        // here.
        if (metaData == null) {
            try {
                ApplicationInfo info = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                metaData = info.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e("meta-data: " + e);
            }
            // Covers both a failed lookup and a manifest with no meta-data, so callers never get
            // null.
            if (metaData == null) {
                metaData = new Bundle();
            }
        }
        return metaData;
    }

    public boolean enableLog() {
        // parseBoolean is true only for "true" in any case: "TRUE" enables logging, but "1", "yes"
        // or a missing key do not.
        return sdkParams != null && Boolean.parseBoolean(sdkParams.getString("ENABLE_LOG"));
    }

    // ---------------- Activity side ----------------

    /**
     * Keeps the game's activity and builds the configured plugins. A re-created Activity inits
     * again, so the old adapters go and the plugins register theirs anew.
     */
    public void init(Activity activity) {
        // Set before the plugins are built, because PluginFactory.initPlugin hands getContext() to
        // each plugin constructor.
        context = activity;
        // Cleared before the plugin inits rather than after, so that adapters added during these
        // init calls survive.
        activityCallbacks.clear();
        JZGameManager.getInstance().init();
        JZUser.getInstance().init();
        JZPay.getInstance().init();
        JZRole.getInstance().init();
    }

    public Activity getContext() {
        return context;
    }

    /** Posts to the main looper; the runnable never runs before this returns. */
    public void runOnMainThread(Runnable runnable) {
        // Always enqueues, even when called on the main thread, so the runnable runs only after
        // the current message finishes.
        mainHandler.post(runnable);
    }

    /** Adds an adapter; every registered adapter hears every lifecycle call. */
    public void setActivityCallback(ActivityCallbackAdapter callback) {
        // There is no duplicate check, so adding the same adapter twice makes it run twice per
        // call. There is no remove either; only init clears the list.
        activityCallbacks.add(callback);
    }

    public void onCreate() {
        // Adapters run in registration order. An exception from one stops the rest for this call,
        // since nothing catches it.
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onCreate();
        }
    }

    public void onStart() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onStart();
        }
    }

    public void onRestart() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onRestart();
        }
    }

    public void onResume() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onResume();
        }
    }

    public void onPause() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onPause();
        }
    }

    public void onStop() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onStop();
        }
    }

    public void onDestroy() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every adapter sees every result, whoever started the request, so each one must filter on
        // requestCode.
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // All adapters write into the same outState Bundle, so their keys must not collide.
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onSaveInstanceState(outState);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onBackPressed() {
        for (ActivityCallbackAdapter callback : activityCallbacks) {
            callback.onBackPressed();
        }
    }

    // ---------------- Notifiers ----------------

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    public void setVerifiedNotifier(VerifiedNotifier verifiedNotifier) {
        this.verifiedNotifier = verifiedNotifier;
    }

    public void onInitSuccess() {
        if (initNotifier != null) {
            initNotifier.onSuccess();
        }
    }

    public void onInitFailed(String message, String trace) {
        if (initNotifier != null) {
            initNotifier.onFailed(message, trace);
        }
    }

    public void onLoginSuccess(UserInfo userInfo) {
        if (loginNotifier != null) {
            loginNotifier.onSuccess(userInfo);
        }
    }

    public void onLoginFailed(String message, String trace) {
        if (loginNotifier != null) {
            loginNotifier.onFailed(message, trace);
        }
    }

    public void onLoginCancel() {
        if (loginNotifier != null) {
            loginNotifier.onCancel();
        }
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        if (switchAccountNotifier != null) {
            switchAccountNotifier.onSuccess(userInfo);
        }
    }

    public void onSwitchAccountFailed(String message, String trace) {
        if (switchAccountNotifier != null) {
            switchAccountNotifier.onFailed(message, trace);
        }
    }

    /**
     * Spelled "Cancle", as in onPayCancle; callers must use these exact names.
     */
    public void onSwitchAccountCancle() {
        if (switchAccountNotifier != null) {
            switchAccountNotifier.onCancel();
        }
    }

    public void onLogoutSuccess() {
        if (logoutNotifier != null) {
            logoutNotifier.onSuccess();
        }
    }

    public void onLogoutFailed(String message, String trace) {
        if (logoutNotifier != null) {
            logoutNotifier.onFailed(message, trace);
        }
    }

    /**
     * Passes the three strings through unchanged, nulls included.
     */
    public void onPaySuccess(String orderID, String cpOrderID, String extra) {
        if (payNotifier != null) {
            payNotifier.onSuccess(orderID, cpOrderID, extra);
        }
    }

    public void onPayFailed(String orderID, String message, String trace) {
        if (payNotifier != null) {
            payNotifier.onFailed(orderID, message, trace);
        }
    }

    public void onPayCancle(String orderID) {
        if (payNotifier != null) {
            payNotifier.onCancel(orderID);
        }
    }

    public void onExitSuccess() {
        if (exitNotifier != null) {
            exitNotifier.onSuccess();
        }
    }

    public void onExitFailed(String message, String trace) {
        if (exitNotifier != null) {
            exitNotifier.onFailed(message, trace);
        }
    }

    /**
     * Verification has only this success relay; no failure method exists for it here.
     */
    public void onVerifiedSuccess(boolean isRealName, int age, String userId) {
        if (verifiedNotifier != null) {
            verifiedNotifier.onSuccess(isRealName, age, userId);
        }
    }
}
