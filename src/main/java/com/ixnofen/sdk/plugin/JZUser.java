/*
 * Lazily created singleton that loads the user plugin from PluginFactory, falling back to
 * SimpleDefaultUser, and forwards account actions to it. Login, custom login, account switching,
 * showing or hiding the account center, logout and exit are each posted through
 * JZSDK.runOnMainThread. postGiftCode and isVerified call the plugin directly on the caller's
 * thread. Before init every method is a silent no-op and isSupport returns false.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultUser;
import com.ixnofen.sdk.utils.LogUtils;

public class JZUser {
    private IUser userPlugin;
    private static volatile JZUser instance;

    private JZUser() {
    }

    public void init() {
        // After this block userPlugin is never null, so the null guards below only matter for
        // calls made before init.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
        if (userPlugin == null) {
            userPlugin = new SimpleDefaultUser();
        }
    }



    public static JZUser getInstance() {
        if (instance == null) {
            synchronized (JZUser.class) {
                if (instance == null) {
                    instance = new JZUser();
                }
            }
        }
        return instance;
    }

    public boolean isSupport(String method) {
        return  userPlugin==null?false:userPlugin.isSupportMethod(method);
    }



    public void login() {
        if (userPlugin != null) {
            LogUtils.i("login()");
            // The null check runs on the calling thread, but userPlugin is read again inside run,
            // so the plugin used is whichever one is set when run executes.
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.login();
                }
            });
        }
    }

    /**
     * Uses the same main-thread dispatch as login() but routes customData to loginCustom; the
     * parameter is final so the anonymous Runnable can capture it.
     */
    public void login(final String customData) {
        if (userPlugin != null) {
            LogUtils.i("loginCustom()");
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.loginCustom(customData);
                }
            });
        }
    }

    public void switchLogin() {
        if (userPlugin != null) {
            LogUtils.i("switchLogin()");
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.switchLogin();
                }
            });
        }
    }

    public void showAccountCenter() {
        if (userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.showAccountCenter();
                }
            });
        }
    }

    public void hideAccountCenter() {
        if (userPlugin != null) {
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.hideAccountCenter();
                }
            });
        }
    }

    public void logout() {
        if (userPlugin != null) {
            LogUtils.i("logout()");
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.logout();
                }
            });
        }
    }

    public void exit() {
        if (userPlugin != null) {
            LogUtils.i("exit()");
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    userPlugin.exit();
                }
            });
        }
    }

    public void postGiftCode(String code) {
        if (userPlugin != null) {
            userPlugin.postGiftCode(code);
        }
    }

    /**
     * Calls the plugin synchronously and returns nothing itself.
     */
    public void isVerified() {
        if(userPlugin!=null){
            userPlugin.isVerified();
        }
    }

}
