package com.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixnofen.backend.StubBackend;
import com.ixnofen.sdk.JZSDK;
import com.sdk.callback.CpCallback;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Runs the example game under Robolectric for the launcher and the tests. */
public class GameDriver {

    private static StubBackend backend;

    /** The backend stand-in on the port BACKEND_URL names, started once. */
    public static synchronized StubBackend backend() throws Exception {
        if (backend == null) {
            backend = StubBackend.start(new URL(JZSDK.getInstance().getSDKParams().getString("BACKEND_URL")).getPort());
        }
        return backend;
    }

    /** Starts GameActivity and answers its permission request as a person would: allow. */
    public static GameActivity launch() throws Exception {
        backend();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        allowPermissions(activity);
        return activity;
    }

    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets the main looper and the network threads run; the clock moves 100 ms a step. */
    public static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs until the game has heard `count` results or about 8 s have passed; returns them all. */
    public static List<String> runUntilHeard(final int count) throws InterruptedException {
        runUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return heard().size() >= count;
            }
        });
        run(5);
        return heard();
    }

    /** Runs a step at a time until done holds or about 8 s have passed. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            run(1);
        }
    }

    /** What CpCallback handed to the game so far. */
    public static List<String> heard() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CpCallback.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
