/*
 * Authenticates a login against a remote service and caches the resulting user record in memory
 * and in SPUtil storage. authIxnoFenService builds a base JSON body, adds the channel map as
 * Base64 of its JSON text, signs the base parameter map plus that same string, AES-encrypts the
 * body and posts it. A reply whose result code is "0" becomes the cached UserInfo that getUserInfo
 * and isLogin read. A progress dialog is shown before the request and dismissed in the success and
 * failure callbacks.
 */
package com.ixnofen.sdk.impl.jzimp.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.Base64;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.ProgressDialogUtils;
import com.ixnofen.sdk.utils.SPUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** 登陆验证帮助类 */
public class IxnoFenLoginImp {

  private static final String TAG = "IxnoFenLogin";
  private static final boolean ISDEBUG = true;
  /**
   * In-memory copy of the logged-in user; replaced by setUserInfo and lazily filled from storage
   * by getUserInfo.
   */
  private static UserInfo sUserInfo;
  private static final String KEY_USERINFO = "userInfo";
  static ProgressDialog pd;

  /** 判断是否已登陆 */
  public static boolean isLogin(Context context) {
    // Logged in only when the user id is non-null and non-empty, so an empty UserInfo returned
    // when nothing is stored decides the result by its id alone.
    return null != getUserInfo(context).getUserid() && !"".equals(getUserInfo(context).getUserid());
  }

  /**
   * 获取用户信息
   */
  public static UserInfo getUserInfo(Context context) {
    // Storage is read only while the static field is empty; later calls return the cached object
    // until setUserInfo replaces it.
    if (null == sUserInfo) {
      String userinfo = (String) SPUtil.get(KEY_USERINFO, "");
      // Nothing stored: a fresh UserInfo is returned without caching it, so the next call reads
      // storage again.
      if (userinfo == null || "".equals(userinfo)) {
        return new UserInfo();
      }
      Gson gson = new Gson();
      sUserInfo = gson.fromJson(userinfo, UserInfo.class);
    }
    // Guards against Gson yielding null, such as for a stored JSON text of "null".
    if (null == sUserInfo) {
      sUserInfo = new UserInfo();
    }
    return sUserInfo;
  }

  private static void setUserInfo(Context context, UserInfo userInfo) {
    sUserInfo = userInfo;
    // Keeps memory and storage in step, so getUserInfo can rebuild the user from storage when the
    // static field is empty.
    SPUtil.put(KEY_USERINFO, userInfo);
  }

  static void debug(String msg) {
    if (ISDEBUG) {
      Log.d(TAG, msg);
    }
  }

  private static void showAuthLoginDialog(Activity context) {
    ProgressDialogUtils.getInstance(context).show();
  }

  private static void hideAuthLogin(Activity context) {
    ProgressDialogUtils.getInstance(context).dismiss();
  }

  /**
   * 久尊正式服务
   */
  public static void authIxnoFenService(final Activity context,
      Map<String, String> channelInfo,
      final ModelCallback<UserInfo> modelCallback, ConfigWrapper.Action... loginAction) {
    showAuthLoginDialog(context);
    JSONObject json = DataSdkUtils.getBaseJSONObject(context, loginAction);
    JSONObject channel = new JSONObject();
    Set<String> keys = channelInfo.keySet();
    // A failed put reports -1 to the callback and hides the dialog, after which the loop and the
    // request still continue.
    for (Iterator<String> it = keys.iterator(); it.hasNext(); ) {
      String key = it.next();
      try {
        debug("key:" + key);
        channel.put(key, channelInfo.get(key));
      } catch (JSONException e) {
        e.printStackTrace();
        modelCallback.onFailure(-1, e);
        hideAuthLogin(context);
      }
    }
    // The same Base64 string goes into the JSON body and the signed map, so the signature covers
    // what is sent.
    String channelInfoBase64 = Base64.encode(channel.toString().getBytes());
    debug("channelInfo:" + channel.toString());
    debug("channelInfo base64:" + channelInfoBase64);
    try {
      json.put("channelInfo", channelInfoBase64);
    } catch (JSONException e) {
      e.printStackTrace();
      hideAuthLogin(context);
    }

    // The signature is computed over this parameter map, not over the JSON body itself.
    HashMap<String, String> map = DataSdkUtils.getBaseParameter(context, loginAction);
    map.put("channelInfo", channelInfoBase64);

    Log.e(TAG,"IsChange="+ConfigWrapper.getInstance().isChange()+", pf=" + map.get("pf"));
    String sign = SignUtils.getIxnofenSign(map, NetConstants.SIGN_KEY);

    try {
      json.put("sign", sign);
    } catch (JSONException e) {
      e.printStackTrace();
      hideAuthLogin(context);
    }
    String jsonString = json.toString();
    debug("auth login string = " + jsonString);
    // Encrypts only for logging; the request below encrypts the same text again.
    debug("auth login aes string = " + AESUtils.getEncryptedString(jsonString));

    HttpRequestPresenter.getInstance().post(NetConstants.getUrl(NetConstants.Action.NET_LOGIN)
        , AESUtils.getEncryptedString(jsonString), new ICallback() {
          @Override
          public void onSuccess(String result) {
            debug("login onSuccess result = " + result);
            UserInfo loginData = new UserInfo();
            try {
              Gson gson = new Gson();
              // An unparsable reply ends the attempt with code -1 before the result code is
              // checked.
              loginData = gson.fromJson(result, UserInfo.class);
            } catch (Exception e) {
              modelCallback.onFailure(-1, e);
              hideAuthLogin(context);
              return;
            }

            // Only result code "0" counts as success; the user is cached before the callback, so
            // getUserInfo inside it already returns the new user.
            if (loginData != null && "0".equals(loginData.getResultCode())) {
              hideAuthLogin(context);
              setUserInfo(context, loginData);
              //缓存登陆信息

              modelCallback.onSuccess(loginData);
            } else {
              // A null parse or any other result code is reported as -1 with a RuntimeException.
              modelCallback.onFailure(-1, new RuntimeException("userinfo not true"));
              hideAuthLogin(context);
            }
          }

          @Override
          public void onFailure(int errorCode, Throwable throwable) {
            debug("onSuccess onFailure = " + throwable.getMessage());
            hideAuthLogin(context);
            // Transport failures keep their own error code.
            modelCallback.onFailure(errorCode, throwable);
          }
        });
  }
}
