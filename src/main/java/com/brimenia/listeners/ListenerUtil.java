package com.brimenia.listeners;

import android.app.NativeActivity;

public class ListenerUtil extends NativeActivity {
    // Thread safe singleton
    private static ListenerUtil ourInstance = new ListenerUtil();

    public static ListenerUtil getInstance() {
        return ourInstance;
    }

    private ListenerUtil() {
    }

    /**
     * Runs the callback through the shared instance's runOnUiThread.
     */
    public static void runCallback(Runnable callback) {
        ListenerUtil.getInstance().runOnUiThread(callback);
    }
}
