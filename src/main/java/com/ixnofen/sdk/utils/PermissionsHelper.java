/*
 * Checks and requests runtime permissions through the Activity's own methods, which exist from API
 * level 23.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionsHelper {

    public static boolean checkSelfPermission(Activity activity, String permission) {
        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The answer comes back through the Activity's onRequestPermissionsResult with requestCode. */
    public static void requestSelfPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
