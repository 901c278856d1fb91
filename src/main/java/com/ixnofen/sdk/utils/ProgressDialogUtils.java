/*
 * Keeps one shared, non-cancelable waiting dialog for a single Activity. Asking for a different
 * Activity replaces the shared instance, and the dialog is built on the first show.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/** One waiting dialog over the given activity. */
public class ProgressDialogUtils {

    private static ProgressDialogUtils instance;
    private final Activity activity;
    private ProgressDialog dialog;

    private ProgressDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ProgressDialogUtils getInstance(Activity activity) {
        // The Activities are compared by identity, so a recreated Activity gets a new helper
        // rather than the dialog of the old window.
        if (instance == null || instance.activity != activity) {
            instance = new ProgressDialogUtils(activity);
        }
        return instance;
    }

    public void show() {
        // A finishing Activity cannot show a window, so the call does nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
