/*
 * Builds the create-order request from the game's PayParams and the logged-in user id, and posts
 * it through IxnoFenGameImp.post. It turns the raw answer into a JZOrder for the caller. An answer
 * that IxnoFenGameImp.isSuccess rejects goes down the same failure path as a network failure, so
 * both cases show a toast on the UI thread before modelCallback hears them.
 */
package com.ixnofen.sdk.impl.jzimp.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.order.JZOrder;

import java.util.HashMap;
import java.util.Map;

/** Asks the backend for an order; a failure is also shown to the player. */
public class IxnoFenPayImp {

    public static void createOrderId(final Activity activity, PayParams params, String userId,
                                     final ModelCallback<JZOrder> modelCallback) {
        // Numeric fields are sent as their String.valueOf text, and a null getter result is stored
        // as a null value, which HashMap allows.
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("userid", userId);
        fields.put("cp_orderid", params.getOrderID());
        fields.put("price", String.valueOf(params.getPrice()));
        fields.put("buyNum", String.valueOf(params.getBuyNum()));
        fields.put("coinNum", String.valueOf(params.getCoinNum()));
        fields.put("productId", params.getProductId());
        fields.put("productName", params.getProductName());
        fields.put("productDesc", params.getProductDesc());
        fields.put("roleId", params.getRoleId());
        fields.put("roleName", params.getRoleName());
        fields.put("roleLevel", String.valueOf(params.getRoleLevel()));
        fields.put("serverId", params.getServerId());
        fields.put("serverName", params.getServerName());
        fields.put("vip", params.getVip());
        fields.put("extension", params.getExtension());
        IxnoFenGameImp.post(activity, NetConstants.Action.NET_CREATE_ORDER, fields, new ICallback() {
            @Override
            public void onSuccess(String result) {
                if (IxnoFenGameImp.isSuccess(result)) {
                    // Gson reads the whole answer text into JZOrder, so its top-level sdk_orderid,
                    // cp_orderid and extension keys fill the order.
                    modelCallback.onSuccess(new Gson().fromJson(result, JZOrder.class));
                } else {
                    // This calls this callback's own onFailure, so a refused order also gets the
                    // toast, with the same -1 used when no answer came.
                    onFailure(-1, new RuntimeException("order refused: " + result));
                }
            }

            @Override
            public void onFailure(int errorCode, Throwable throwable) {
                // A toast needs the UI thread; runOnUiThread runs it at once if the call is
                // already there.
                activity.runOnUiThread(new ToastRunnable(activity, "创建订单失败"));
                modelCallback.onFailure(errorCode, throwable);
            }
        });
    }
}
