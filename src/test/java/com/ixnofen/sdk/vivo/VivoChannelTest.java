/*
 * Drives the vivo channel through com.sdk.SdkManager with the shipped configuration. Before a
 * call, tests choose VivoUnionSDK's behaviour through setLoginCancelled, setPayAnswer,
 * setQueryAnswer and setRealNameInfo. Afterwards they read its recorded roles, payments, queries
 * and completed orders, and compare them with the messages the game heard and the requests the
 * backend received.
 */
package com.ixnofen.sdk.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnofen.backend.StubBackend;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.notifier.VerifiedNotifier;
import com.ixnofen.sdk.plugin.JZUser;
import com.sdk.SdkManager;
import com.sdk.example.GameDriver;
import com.sdk.example.SdkTestBase;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The vivo channel, as shipped in the configuration, through com.sdk.SdkManager. */
public class VivoChannelTest extends SdkTestBase {

    /**
     * Starts the game and logs in. Init is the first message the game hears, so login success must
     * be the second.
     */
    private static void login() throws Exception {
        startGame();
        SdkManager.getInstance().login2();
        assertTrue(hear(2).startsWith("onLoginSuccess"));
    }

    @Test
    public void applicationStartInitsTheUnionSdkWithTheConfiguredAppId() {
        // The app id reaches VivoUnionSDK at application start, before any game call.
        assertEquals("105000001", VivoUnionSDK.getAppId());
    }

    @Test
    public void initRunsTheBackendAndRegistersTheAccountCallback() throws Exception {
        startGame();
        assertEquals("onInitSuccess", hear(1));
        // Exactly one sdk/init request is sent, and the vivo account callback registered during
        // init makes the later login succeed.
        assertEquals(1, backend.requests("sdk/init").size());
        SdkManager.getInstance().login2();
        assertTrue(hear(2).startsWith("onLoginSuccess"));
    }

    @Test
    public void loginAuthenticatesTheVivoAccountWithTheBackend() throws Exception {
        login();
        // The channelInfo sent to sdk/login is Base64 JSON carrying the vivo user name and "vivo:"
        // plus the configured app id.
        org.json.JSONObject channel = new org.json.JSONObject(new String(android.util.Base64.decode(
                request("sdk/login", 1).fields.get("channelInfo"), android.util.Base64.DEFAULT)));
        assertEquals(VivoUnionSDK.TEST_USER, channel.getString("userName"));
        assertEquals("vivo:105000001", channel.getString("vivoChannelInfo"));
    }

    @Test
    public void aCancelledLoginReachesTheLoginNotifier() throws Exception {
        // With the vivo login cancelled, the game hears nothing after init. The cancel shows up
        // only as the last SDKMgr log entry.
        VivoUnionSDK.setLoginCancelled(true);
        startGame();
        SdkManager.getInstance().login2();
        GameDriver.run(20);
        assertEquals(1, GameDriver.heard().size());
        assertEquals("onCancel", ShadowLog.getLogsForTag("SDKMgr").get(ShadowLog.getLogsForTag("SDKMgr").size() - 1).msg);
    }

    @Test
    public void roleGoesToTheBackendAndToVivoInOrder() throws Exception {
        login();
        // The role is sent to vivo as well as to the backend. The five vivo role fields are joined
        // with "|" so one assertion checks them all, with the data type 3 as serviceAreaId.
        SdkManager.submitRoleInfo(String.format(ROLE, 3));
        VivoRoleInfo role = VivoUnionSDK.reportedRoles.get(0);
        assertEquals("r1|12|Hero|3|S3", role.roleId + "|" + role.roleLevel + "|" + role.roleName + "|"
                + role.serviceAreaId + "|" + role.serviceAreaName);
        assertEquals("r1", request("sdk/role", 1).fields.get("roleId"));
    }

    @Test
    public void anUnpaidOrderIsCancelledAndReported() throws Exception {
        login();
        // With the default pay answer the order is cancelled and reported with payact 3. The
        // amount 6 reaches vivo as 600, and no order is completed.
        SdkManager.getInstance().pay2(pay("1", 6));
        assertTrue(hear(3).startsWith("onPayCancel"));
        assertEquals("3", request("sdk/paystate", 1).fields.get("payact"));
        assertEquals("600", VivoUnionSDK.payments.get(0).fields.get("orderAmount"));
        assertTrue(VivoUnionSDK.completedOrders.isEmpty());
    }

