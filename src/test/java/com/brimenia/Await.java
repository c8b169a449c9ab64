package com.brimenia;

import com.brimenia.listeners.LoginListener;
import com.brimenia.receivers.LoginReceiver;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test helper. The SDK stand-in works on a background thread and posts each callback to the main
 * looper, so a test runs the looper until what it waits for has arrived.
 */
public final class Await {

    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the app's own LoginListener, as LoginActivity does. */
    public static void loginAs(String email, String password) {
        final boolean[] done = new boolean[1];
        AppDelegate.getApi().login(new LoginListener(new LoginReceiver() {
            @Override
            public void loginSuccess() {
                done[0] = true;
            }

            @Override
            public void loginError(Error err) {
                throw new AssertionError("login failed: " + err);
            }
        }), email, password);
        until("login of " + email, () -> done[0]);
    }
}
