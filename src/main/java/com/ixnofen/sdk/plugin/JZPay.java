/*
 * Wraps the payment plugin behind a lazily created singleton: init loads it from PluginFactory and
 * falls back to SimpleDefaultPay when none is returned, and pay hands the PayParams to it on the
 * main thread.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultPay;

public class JZPay {

    private static volatile JZPay instance;
    private IPay payPlugin;

    private JZPay() {
    }

    public static JZPay getInstance() {
        if (instance == null) {
            synchronized (JZPay.class) {
                if (instance == null) {
                    instance = new JZPay();
                }
            }
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public boolean isSupport(String method) {
        // Answers false before init, while payPlugin is still null; getOrderExtension likewise
        // returns null then.
        return payPlugin == null ? false : payPlugin.isSupportMethod(method);
    }

    public void pay(final PayParams data) {
        if (payPlugin != null) {
            // The plugin call is handed to runOnMainThread, so it may happen after pay returns,
            // and payPlugin is read when run executes.
            JZSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    payPlugin.pay(data);
                }
            });
        }
    }

    public String getOrderExtension(){
        return payPlugin == null?null:payPlugin.getOrderExtension();
    }

}
