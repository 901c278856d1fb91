/*
 * Robolectric tests drive the game through SdkManager and the JZPlatform class, whose answers the
 * tests set. They check the lines the game hears through CpCallback, the records JZPlatform keeps
 * and the backend paths requested. The cases cover init, login, account switching, role data,
 * payment results, exit, recreation and lifecycle forwarding.
 */
package com.ixnofen.sdk.ixnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnofen.sdk.plugin.JZUser;
import com.jiuzunhy.android.game.JZPlatform;
import com.jiuzunhy.android.game.sdk.open.parameters.ExtraDataParameters;
import com.jiuzunhy.android.game.sdk.open.parameters.PaymentParameters;
import com.sdk.SdkManager;
import com.sdk.example.GameActivity;
import com.sdk.example.GameDriver;
import com.sdk.example.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ixnofen channel (user, pay, role plugins switched in the configuration), through com.sdk.SdkManager. */
public class IxnoFenChannelTest extends SdkTestBase {

    @Before
    public void switchChannel() throws Exception {
        // Runs before each test, so every case uses the ixnofen plugins.
        useIxnoFenChannel();
    }

    private static void login() throws Exception {
        startGame();
        SdkManager.getInstance().login2();
        // The first heard line is the init result, so the login answer is expected second.
        assertTrue(hear(2).startsWith("onLoginSuccess"));
    }

    @Test
    public void initIsAnsweredByThePlatformAndStartsTheBackend() throws Exception {
        startGame();
        assertEquals("onInitSuccess", hear(1));
        assertTrue(IxnoFenSDK.getInstance().isInited());
        // Init must also have sent the backend an sdk/init request.
        request("sdk/init", 1);
    }

    @Test
    public void initFailsWithoutNetwork() throws Exception {
        networkOff();
        startGame();
        assertEquals("onInitFailed", hear(1));
    }

    @Test
    public void loginExchangesThePlatformTokenForTheGameUser() throws Exception {
        login();
        // channelInfo is Base64 of a JSON object whose userId must be the platform's test user.
        String channel = new String(android.util.Base64.decode(
                request("sdk/login", 1).fields.get("channelInfo"), android.util.Base64.DEFAULT));
        assertEquals(JZPlatform.TEST_USER, new org.json.JSONObject(channel).getString("userId"));
    }

    @Test
    public void loginCancelAndFailureReachTheirNotifiers() throws Exception {
        startGame();
        // With answer 6 the cancel is only logged under SDKMgr; the game hears nothing, since its
        // next line, the second, is the failure.
        JZPlatform.setLoginAnswer(6);
        SdkManager.getInstance().login2();
        GameDriver.run(5);
        assertEquals("onCancel", ShadowLog.getLogsForTag("SDKMgr").get(ShadowLog.getLogsForTag("SDKMgr").size() - 1).msg);
        JZPlatform.setLoginAnswer(5);
        SdkManager.getInstance().login2();
        assertEquals("onLoginFailed 登录失败login failed", hear(2));
    }

    @Test
    public void switchAccountLogsOutThenLogsIn() throws Exception {
        login();
        SdkManager.getInstance().switchAccount();
        // A switch is heard as a logout, a fresh init success and a new login, in that order.
        assertEquals("onLogout", hear(3));
        assertEquals("onInitSuccess", hear(4));
        assertTrue(hear(5).startsWith("onLoginSuccess"));
        request("sdk/exit", 1);
    }

    @Test
    public void platformSwitchLoginReachesTheGameAsALogin() throws Exception {
        startGame();
        // A switch started on the platform side, with no game call, still reaches the game as a
        // login success.
        JZUser.getInstance().switchLogin();
        assertTrue(hear(2).startsWith("onLoginSuccess"));
    }

    @Test
    public void roleTypeBecomesThePlatformDataType() throws Exception {
        login();
        // Each pair holds the role type put into ROLE and the dataType the platform must receive,
        // so 2 becomes 1; the i-th submission is the i-th record.
        int[][] cases = {{2, 1}, {3, 2}, {4, 3}};
        for (int i = 0; i < cases.length; i++) {
            SdkManager.submitRoleInfo(String.format(ROLE, cases[i][0]));
            ExtraDataParameters data = JZPlatform.extraData.get(i);
            assertEquals(cases[i][1], data.dataType);
            assertEquals("r1", data.roleId);
            assertEquals("Guild", data.partyName);
            request("sdk/role", i + 1);
        }
    }

    @Test
    public void anUnpaidOrderIsCancelledAndReported() throws Exception {
        login();
        // The unpaid order reaches the game as a cancel for cp2 and reaches the backend with
        // payact 3.
        SdkManager.getInstance().pay2(pay("2", 6));
        assertEquals("onPayCancel 支付取消,cpOrderID:cp2", hear(3));
        assertEquals("3", request("sdk/paystate", 1).fields.get("payact"));
        PaymentParameters payment = JZPlatform.payments.get(0);
        assertEquals(600L, payment.amount);
        assertEquals("Hero", payment.roleName);
    }

    @Test
    public void failedAndPaidOrdersAreReported() throws Exception {
        login();
        // Answer 10 gives a failure with payact 1, then answer 8 gives a success with payact 2.
        JZPlatform.setPayAnswer(10);
        SdkManager.getInstance().pay2(pay("2", 6));
        assertEquals("onPayFailed 支付失败:pay failed code=1", hear(3));
        assertEquals("1", request("sdk/paystate", 1).fields.get("payact"));
        JZPlatform.setPayAnswer(8);
        SdkManager.getInstance().pay2(pay("2", 6));
        assertTrue(hear(4).startsWith("onPaySuccess"));
        assertEquals("2", request("sdk/paystate", 2).fields.get("payact"));
    }

    @Test
    public void exitAndBackPressExitThroughThePlatform() throws Exception {
        GameActivity activity = GameDriver.launch();
        hear(1);
        SdkManager.getInstance().exit2();
        // Both exit2 and the Back key end in onExit 0.
        assertEquals("onExit 0", hear(2));
        activity.onBackPressed();
        assertEquals("onExit 0", hear(3));
        request("sdk/exit", 4);
    }

    @Test
    public void aRecreatedGameExitsOnceOnBack() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        GameDriver.allowPermissions(game.get());
        hear(1);
        // Recreation reruns init; after Back and ten more GameDriver.run steps, the game has heard
        // only three lines, so the exit is heard once.
        game.recreate();
        assertEquals("onInitSuccess", hear(2));
        game.get().onBackPressed();
        assertEquals("onExit 0", hear(3));
        GameDriver.run(10);
        assertEquals(3, GameDriver.heard().size());
    }

    @Test
    public void lifecycleCallsReachThePlatform() throws Exception {
        startGame();
        SdkManager sdk = SdkManager.getInstance();
        // Cleared so that only the calls below are compared, in order.
        JZPlatform.lifecycleCalls.clear();
        sdk.onStart2();
        sdk.onResume2();
        sdk.onPause2();
        sdk.onStop2();
        sdk.onRestart2();
        sdk.onDestroy2();
        sdk.onNewIntent2(null);
        sdk.onActivityResult2(1, 0, null);
        assertEquals("[onStart, onResume, onPause, onStop, onRestart, onDestroy, onNewIntent, onActivityResult]",
                JZPlatform.lifecycleCalls.toString());
    }
}