    @Test
    public void aPaidOrderSucceedsAndIsCompleted() throws Exception {
        login();
        // Answer 0 is a success, reported with payact 2, and vivo completes the order under the
        // backend's SDK order id.
        VivoUnionSDK.setPayAnswer(0);
        SdkManager.getInstance().pay2(pay("1", 6));
        assertTrue(hear(3).startsWith("onPaySuccess"));
        StubBackend.Request state = request("sdk/paystate", 1);
        assertEquals("2", state.fields.get("payact"));
        assertEquals(state.fields.get("sdk_orderid"), VivoUnionSDK.completedOrders.get(0).getCpOrderNumber());
    }

    @Test
    public void otherPayCodesFail() throws Exception {
        login();
        // Answer -2 fails with the fixed failure message and payact 1.
        VivoUnionSDK.setPayAnswer(-2);
        SdkManager.getInstance().pay2(pay("1", 6));
        assertEquals("onPayFailed 支付失败:支付失败 code=1", hear(3));
        assertEquals("1", request("sdk/paystate", 1).fields.get("payact"));
    }

    @Test
    public void anUnknownResultIsQueriedWithAVivoSignature() throws Exception {
        login();
        // Answer -100 leaves the result unknown, so the order is queried, and query answer 0 turns
        // it into a success. The signature is checked by re-signing the query fields with version
        // "1.0.0" added, using the configured app key.
        VivoUnionSDK.setPayAnswer(-100);
        VivoUnionSDK.setQueryAnswer(0);
        SdkManager.getInstance().pay2(pay("1", 6));
        assertTrue(hear(3).startsWith("onPaySuccess"));
        VivoQueryOrderInfo query = VivoUnionSDK.queries.get(0);
        Map<String, String> signed = new HashMap<String, String>(query.fields);
        signed.put("version", "1.0.0");
        assertEquals(VivoSignUtils.getVivoSign(signed, "vivo-example-app-key"), query.signature);
        assertEquals("cp000001", query.fields.get("cpId"));
    }

    @Test
    public void vivoSignIsOrderFreeAndKeyed() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("empty", "");
        String sign = VivoSignUtils.getVivoSign(params, "k");
        assertEquals(com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils.md5(
                "a=1&b=2&" + com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils.md5("k")), sign);
        assertFalse(sign.equals(VivoSignUtils.getVivoSign(params, "other")));
    }

    @Test
    public void anOrderWithoutExtensionFails() throws Exception {
        login();
        // An order built with 0 as the second pay argument fails with the failure message before
        // anything reaches vivo's pay.
        SdkManager.getInstance().pay2(pay("1", 0));
        assertEquals("onPayFailed 支付失败:支付失败 code=1", hear(3));
        assertTrue(VivoUnionSDK.payments.isEmpty());
    }

    @Test
    public void exitConfirmsAndIsReported() throws Exception {
        login();
        // Vivo confirms the exit, so the game hears "onExit 0", and an sdk/exit report goes to the
        // backend.
        SdkManager.getInstance().exit2();
        assertEquals("onExit 0", hear(3));
        request("sdk/exit", 1);
    }

    @Test
    public void realNameCheckAfterLoginReachesTheVerifiedNotifier() throws Exception {
        login();
        // After login, the real-name answer (verified, age 20) reaches the VerifiedNotifier
        // together with the uid from the stored login result.
        VivoUnionSDK.setRealNameInfo(true, 20);
        final List<String> verified = new ArrayList<String>();
        JZSDK.getInstance().setVerifiedNotifier(new VerifiedNotifier() {
            public void onSuccess(boolean isVerified, int age, String userId) {
                verified.add(isVerified + " " + age + " " + userId);
            }
        });
        JZUser.getInstance().isVerified();
        String userid = new org.json.JSONObject(SdkManager.getLoginResult()).getString("uid");
        assertEquals("[true 20 " + userid + "]", verified.toString());
    }
}
