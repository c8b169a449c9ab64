/*
 * Application subclass that keeps a static reference to itself, initialises Mapbox and the
 * contacts library at launch, and offers a logout helper that restarts HomeActivity in a new,
 * cleared task once the logout callback runs. onTerminate stops whatever AppDelegate is running
 * before handing over to the superclass.
 */
package com.brimenia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.brimenia.activities.HomeActivity;
import com.brimenia.listeners.LogoutListener;
import com.github.tamir7.contacts.Contacts;
import com.mapbox.mapboxsdk.MapboxAccountManager;

public class BrimeniaApp extends Application {

    private static BrimeniaApp instance;

    public static BrimeniaApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return BrimeniaApp.getInstance();
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so getInstance and getContext return this object; before
        // onCreate runs, both return null.
        instance = this;
        MapboxAccountManager.start(instance, instance.getString(R.string.cfg_mapbox_api));
        Contacts.initialize(instance);

        super.onCreate();
    }

    public static void logoutAndGoToLogin() {

        AppDelegate.getApi().logout(new LogoutListener(() -> {
            Intent i = new Intent(BrimeniaApp.getContext(), HomeActivity.class);
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("logout", true);
            BrimeniaApp.getContext().startActivity(i);
        }));
    }

    @Override
    public void onTerminate() {
        AppDelegate.stopAll();

        super.onTerminate();
    }
}
