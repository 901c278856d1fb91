package com.ixnofen.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** A channel's Application hooks, created and called by JZSDK from JZApplication. */
public interface IApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
