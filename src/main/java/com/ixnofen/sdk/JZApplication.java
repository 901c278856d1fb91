/*
 * Forwards each Application callback to the JZSDK singleton, always after super. attachBaseContext
 * is where JZSDK reads its config and builds the channel listener, so this class must be the
 * manifest's Application for the later hooks to reach any listener.
 */
package com.ixnofen.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** The game's Application: hands its calls to JZSDK, which drives the channel's listener. */
public class JZApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JZSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JZSDK.getInstance().onAppCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JZSDK.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JZSDK.getInstance().onTerminate();
    }
}
