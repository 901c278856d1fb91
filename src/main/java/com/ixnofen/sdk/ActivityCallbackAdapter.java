/*
 * Empty hooks, one per Activity callback that JZSDK forwards. JZSDK keeps a list of these adapters
 * and calls the matching method on each one, so a plugin's subclass overrides only the hooks it
 * needs and the rest do nothing.
 */
package com.ixnofen.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** Lifecycle calls JZSDK hands on; subclasses override the ones they need. */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Every registered adapter gets every result, whoever started the request, so an override must
     * check requestCode for its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onBackPressed() {
    }
}
