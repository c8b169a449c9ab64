/*
 * Lazily creates and caches the process-wide service objects, all built from one shared Config.
 * That Config is assembled once from the app's files directory, string resources, a bundled CA
 * certificate resource and device identity. getApi is the root of the chain: the notification
 * manager, the contacts synchronizer and every invitation manager are created from the same config
 * plus the cached API, so asking for any of them first also creates the API. The static
 * initializer loads the native library when the class is initialized, before any factory here can
 * run.
 */
package com.brimenia;

import android.provider.Settings;

import com.jaredrummler.android.device.DeviceName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/** Brimenia Android application delegate
 *
 * This class handles most of the Android-wide objects and interfaces access
 * available on the whole application lifecycle.
 * Since this makes use of our BrimeniaSDK jni interfaces, the native library
 * is loaded once on class init.
 */
public class AppDelegate {

    /**
     * getConfig overwrites this with the resource value when it first builds the config, so a
     * value set through setUserContentBaseUrl before that point is replaced.
     */
    public static String usercontentBaseUrl = null;
    private static AppDelegate ourInstance = new AppDelegate();
    public static ApiInterface api = null;
    public static NotificationManagerInterface notificationManager = null;
    private static ContactsSynchronizerInterface contactsSynchronizer = null;
    private Config config = null;

    private AppDelegate() {
    }

    /**
     * Replaces only the cached API; a notification manager or contacts synchronizer created
     * earlier keeps the API it was built with.
     */
    public static void setApi(ApiInterface newapi) { api = newapi; }

    public static ApiInterface getApi() {
        if (api != null) {
            return api;
        }
        // The first call here also triggers the one-time Config build in getConfig.
        api = ApiInterface.createWithConfig(AppDelegate.getInstance().getConfig());
        return api;
    }

    public static NotificationManagerInterface getNotificationManager() {
        if (notificationManager != null) {
            return notificationManager;
        }
        // getApi runs first, so the API exists before the notification manager is built from it.
        notificationManager = NotificationManagerInterface.createWithConfig(AppDelegate.getInstance().getConfig(), AppDelegate.getApi());
        return notificationManager;
    }

    public static ContactsSynchronizerInterface getContactsSynchronizer() {
        if (contactsSynchronizer != null) {
            return contactsSynchronizer;
        }
        contactsSynchronizer = ContactsSynchronizerInterface.createWithConfig(AppDelegate.getInstance().getConfig(), AppDelegate.getApi());
        return contactsSynchronizer;
    }

    /**
     * Not cached: each call builds a new invitation manager that the caller owns and should hand
     * back to destroyInvitationManager.
     */
    public static InvitationManagerInterface spawnInvitationManager() {
        return InvitationManagerInterface.createWithConfig(AppDelegate.getInstance().getConfig(), AppDelegate.getApi());
    }

    public static void destroyInvitationManager(InvitationManagerInterface invmgr) {
        // A null argument throws NullPointerException here.
        invmgr.clearAndDestroy();
    }

    public static String getUserContentBaseUrl() {return usercontentBaseUrl; }

    public static void setUserContentBaseUrl(String url) {usercontentBaseUrl = url; }

    public static void stopAll() {
    }

    public static AppDelegate getInstance() {
        return ourInstance;
    }

    /** Return the common Config object for the BrimeniaSDK jni interfaces.
     *
     * @return config common config object built with the application information.
     */
    private Config getConfig() {
        // Once built, the config is reused for the life of the singleton, so later resource or
        // setting changes are not picked up.
        if (config != null) {
            return config;
        }
        // resolve base file path
        String basefilepath = BrimeniaApp.getContext().getFilesDir().getAbsolutePath();

        // resolve usercontent URL custom parameter
        usercontentBaseUrl = BrimeniaApp.getContext().getResources().getString(R.string.cfg_usercontent);

        // resolve caCertBundle
        InputStream in = BrimeniaApp.getContext().getResources().openRawResource(R.raw.cacert20170118);
        // Bytes are collected in memory so the whole bundle can be decoded into one string.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        String caCertBundle = new String();
        try {
            int length;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte resource
            // arrives as 1024, 1024 and 452 bytes.
            while ((length = in.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // The error is only logged; whatever bytes were read before the failure still go into
            // the config.
            System.out.println("[REQUEST] IOException error: " + e + " | " + e.getStackTrace());
            e.printStackTrace();

        } finally {
            // Closing in finally releases the resource stream on both the normal and the error
            // path.
            try { in.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        try {
            // If decoding fails, caCertBundle stays an empty string and the config is still built.
            caCertBundle = result.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            System.out.println("[REQUEST] UnsupportedEncodingException error: " + e + " | " + e.getStackTrace());
            e.printStackTrace();
        }

        System.out.println("[REQUEST] caCertBundle found and read. Size: " + caCertBundle.length());

        // resolve install-time information
        String androidId = Settings.Secure.getString(BrimeniaApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Combines the device ANDROID_ID, the platform constant, the device name and a fixed
        // version string.
        InstallInfo installInfo = new InstallInfo(androidId, MobilePlatform.ANDROID_OS, DeviceName.getDeviceName(), "2.0.0");

        // define and return config
        config = new Config(basefilepath, BrimeniaApp.getContext().getResources().getString(R.string.cfg_apiendpoint), usercontentBaseUrl, caCertBundle, installInfo);
        return config;
    }

    static {
        // Runs once when the class is initialized, so the native code is available before any SDK
        // object is created.
        System.loadLibrary("brimenia_jni");
    }
}
