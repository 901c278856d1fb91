/*
 * Base class for Robolectric tests that drive the game against a local HTTP backend taken from
 * GameDriver. Before each test the backend's recorded requests are emptied; after each test the
 * SDK singletons' static fields are nulled and VivoUnionSDK and JZPlatform are reset. The helpers
 * edit the live SDKParams, switch the network off, and step GameDriver until the game has heard
 * enough results or the backend holds enough requests on a path.
 */
package com.sdk.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixnofen.backend.StubBackend;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzsdk.da.storage.SharedPreferencesHelper;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.vivo.VivoSDK;
import com.jiuzunhy.android.game.JZPlatform;
import com.sdk.SdkManager;
import com.sdk.store.LocalStore;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts each test with fresh SDK singletons and stand-ins, as a new process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * A format string: String.format fills %d with dataType. Here serverID is a number and
     * roleLevel a string, the reverse of the JSON that pay builds.
     */
    protected static final String ROLE = "{\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"serverID\":3,"
            + "\"serverName\":\"S3\",\"roleCreateTime\":1700000000,\"PartyName\":\"Guild\",\"dataType\":%d,\"moneyNum\":50}";

    protected StubBackend backend;

    /**
     * The orderid is "cp" plus productId, so pay("p6", 600) gives orderid "cpp6" and price 600.
     * productId is pasted in unescaped, so a quote in it would break the JSON.
     */
    protected static String pay(String productId, int price) {
        return "{\"roleID\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,\"serverID\":\"3\",\"serverName\":\"S3\","
                + "\"extension\":\"ext1\",\"productId\":\"" + productId + "\",\"productName\":\"Pack\",\"productDesc\":\"a pack\","
                + "\"price\":" + price + ",\"ratio\":10,\"orderid\":\"cp" + productId + "\",\"payNotifyUrl\":\"\",\"coinNum\":60,\"vip\":\"2\"}";
    }

    @Before
    public void startBackend() throws Exception {
        backend = GameDriver.backend();
        // Emptying the list makes counts in request(path, n) start from zero for this test.
        backend.requests.clear();
    }

    @After
    public void resetSingletons() throws Exception {
        for (Class<?> c : new Class<?>[] {JZSDK.class, JZUser.class, JZPay.class, JZRole.class, JZGameManager.class,
                VivoSDK.class, SdkManager.class, LocalStore.class, SharedPreferencesHelper.class, IxnoFenGameImp.class}) {
            // getDeclaredField throws NoSuchFieldException for a listed class without an
            // "instance" field, which fails the teardown.
            setStatic(c, "instance");
        }
        setStatic(IxnoFenLoginImp.class, "sUserInfo");
        VivoUnionSDK.reset();
        JZPlatform.reset();
    }

    private static void setStatic(Class<?> c, String name) throws Exception {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null as the target only works for a static field, and a static final field would
        // throw IllegalAccessException here.
        field.set(null, null);
    }

    /** Edits the loaded configuration as an integrator edits the file: the ixnofen channel. */
    protected static void useIxnoFenChannel() throws Exception {
        setConfig("plugin.1", "com.ixnofen.sdk.ixnofen.IxnoFenUser");
        setConfig("plugin.2", "com.ixnofen.sdk.ixnofen.IxnoFenPay");
        setConfig("plugin.7", "com.ixnofen.sdk.ixnofen.IxnoFenRole");
    }

    protected static void setConfig(String key, String value) throws Exception {
        Field field = SDKParams.class.getDeclaredField("properties");
        field.setAccessible(true);
        Properties properties = (Properties) field.get(JZSDK.getInstance().getSDKParams());
        // A null value removes the key, because Properties, like any Hashtable, throws on a null
        // value.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    protected static void networkOff() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, ConnectivityManager reports no active network to code that
        // checks it.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Launches the game and waits for its init result. */
    protected static GameActivity startGame() throws Exception {
        GameActivity activity = GameDriver.launch();
        // The first result heard is taken as the init result, and it stays in the count that
        // hear(n) uses.
        GameDriver.runUntilHeard(1);
        return activity;
    }

    /** Runs until the game has heard n results in all, and returns the last. */
    protected static String hear(int n) throws Exception {
        // n counts every result since launch, so after startGame, hear(2) gives the first result
        // after init.
        List<String> heard = GameDriver.runUntilHeard(n);
        assertTrue("game heard " + heard, heard.size() >= n);
        return heard.get(n - 1);
    }

    /** Runs until the backend holds n requests on path, and returns the last. */
    protected StubBackend.Request request(final String path, final int n) throws Exception {
        // backend.requests(path) is synchronized, so this check does not race the HTTP thread that
        // adds requests.
        GameDriver.runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return backend.requests(path).size() >= n;
            }
        });
        List<StubBackend.Request> found = backend.requests(path);
        assertTrue(path + " requests " + found.size(), found.size() >= n);
        return found.get(n - 1);
    }
}
