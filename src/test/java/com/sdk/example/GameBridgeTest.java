/*
 * Tests the game-facing com.sdk.SdkManager over the core as the example game starts it. The tests
 * cover init failure, the login result JSON, role and pay translation, game-side logout and exit,
 * plugin fallbacks, lifecycle fan-out, main-thread posting and sid status. Most tests start the
 * game and then compare the messages the game hears with the backend requests.
 */
package com.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnofen.backend.StubBackend;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZUser;
import com.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The game-facing bridge, com.sdk.SdkManager, over the core as the example game starts it. */
public class GameBridgeTest extends SdkTestBase {

    @Test
    public void initFailureIsReportedInsteadOfPollingForever() throws Exception {
        // With the network off, init must end in onInitFailed as the first message rather than
        // never answering.
        networkOff();
        startGame();
        assertEquals("onInitFailed", hear(1));
    }

    @Test
    public void loginResultIsMissingBeforeLoginAndStoredAfter() throws Exception {
        startGame();
        // Before login the result JSON has code -2. After login it has code 0, and its uid and
        // token match the ones in the login success message.
        assertEquals(-2, new JSONObject(SdkManager.getLoginResult()).getInt("code"));
        SdkManager.getInstance().login2();
        assertTrue(hear(2).startsWith("onLoginSuccess uid="));
        JSONObject result = new JSONObject(SdkManager.getLoginResult());
        assertEquals(0, result.getInt("code"));
        assertEquals("105000001", request("sdk/login", 1).fields.get("appid"));
        assertTrue(hear(2).contains("uid=" + result.getString("uid") + " token=" + result.getString("token")));
    }

    @Test
    public void roleDataTypeBecomesRoletype() throws Exception {
        startGame();
        // Each pair maps a dataType passed into the ROLE template to the roletype the backend
        // receives: 2 to 1, 3 to 2, 4 to 3. The i-th submission is request i+1.
        int[][] cases = {{2, 1}, {3, 2}, {4, 3}};
        for (int i = 0; i < cases.length; i++) {
            String answer = SdkManager.submitRoleInfo(String.format(ROLE, cases[i][0]));
            assertEquals(0, new JSONObject(answer).getInt("code"));
            StubBackend.Request role = request("sdk/role", i + 1);
            assertEquals(String.valueOf(cases[i][1]), role.fields.get("roletype"));
            assertEquals("Hero", role.fields.get("roleName"));
            assertEquals("50", role.fields.get("roleBalance"));
        }
        // A role without its keys is answered the same, and nothing is submitted.
        assertEquals(0, new JSONObject(SdkManager.submitRoleInfo("{}")).getInt("code"));
        GameDriver.run(20);
        assertEquals(3, backend.requests("sdk/role").size());
    }

    @Test
    public void payPriceIsInFenAndFixedProductsAreRenamed() throws Exception {
        startGame();
        // Every case pays 6, sent as price "600". The first pay argument shows up as cp_orderid
        // "cp<arg>" and picks the product name: 1, 6, 98 and 99 get fixed names, while 7 keeps
        // "Pack".
        String[][] cases = {{"1", "元宝"}, {"6", "元宝"}, {"98", "月卡"}, {"99", "成长基金"}, {"7", "Pack"}};
        for (int i = 0; i < cases.length; i++) {
            SdkManager.getInstance().pay2(pay(cases[i][0], 6));
            StubBackend.Request order = request("sdk/order", i + 1);
            assertEquals("600", order.fields.get("price"));
            assertEquals(cases[i][1], order.fields.get("productName"));
            assertEquals("cp" + cases[i][0], order.fields.get("cp_orderid"));
            // Waiting for each pay answer keeps the next order from overlapping this one.
            hear(i + 2);
        }
    }

    @Test
    public void logoutAndExitTakeTheGameSideWhenThePluginLacksThem() throws Exception {
        startGame();
        SdkManager.getInstance().login2();
        hear(2);
        // The configured plugin does not support logout, so the game side answers onLogout and
        // clears the login result back to code -2.
        assertFalse(JZUser.getInstance().isSupport("logout"));
        SdkManager.getInstance().logout2();
        assertEquals("onLogout", hear(3));
        assertEquals(-2, new JSONObject(SdkManager.getLoginResult()).getInt("code"));

        // With plugin.1 cleared and JZUser re-initialised, both exit2 and exitSdk are answered by
        // the game side with "onExit 1".
        setConfig("plugin.1", null);
        JZUser.getInstance().init();
        SdkManager.getInstance().exit2();
        assertEquals("onExit 1", hear(4));
        SdkManager.getInstance().exitSdk();
        assertEquals("onExit 1", hear(5));
    }

