/*
 * Connects the game to the JZSDK channel SDK. A lazily created singleton keeps the host Activity
 * in a static field and registers notifiers with JZSDK in initSdk; those notifiers pass login,
 * logout, switch, exit and payment outcomes on to a CpCallback. attachActivity must run before any
 * method that posts to the UI thread, and initSdk must run before any path that reaches
 * cpCallback. Init results arrive only as two flags, which waitForInit polls every six seconds.
 * Payments are parsed from JSON and handed to JZPay on a dedicated HandlerThread, while role
 * submission and the stored login result answer with JSON built by JsonHelper.
 */
package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.WindowManager;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNotifier;
import com.ixnofen.sdk.notifier.SwitchAccountNotifier;
import com.ixnofen.sdk.notifier.VerifiedNotifier;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;

import com.sdk.callback.CpCallback;
import com.sdk.store.LocalStore;
import com.sdk.store.json.JsonHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkManager {

	/**
	 * Static, so it is shared through the singleton. It stays null until attachActivity, and every
	 * runOnUiThread call below goes through it.
	 */
	private static Activity activity = null;

	private static SdkManager instance = null;

	/**
	 * Each initSdk call creates a new one. The notifiers, waitForInit, logout2 and both exit
	 * methods call into it, so initSdk must have run first.
	 */
	private static CpCallback cpCallback = null;

	// 测试标记开关 打包发布时候 请设置成false
	public static  boolean debug = false;
	
	// 支付回调线程组装对象
	private HandlerThread payHandlerThread = null;
	/**
	 * Created once by pay2 on the looper of payHandlerThread, so each JZPay.pay call runs on that
	 * background thread rather than on the caller's thread.
	 */
	private Handler payHandler = null;
	/**
	 * Holds the last posted payment task so that the next pay2 can drop it while it is still
	 * queued.
	 */
	private Runnable payRunnable = null;

	// 登录需要的 SessionId
	 private String sid=null;
	// 标记 第三方sdk 是否初始化成功
	 private boolean initSucceeded;

	 public  boolean hasStarted=false;
	 // 标记true时 代表 初始化中 false 代表初始化成功或者失败
	private boolean initPending=true;
	 // 标记 游戏内切换账号
	 private boolean accountSwitching=false;
	 

	private SdkManager() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public  static SdkManager getInstance() {

		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	/**
	 * Only clears initPending and records the outcome. The game hears about it the next time
	 * waitForInit checks these flags.
	 */
	InitNotifier initNotifier=new InitNotifier() {

		@Override
		public void onSuccess() {
			Log.d("SDKMgr", "init onSuccess");
			initPending=false;
			initSucceeded=true;
		}

		@Override
		public void onFailed(String message, String trace) {
			Log.d("SDKMgr", "init onFailed message = " + message+"trace="+trace);
			initPending=false;
			initSucceeded=false;
		}
	};

	/**
	 * On login success the SDK user id and token are passed on. A cancelled login is only logged,
	 * and the game gets no callback.
	 */
	LoginNotifier loginNotifier=new LoginNotifier() {

		@Override
		public void onSuccess(UserInfo userInfo) {
			Log.d("SDKMgr", "onSuccess:userInfo=" + userInfo);
			String uid = userInfo.getUserid();
			String token = userInfo.getToken();
			cpCallback.onLoginSuccess(uid, token);
		}

		@Override
		public void onFailed(String message, String trace) {
			Log.d("SDKMgr", "onFailed:message=" + message+";trace="+trace);
			cpCallback.onLoginFailed(message);
		}

		@Override
		public void onCancel() {
			Log.d("SDKMgr", "onCancel");
		}
	};

	/**
	 * On success the game receives onLogout and then onInitSuccess, in that order. A failure is
	 * reported through onLogoutFailed.
	 */
	LogoutNotifier logoutNotifier=new LogoutNotifier() {

		@Override
		public void onSuccess() {
			Log.d("SDKMgr", "logoutNotifier onSuccess");
			cpCallback.onLogout();
			cpCallback.onInitSuccess();
		}

		@Override
		public void onFailed(String message, String trace) {
			Log.d("SDKMgr", message);
			cpCallback.onLogoutFailed();
		}
	};

	/**
	 * A failed switch is reported as a logout failure, and a successful one with a non-null user
	 * is reported as a fresh login. A null user or a cancel produces no callback.
	 */
	SwitchAccountNotifier switchAccountNotifier=new SwitchAccountNotifier() {

		@Override
		public void onCancel() {
			
		}

		@Override
		public void onFailed(String message, String trace) {
			cpCallback.onLogoutFailed();
		}

		@Override
		public void onSuccess(UserInfo userInfo) {
			if(userInfo != null){
				String uid = userInfo.getUserid();
				String token = userInfo.getToken();
				cpCallback.onLoginSuccess(uid, token);
			}
		}
	};

	/**
	 * The SDK's own exit reports code "0", whereas exit2 and exitSdk report "1" when the SDK has
	 * no exit support. A failed exit is only logged.
	 */
	ExitNotifier exitNotifier = new ExitNotifier() {
		@Override
		public void onSuccess() {
			cpCallback.onExit("0");
		}
		@Override
		public void onFailed(String message, String trace) {
			Log.e("SDKMgr", "退出失败："+message);
		}
	};

	/**
	 * Success passes both the SDK order id and the game order id in one message. A failure is
	 * passed with code "1", and a cancel passes the order id that the SDK supplied.
	 */
	PayNotifier payNotifier=new PayNotifier() {

		@Override
		public void onSuccess(String orderID, String cpOrderID, String extra) {
			Log.d("SDKMgr", "payNotifier onSuccess:" + orderID);
			cpCallback.onPaySuccess("支付成功，sdkOrderID:"+orderID+",cpOrderID:"+cpOrderID);
		}
		@Override
		public void onFailed(String orderID, String message, String cpOrderID) {
			Log.d("SDKMgr", "payNotifier onFailed:" + orderID + "message:" + message);
			cpCallback.onPayFailed("支付失败:" + message, "1");
		}

		@Override
		public void onCancel(String orderID) {
			Log.d("SDKMgr", "payNotifier onCancel:" + orderID);
			cpCallback.onPayCancel("支付取消,cpOrderID:"+orderID);
		}
	};
	
	/**
	 * Verification results are only logged; nothing reaches the game.
	 */
	VerifiedNotifier verifiedNotifier = new VerifiedNotifier() {
		@Override
		public void onSuccess(boolean isVerified, int age, String errMsg) {
			Log.d("SDKMgr", "实名认证");
		}
	};

	/**
	 * Relies on pay2 having created payHandler. The task is kept in payRunnable so that a
	 * following pay2 can remove it if it has not started yet.
	 */
	private void doPay(final PayParams params) {
		// 在支付线程中执行支付
		payRunnable = new Runnable() {
			@Override
			public void run() {
				JZPay.getInstance().pay(params);
			}
		};
		payHandler.post(payRunnable);
	}

	/**
	 * Every field is read with a strict getter, so a missing key or a wrong type throws
	 * JSONException. That exception is caught silently: nothing is submitted, yet the same code 0
	 * response is still returned.
	 */
	public static String submitRoleInfo(String roleReq){
		// 响应码
		Map<String,Object> map = new HashMap<String,Object>();
		String roleID = "" ;
		String roleName = "" ;
		String roleLevel = "" ;
		String serverID = "" ;
		String serverName ="" ;
		String roleCreateTime = "" ;
		String partyName = "";
		int dataType =-1;
		String moneyNum = "";
		try {
			JSONObject jsonRoleReq = new JSONObject(roleReq);
			roleID = jsonRoleReq.getString("roleID");
			roleName = jsonRoleReq.getString("roleName");
			roleLevel = jsonRoleReq.getString("roleLevel");
			// serverID must be readable as an int and is turned back into text; for example, 12
			// becomes "12".
			serverID = jsonRoleReq.getInt("serverID") + "";
			serverName = jsonRoleReq.getString("serverName");
			// The creation time is read as a long, so values beyond int range are kept, and it is
			// then passed on as text.
			roleCreateTime = jsonRoleReq.getLong("roleCreateTime")+"";
			// This key is spelled "PartyName" with a capital P, unlike the other keys.
			partyName = jsonRoleReq.getString("PartyName");
			dataType = jsonRoleReq.getInt("dataType");
			moneyNum = jsonRoleReq.getInt("moneyNum")+"";
			
			Log.d("SDKMgr", "postInfoToPf");
			RoleInfo roleInfo = new RoleInfo();
			// 你要提交的角色相关游戏内信息
			roleInfo.setFriendlist("0");
			// 游戏中游戏币 的剩余金额，如果有，请使用当前值不能使用0
			roleInfo.setGameRoleBalance(moneyNum);
			// 游戏中 角色性别
			roleInfo.setGameRoleGender("0");
			// 角色ID
			roleInfo.setGameRoleID(roleID);
			// 角色等级
			roleInfo.setGameRoleLevel(roleLevel);
			// 角色名
			roleInfo.setGameRoleName(roleName);
			roleInfo.setGameRolePower("0");
			// 帮派ID
			roleInfo.setPartyId("0");
			// 帮派名
			roleInfo.setPartyName(partyName);
			// 帮派角色ID
			roleInfo.setPartyRoleId("0");
			// 帮派角色Name
			roleInfo.setPartyRoleName("0");
			// 角色职业
			roleInfo.setProfession("0");
			// 职业ID
			roleInfo.setProfessionId("0");
			// 角色创建时间
			roleInfo.setRoleCreateTime(roleCreateTime);
			// 区服ID
			roleInfo.setServerID(serverID);
			// 区服name
			roleInfo.setServerName(serverName);
			// VIP等级
			roleInfo.setVipLevel("0");
			roleInfo.setPointValue("0");
			// Maps dataType to the SDK role type: 2 (create) gives "1", 3 (enter game) gives "2",
			// and 4 (level up) gives "3". Any other value leaves the role type unset.
			if(dataType == 3 ||dataType ==4){
				if(dataType == 3){
					LogUtil.logDebug("本次是进入游戏提交");
					roleInfo.setRoletype("2");	
				}else{
					LogUtil.logDebug("本次是角色升级提交");
					roleInfo.setRoletype("3");
				}
			}else if(dataType ==2){
				LogUtil.logDebug("本次是创建角色提交");
				roleInfo.setRoletype("1");
			}
			
			// Reached only when every field above parsed.
			JZRole.getInstance().submitGameRoleInfo(roleInfo);
		} catch (JSONException e) {
		}
		// Built after the try block, so a failed parse and a successful one return identical JSON.
		map.put("code", 0);
		map.put("msg", "账号有效");
		return JsonHelper.toJson(map);
	}

	/**
	 * Returns the map stored under "loginRet" serialized as JSON, or code -2 when that entry is
	 * absent. switchAccount and logout2 remove the entry, so right after either of them this
	 * returns -2 unless the entry is stored again.
	 */
	public static String getLoginResult(){
		// 响应码
		Map<String,Object> map = new HashMap<String,Object>();
		String json = "";
		// The cast assumes the stored value is a Map of strings; a value of another type would end
		// in ClassCastException.
		Map<String,String> responseInfo = (Map<String, String>) LocalStore
				.getInstance().get("loginRet");
		if (responseInfo == null) {
			map.put("code", -2);
			map.put("msg", "获取数据失败");
			json = JsonHelper.toJson(map);
		} else {
			json = JsonHelper.toJson(responseInfo);
		}
		return json;
	}

	// 反射调用系统的方法,屏蔽隐藏API的警告
	private void unlockHiddenApi() {
		// Uses two separate try blocks, so a failure in the first lookup does not stop the second
		// step. Errors are only printed.
		try {

			Class<?> aClass = Class
					.forName("android.content.pm.PackageParser$Package");
			Constructor declaredConstructor = aClass.getDeclaredConstructor(
					String.class);
			declaredConstructor.setAccessible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Fetches the current ActivityThread through its static accessor and sets its
			// mHiddenApiWarningShown flag to true on that live instance.
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
			declaredMethod.setAccessible(true);
			Object activityThread = declaredMethod.invoke(null);

			Field mHiddenApiWarningShown = cls
					.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method and the other methods ending in 2 forward Activity events to JZSDK unchanged.
	 * The host Activity must call each one from its matching callback for JZSDK to see the event.
	 */
	public  void onActivityResult2(int requestCode, int resultCode, Intent data){
		JZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}



	public  void onRequestPermissionsResult2(int requestCode, String[] permissions,
			int[] grantResults){
		 JZSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}



	/*
	 * 以下是 cpcallback 提供的接口
	 */

	// 设置activity
	public  void attachActivity(Activity a) {
		// Must be called before initSdk and the other UI-thread methods, because they all post
		// through this activity.
		activity = a;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// 小于28不需要反射
			unlockHiddenApi();
		}
	}

	public void onNewIntent2(Intent intent){
		JZSDK.getInstance().onNewIntent(intent);
	}   
		
	public  void onConfigurationChanged2(Configuration newConfig){
		JZSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	public void  onSaveInstanceState2(Bundle outState){
		JZSDK.getInstance().onSaveInstanceState(outState);
	}
	
	public void applyWindowParams(WindowManager.LayoutParams param) {
		//  封装接口 开发时 无需关心具体参数
	}

	public void setChannelInfo(String info) {

	}

	public  void setAutoLogin(boolean b) {

	}
	
	/**
	 * The work runs on the UI thread. All seven notifiers are registered before init and onCreate,
	 * so outcomes reported during init find their receivers.
	 */
	public  void initSdk() {
		// Replaces any earlier callback, so a second call to initSdk discards the first
		// CpCallback.
		cpCallback = new CpCallback();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LogUtil.logDebug("开始初始化");
				JZSDK.getInstance().setInitNotifier(initNotifier);
				JZSDK.getInstance().setLoginNotifier(loginNotifier);
				JZSDK.getInstance().setLogoutNotifier(logoutNotifier);
				JZSDK.getInstance().setSwitchAccountNotifier(switchAccountNotifier);
				JZSDK.getInstance().setPayNotifier(payNotifier);
				JZSDK.getInstance().setExitNotifier(exitNotifier);	
				JZSDK.getInstance().setVerifiedNotifier(verifiedNotifier);
				
				JZSDK.getInstance().init(activity);
				JZSDK.getInstance().onCreate();
				
			}
		});

	}
	
	public void  onRestoreInstanceState2(Bundle outState){
		JZSDK.getInstance().onRestoreInstanceState(outState);
	}
	
	/**
	 * Creates the payment thread on first use only, cancels an earlier payment that is still
	 * queued, then builds PayParams from the JSON and posts them. A JSON error is logged, and
	 * nothing is submitted.
	 */
	public void pay2(final String paydata) {
		// 创建线程 执行支付

		if (payHandler == null) {
			// 创建一个HandlerThread并启动它
			payHandlerThread = new HandlerThread("payHandlerLooper");
			payHandlerThread.start();
			// 使用HandlerThread的looper对象创建Handler
			payHandler = new Handler(payHandlerThread.getLooper());
		}
		// Only a queued task is removed; a task already running in JZPay is not interrupted.
		if (payRunnable != null) {
			payHandler.removeCallbacks(payRunnable);
			payRunnable = null;
		}
		try {
			// Every getter below is strict, so one missing or mistyped key throws and drops the
			// whole payment.
			JSONObject jsonPayReq = new JSONObject(paydata);
			// 角色属性，若无请上报当时统一默认值
			String roleId = jsonPayReq.getString("roleID");
			String roleName = jsonPayReq.getString("roleName");
			int roleLevel = jsonPayReq.getInt("roleLevel");
			String serverId = jsonPayReq.getString("serverID");
			String serverName = jsonPayReq.getString("serverName");
			String extInfo = jsonPayReq.getString("extension");
			// 以下为商品属性，需由游戏开发人员提供
			String productId = jsonPayReq.getString("productId");
			String subject = jsonPayReq.getString("productName");
			String productDesc = jsonPayReq.getString("productDesc");
			// 单位，单个人民币
			int rmb = jsonPayReq.getInt("price");
			// 单位 单个人民币 兑换的 货币数量
			int ratio = jsonPayReq.getInt("ratio");
			// 唯一订单号，不能重复
			String cpOrderSN = jsonPayReq.getString("orderid");
			String payNotifyUrl = jsonPayReq.getString("payNotifyUrl");
			// 货币总个数
			int coinNum = jsonPayReq.getInt("coinNum");
			String vip = jsonPayReq.getString("vip");

			// productId sets the product name: 1 to 6 become "元宝", 99 becomes "成长基金", 98 becomes
			// "月卡", and other ids keep productName. A non-numeric id makes parseInt throw
			// NumberFormatException, which the JSONException catch does not handle.
			switch (Integer.parseInt(productId)) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				subject = "元宝";
				break;
			case 99:
				subject = "成长基金";
				break;
			case 98:
				subject = "月卡";
				break;
			default:
				break;
			}			
			// 正式的支付逻辑 支付金额单位是 人民币 单位是分 100分=1元
			Log.d("SDKMgr", "pay");
			PayParams payParams = new PayParams();
			// The quantity is always 1; coinNum carries the currency total.
			payParams.setBuyNum(1);
			payParams.setCoinNum(coinNum);
			// price is in whole yuan, so 6 becomes 600.
			payParams.setPrice(rmb * 100);
			payParams.setProductId(productId);
			payParams.setProductName(subject);
			payParams.setProductDesc(productDesc);
			payParams.setRoleId(roleId);
			payParams.setRoleLevel(roleLevel);
			payParams.setRoleName(roleName);
			payParams.setServerId(serverId);
			payParams.setServerName(serverName);
			payParams.setVip(vip);
			payParams.setOrderID(cpOrderSN);
			payParams.setExtension(extInfo);
			doPay(payParams);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("SDKMgr", "payError");
		}

	}

    /**
     * Reports the init result to cpCallback once the flags are set. While init is still pending,
     * it reschedules itself every 6000 ms, with no retry limit.
     */
    public  void waitForInit() {
	 	    LogUtil.logDebug("开始init通知");
        	activity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
				if (!initPending) {
					if (initSucceeded) {
					    LogUtil.logDebug("初始化成功通知");
						cpCallback.onInitSuccess();
					} else {
					    LogUtil.logDebug("初始化失败通知");
						cpCallback.onInitFailed();
					}
				} else {
					// The Handler is created inside the UI-thread runnable, so it binds to the
					// main looper and the retry runs there.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
						    LogUtil.logDebug("渠道方还没初始化完成,大神稍等");
							waitForInit();
						}
					}, 6000);
				}
			}
		});
	}
	
	 /**
	  * The outcome arrives through loginNotifier, not as a return value.
	  */
	 public  void login2() {
		 activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("SDKMgr", "login");
					JZUser.getInstance().login();
				}
			});
		}

	 public  void onLogoutExtra(String jsonData) {
		 
	}


	/**
	 * Clears the stored login result, then logs out and logs straight back in within one UI task.
	 * The logout notifier may then also fire onLogout and onInitSuccess before the new login
	 * result arrives.
	 */
	public void switchAccount() {
		
		accountSwitching=true;//切换状态置为true
		LogUtil.logDebug("自己游戏内切换账号...要先登出渠道方");
		LocalStore.getInstance().remove("loginRet");
		// 做一个模拟 先调用登出 再调用登录
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				JZUser.getInstance().logout();
				JZUser.getInstance().login();
			}
		});
		
	}

	public void onSwitchAccountExtra(String jsonData) {

	}
	

	/**
	 * When the SDK supports logout, the result comes through logoutNotifier; otherwise the game
	 * gets onLogout at once. In both cases the stored login result has already been removed.
	 */
	public void logout2() {
		accountSwitching=true;//切换状态置为true
		LogUtil.logDebug("自己游戏内切换账号...");
		LocalStore.getInstance().remove("loginRet");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				if(JZUser.getInstance().isSupport("logout")){
					Log.d("JZSDK", "进入SDK帐号注销的流程");
					JZUser.getInstance().logout();
				}else{
					Log.d("JZSDK", "进行游戏的帐号注销的流程");
					cpCallback.onLogout();
				}
				
			}
		});
	}

	public void setSid(String sid) {
		//获取渠道方的 sid
		this.sid = sid;
	}

	/**
	 * Behaves the same as exitSdk apart from that method's debug log: it uses the SDK exit when
	 * supported and otherwise calls onExit("1") directly.
	 */
	public void exit2() {
		// 退出
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				if(JZUser.getInstance().isSupport("exit")){
					Log.d("JZSDK", "进入SDK退出的流程");
					JZUser.getInstance().exit();
				}else{
					Log.d("JZSDK", "进行游戏退出的流程");
					cpCallback.onExit("1");
				}
			}
		});
					
	}

	public void setAccountId(String values) {
		// 登录成功后的接口，传入玩家的帐号ID
		try {
			new JSONObject(values).getString("accountid");
		} catch (JSONException e) {
		}

	}

	public  void exitSdk() {
		//渠道方退出接口
		LogUtil.logDebug("exitSDK calling...");
		// 退出
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {	
				if(JZUser.getInstance().isSupport("exit")){
					Log.d("JZSDK", "进入SDK退出的流程");
					JZUser.getInstance().exit();
				}else{
					Log.d("JZSDK", "进行游戏退出的流程");
					cpCallback.onExit("1");
				}
			}
		});
	}

	public  void setExtraData(String data) {

	}

	public  String getChannelId() {
		return "";
	}

	public  String getSdkVersion() {
		return "";
	}

	public  String getGameVersion() {
		return "";
	}

	public  String getChannelName() {
		return "";
	}

	public String getSid() {
	    LogUtil.logDebug("getSid calling...");
		return sid;
	}

	/**
	 * Returns -1 for a null or empty sid and 0 otherwise; for example, after setSid("") it returns
	 * -1. getSid is called twice, so its debug log can appear twice.
	 */
	public int getSidStatus() {
		return (getSid()==null||"".equals(getSid()))?-1:0;
	}

	/**
	 * Lifecycle events are passed straight to JZSDK.
	 */
	public void onStart2(){
		JZSDK.getInstance().onStart();
	}
	
	public void onPause2(){
		JZSDK.getInstance().onPause();
	}
	
	public void onResume2(){
		JZSDK.getInstance().onResume();
	}


	public void onStop2(){
		JZSDK.getInstance().onStop();
	}
	
	public void onDestroy2(){
		JZSDK.getInstance().onDestroy();
	}
	
	public void onRestart2(){
		JZSDK.getInstance().onRestart();
	}

}
