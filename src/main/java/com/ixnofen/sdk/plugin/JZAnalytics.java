/*
 * A singleton that takes login, level-up and payment events and writes each one as a single info
 * line under the JZAnalytics tag.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.utils.LogUtils;

/** Game analytics events; no analytics service ships, so each event is recorded in the log. */
public class JZAnalytics {

    private static final String TAG = "JZAnalytics";
    /**
     * The field is volatile for the double-checked locking in getInstance, which creates the one
     * instance lazily.
     */
    private static volatile JZAnalytics instance;

    private JZAnalytics() {
    }

    public static JZAnalytics getInstance() {
        if (instance == null) {
            synchronized (JZAnalytics.class) {
                if (instance == null) {
                    instance = new JZAnalytics();
                }
            }
        }
        return instance;
    }

    public void login(String userId, boolean isNew) {
        LogUtils.i(TAG, "login userId=" + userId + " isNew=" + isNew);
    }

    public void levelup(int level) {
        LogUtils.i(TAG, "levelup level=" + level);
    }

    /**
     * Values are joined by string concatenation, so pay(6.0, 1) logs "pay money=6.0 count=1".
     */
    public void pay(double money, int count) {
        LogUtils.i(TAG, "pay money=" + money + " count=" + count);
    }
}
