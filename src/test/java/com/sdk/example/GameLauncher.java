/*
 * Runs its play method as a JUnit test from main, so the Robolectric runner sets up the Android
 * environment. play launches the game and prints the first message. It then reads standard input
 * line by line and maps each first word to an SdkManager call. After each line it runs the looper
 * and prints only the messages not yet shown.
 */
package com.sdk.example;

import com.sdk.SdkManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game under Robolectric with the backend stand-in, then takes one game call a
 * line from standard input and prints what CpCallback hands to the game. See README.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    public static void main(String[] args) {
        // Set before JUnitCore runs the class, so the Robolectric runner sees it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(GameLauncher.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Failure traces are printed first. The process exits with 0 only if play succeeded, and 1
        // otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        GameActivity activity = GameDriver.launch();
        // shown counts the messages already printed, so each print starts after them.
        int shown = print(0, GameDriver.runUntilHeard(1));
        System.out.println("calls: login | result | role <json> | pay <json> | switch | logout | exit | back | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        SdkManager sdk = SdkManager.getInstance();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // The first whitespace-separated word selects the call, and the rest of the line is
            // its argument. An empty line calls nothing but still runs the steps below.
            String call = line.split("\\s+", 2)[0];
            String argument = line.substring(call.length()).trim();
            if (call.equals("quit")) {
                break;
            } else if (call.equals("login")) {
                sdk.login2();
            } else if (call.equals("result")) {
                System.out.println("getLoginResult: " + SdkManager.getLoginResult());
            } else if (call.equals("role")) {
                System.out.println("submitRoleInfo: " + SdkManager.submitRoleInfo(argument));
            } else if (call.equals("pay")) {
                sdk.pay2(argument);
            } else if (call.equals("switch")) {
                sdk.switchAccount();
            } else if (call.equals("logout")) {
                sdk.logout2();
            } else if (call.equals("exit")) {
                sdk.exit2();
            } else if (call.equals("back")) {
                activity.onBackPressed();
            } else if (call.length() > 0) {
                System.out.println("unknown call: " + call);
            }
            // A hundred steps move the looper clock about ten seconds, which gives the network
            // threads time to answer before printing.
            GameDriver.run(100);
            shown = print(shown, GameDriver.heard());
        }
    }

    private static int print(int shown, List<String> heard) {
        // Prints from index shown onward, then returns the new total as the next starting point.
        for (int i = shown; i < heard.size(); i++) {
            System.out.println("CpCallback: " + heard.get(i));
        }
        return heard.size();
    }
}
