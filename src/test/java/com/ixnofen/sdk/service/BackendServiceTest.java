/*
 * Exercises the backend calls that JZGameManager makes under Robolectric: init, init check, login
 * authentication, order creation, and the pay-state, role and exit reports. Each test starts
 * GameActivity through start and issues calls. Every notifier answer is recorded as one string in
 * the shared heard list, and waitHeard drives GameDriver until the expected count is reached. The
 * inherited backend and request helpers then read back what the backend received, so the test can
 * compare the sent fields with the values that went in.
 */
package com.ixnofen.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.util.Base64;

import com.ixnofen.backend.StubBackend;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.sdk.example.GameActivity;
import com.sdk.example.GameDriver;
import com.sdk.example.SdkTestBase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The IxnoFen backend client, through service.SdkManager as JZGameManager reaches it. */
public class BackendServiceTest extends SdkTestBase {

    /**
     * Notifier callbacks append to this list while waitHeard polls it, so it is a synchronized
     * list. It holds one entry per callback, in arrival order, and each test starts from an empty
     * list.
     */
    private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set only by the createOrderId success callback; it stays null until that callback arrives.
     */
    private JZOrder order;

    /** The game with the backend service alone (no channel user plugin). */
    private Activity start(boolean granted) throws Exception {
        // Clearing plugin.1 leaves no channel user plugin, so only the backend service answers.
        // The granted flag decides whether READ_PHONE_STATE is already held when the activity is
        // set up, and so whether the game has to ask for it.
        setConfig("plugin.1", null);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Drives the game until at least n answers arrive or GameDriver.runUntil gives up. It then
     * asserts exactly n, so both a missing answer and an extra one fail, and the message shows the
     * whole list.
     */
    private void waitHeard(final int n) throws Exception {
        GameDriver.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return heard.size() >= n;
            }
        });
        assertEquals("heard " + heard, n, heard.size());
    }

    /**
     * Records "init <json>" on success so tests can inspect the result JSON, and "init failed"
     * otherwise.
     */
    private JzInitNotifier initNotifier() {
        return new JzInitNotifier() {
            public void onSuccess(String objectJson) { heard.add("init " + objectJson); }
            public void onFailed() { heard.add("init failed"); }
        };
    }

    /**
     * Records "auth <userid>" on success and "auth failed <code>" on failure, keeping the code so
     * tests can check it (for example -1).
     */
    private AuthLoginNotifier authNotifier() {
        return new AuthLoginNotifier() {
            public void onSuccess(UserInfo userInfo) { heard.add("auth " + userInfo.getUserid()); }
            public void onFailed(int code, Throwable t) { heard.add("auth failed " + code); }
        };
    }

    @Test
    public void initServiceAsksForThePhonePermissionAndStartsOnTheGrant() throws Exception {
        // Without the grant, initService must first request the phone permission and hold back the
        // init call.
        Activity activity = start(false);
        JZGameManager.getInstance().initService(initNotifier());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Ten steps move the looper clock about one second, and no sdk/init request may go out in
        // that time. Only after the simulated allow does init run and answer with resultCode "0".
        GameDriver.run(10);
        assertTrue(backend.requests("sdk/init").isEmpty());
        GameDriver.allowPermissions(activity);
        waitHeard(1);
        assertTrue(heard.get(0).contains("\"resultCode\":\"0\""));
    }

    @Test
    public void initServiceStartsAtOnceWhenGranted() throws Exception {
        Activity activity = start(true);
        JZGameManager.getInstance().initService(initNotifier());
        // With the permission already granted, no request is made and init starts at once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        waitHeard(1);
        assertTrue(heard.get(0).startsWith("init {"));
        // The overload without a notifier still sends a second sdk/init with the configured appid.
        // The heard count stays at 1 because nobody is notified.
        JZGameManager.getInstance().initService();
        assertEquals("105000001", request("sdk/init", 2).fields.get("appid"));
        assertEquals(1, heard.size());
    }

    @Test
    public void initCheckIsAnswered() throws Exception {
        start(true);
        JZGameManager.getInstance().initCheck(new InitCheckNotifier() {
            public void onSuccess(String objectJson) { heard.add("check ok"); }
            public void onFailed() { heard.add("check failed"); }
        });
        waitHeard(1);
        assertEquals("check ok", heard.get(0));
    }

    @Test
    public void authStoresTheUserWhoOutlivesTheInMemoryCopy() throws Exception {
        Activity activity = start(true);
        assertFalse(IxnoFenLoginImp.isLogin(activity));
        // The channel map travels to the backend as Base64-encoded JSON in the channelInfo field,
        // which the decode below reverses.
        Map<String, String> channel = new HashMap<String, String>();
        channel.put("openId", "player-1");
        JZGameManager.getInstance().authIxnoFenService(activity, channel, authNotifier());
        waitHeard(1);
        String userid = IxnoFenLoginImp.getUserInfo(activity).getUserid();
        assertEquals("auth " + userid, heard.get(0));
        assertTrue(IxnoFenLoginImp.isLogin(activity));
        String sent = request("sdk/login", 1).fields.get("channelInfo");
        assertEquals("player-1", new JSONObject(new String(Base64.decode(sent, Base64.DEFAULT))).getString("openId"));

        // Clearing the static sUserInfo by reflection drops the in-memory user. The same userid
        // must still come back, so getUserInfo falls back to what login stored.
        Field cache = IxnoFenLoginImp.class.getDeclaredField("sUserInfo");
        cache.setAccessible(true);
        cache.set(null, null);
        assertEquals(userid, IxnoFenLoginImp.getUserInfo(activity).getUserid());
    }

    @Test
    public void authFailsWhenRejectedOrUnreachable() throws Exception {
        Activity activity = start(true);
        // An empty channel map is refused by the backend and reported with code -1.
        JZGameManager.getInstance().authIxnoFenService(activity, new HashMap<String, String>(), authNotifier());
        waitHeard(1);
        assertEquals("auth failed -1", heard.get(0));
        // Nothing listens on port 1, so the connection fails, and that is also reported as -1.
        setConfig("BACKEND_URL", "http://127.0.0.1:1/");
        JZGameManager.getInstance().authIxnoFenService(activity, Collections.singletonMap("openId", "p"), authNotifier());
        waitHeard(2);
        assertEquals("auth failed -1", heard.get(1));
        // A local server on a free port (0) answers every path with HTTP 200 and a body that is
        // not JSON, to check that an unparseable answer is reported as -1 too.
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // 9 is the byte length of "not json!", which is sent as the fixed content length.
                exchange.sendResponseHeaders(200, 9);
                exchange.getResponseBody().write("not json!".getBytes("UTF-8"));
                exchange.close();
            }
        });
        notJson.start();
        setConfig("BACKEND_URL", "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
        JZGameManager.getInstance().authIxnoFenService(activity, Collections.singletonMap("openId", "p"), authNotifier());
        waitHeard(3);
        // The server is stopped only after the third answer has arrived. After all three failures,
        // no user is logged in.
        notJson.stop(0);
        assertEquals("auth failed -1", heard.get(2));
        assertFalse(IxnoFenLoginImp.isLogin(activity));
    }

    @Test
    public void createOrderSendsThePaymentAndTheStoredUser() throws Exception {
        Activity activity = start(true);
        // Authenticating first stores the user whose userid the order request must carry.
        JZGameManager.getInstance().authIxnoFenService(activity, Collections.singletonMap("userId", "p2"), authNotifier());
        waitHeard(1);
        PayParams params = new PayParams();
        params.setOrderID("cp-77");
        params.setPrice(1200);
        params.setProductName("Gems");
        JZGameManager.getInstance().createOrderId(activity, params, new CreateOrderIdNotifier() {
            public void onSuccess(JZOrder jzOrder) { order = jzOrder; heard.add("order"); }
            public void onFailed(int code, Throwable t) { heard.add("order failed"); }
        });
        waitHeard(2);
        // The price goes out as the string "1200". The returned order keeps the game's cp order
        // id, and its extension decodes to JSON that repeats the SDK order id, the amount and the
        // product name.
        StubBackend.Request sent = request("sdk/order", 1);
        assertEquals(IxnoFenLoginImp.getUserInfo(activity).getUserid(), sent.fields.get("userid"));
        assertEquals("1200", sent.fields.get("price"));
        assertEquals("cp-77", order.getCp_orderid());
        JSONObject extension = new JSONObject(new String(Base64.decode(order.getExtension(), Base64.DEFAULT)));
        assertEquals(order.getSdk_orderid(), extension.getString("orderID"));
        assertEquals("1200", extension.getString("amount"));
        assertEquals("Gems", extension.getString("productName"));
    }

    @Test
    public void reportsReachTheBackendWithTheirValues() throws Exception {
        start(true);
        // These three reports take no notifier, so the test gets no callback to wait for. The
        // requests are read back afterwards, one per action.
        JZGameManager.getInstance().reportPayState("JZ-1", "2");
        RoleInfo role = new RoleInfo();
        role.setGameRoleID("r9");
        role.setRoletype("3");
        role.setServerName("S9");
        JZGameManager.getInstance().uploadRoleInfo(role);
        JZGameManager.getInstance().reportExitGame();
        StubBackend.Request state = request("sdk/paystate", 1);
        assertEquals("JZ-1", state.fields.get("sdk_orderid"));
        assertEquals("2", state.fields.get("payact"));
        StubBackend.Request uploaded = request("sdk/role", 1);
        assertEquals("r9", uploaded.fields.get("roleId"));
        assertEquals("3", uploaded.fields.get("roletype"));
        assertEquals("S9", uploaded.fields.get("serverName"));
        assertEquals("android", request("sdk/exit", 1).fields.get("pf"));
    }

    @Test
    public void aBadSignIsRefused() throws Exception {
        start(true);
        // The body is encrypted with AESUtils the way the SDK sends it, but carries a sign value
        // the backend will not accept. It is posted straight to the NET_INIT URL, bypassing
        // JZGameManager.
        String body = AESUtils.getEncryptedString("{\"appid\":\"105000001\",\"pf\":\"android\",\"sign\":\"0123\"}");
        HttpRequestPresenter.getInstance().post(NetConstants.getUrl(NetConstants.Action.NET_INIT), body, new ICallback() {
            public void onSuccess(String result) { heard.add(result); }
            public void onFailure(int errorCode, Throwable throwable) { heard.add("failure " + errorCode); }
        });
        waitHeard(1);
        // The refusal comes back as a normal answer with resultCode "1", not as a transport
        // failure. The refused request is not recorded among backend.requests.
        assertEquals("1", new JSONObject(heard.get(0)).getString("resultCode"));
        assertTrue(backend.requests.isEmpty());
    }
}