    @Test
    public void unconfiguredOrBrokenPluginsFallBackToTheDefaults() throws Exception {
        startGame();
        // A class that cannot be loaded and a missing entry both leave default plugins, which
        // support neither login nor pay and give a null order extension.
        setConfig("plugin.1", "com.example.Missing");
        setConfig("plugin.2", null);
        JZUser.getInstance().init();
        JZPay.getInstance().init();
        assertFalse(JZUser.getInstance().isSupport("login"));
        assertFalse(JZPay.getInstance().isSupport("pay"));
        assertEquals(null, JZPay.getInstance().getOrderExtension());
    }

    @Test
    public void lifecycleCallsReachEveryRegisteredAdapter() throws Exception {
        startGame();
        final List<String> first = new ArrayList<String>();
        final List<String> second = new ArrayList<String>();
        // Two adapters are registered, and each must receive all thirteen calls in the order made,
        // so registering one does not replace the other.
        JZSDK.getInstance().setActivityCallback(recorder(first));
        JZSDK.getInstance().setActivityCallback(recorder(second));
        SdkManager sdk = SdkManager.getInstance();
        sdk.onStart2();
        sdk.onRestart2();
        sdk.onResume2();
        sdk.onPause2();
        sdk.onStop2();
        sdk.onDestroy2();
        sdk.onActivityResult2(1, 2, null);
        sdk.onNewIntent2(null);
        sdk.onRequestPermissionsResult2(3, new String[0], new int[0]);
        sdk.onConfigurationChanged2(null);
        sdk.onSaveInstanceState2(null);
        sdk.onRestoreInstanceState2(null);
        JZSDK.getInstance().onBackPressed();
        String all = "[start, restart, resume, pause, stop, destroy, result, intent, permissions, config, save, restore, back]";
        assertEquals(all, first.toString());
        assertEquals(all, second.toString());
    }

    private static ActivityCallbackAdapter recorder(final List<String> calls) {
        // Each callback appends a short label, so the order of calls can be compared as a single
        // string.
        return new ActivityCallbackAdapter() {
            public void onStart() { calls.add("start"); }
            public void onRestart() { calls.add("restart"); }
            public void onResume() { calls.add("resume"); }
            public void onPause() { calls.add("pause"); }
            public void onStop() { calls.add("stop"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onActivityResult(int r, int c, android.content.Intent d) { calls.add("result"); }
            public void onNewIntent(android.content.Intent i) { calls.add("intent"); }
            public void onRequestPermissionsResult(int r, String[] p, int[] g) { calls.add("permissions"); }
            public void onConfigurationChanged(android.content.res.Configuration c) { calls.add("config"); }
            public void onSaveInstanceState(android.os.Bundle b) { calls.add("save"); }
            public void onRestoreInstanceState(android.os.Bundle b) { calls.add("restore"); }
            public void onBackPressed() { calls.add("back"); }
        };
    }

    @Test
    public void runOnMainThreadPostsInsteadOfRunning() throws Exception {
        startGame();
        final List<String> ran = new ArrayList<String>();
        // The runnable is posted, not run in place, so it runs only after one looper step.
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                ran.add("ran");
            }
        });
        assertTrue(ran.isEmpty());
        GameDriver.run(1);
        assertEquals(1, ran.size());
    }

    @Test
    public void sidStatusFollowsTheSid() throws Exception {
        // Without starting the game, status is -1 for no sid and for an empty sid, and 0 once a
        // non-empty sid is set.
        SdkManager sdk = SdkManager.getInstance();
        assertEquals(-1, sdk.getSidStatus());
        sdk.setSid("");
        assertEquals(-1, sdk.getSidStatus());
        sdk.setSid("s1");
        assertEquals(0, sdk.getSidStatus());
    }
}
