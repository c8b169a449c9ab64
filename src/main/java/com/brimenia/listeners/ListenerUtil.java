package com.brimenia.listeners;

import android.app.NativeActivity;
import android.os.Handler;
import android.os.Looper;

public class ListenerUtil extends NativeActivity {
    // Thread safe singleton, made on first use so that loading the class builds no activity
    private static ListenerUtil ourInstance;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ListenerUtil getInstance() {
        if (ourInstance == null) ourInstance = new ListenerUtil();
        return ourInstance;
    }

    private ListenerUtil() {
    }

    /**
     * Runs the callback on the main thread: at once when called there, else posted to it. The
     * instance is never attached to a window, so its own runOnUiThread has no UI thread to use.
     */
    public static void runCallback(Runnable callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.run();
        } else {
            mainHandler.post(callback);
        }
    }
}
