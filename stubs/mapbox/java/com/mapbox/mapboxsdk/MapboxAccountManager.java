/*
 * Stand-in for com.mapbox.mapboxsdk.MapboxAccountManager of the Mapbox Android SDK 4.2.2, whose
 * map is a native GL renderer that cannot run on the JVM (and 4.2.2 needs a library that no
 * registry serves). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

/**
 * Checks the access token for the app. As in the SDK, a token must be a public ("pk.") or secret
 * ("sk.") Mapbox token; anything else is refused. No network call is made.
 */
public final class MapboxAccountManager {
    private static MapboxAccountManager instance;

    private MapboxAccountManager() {
    }

    public static synchronized MapboxAccountManager start(Context context, String accessToken) {
        validateAccessToken(accessToken);
        instance = new MapboxAccountManager();
        return instance;
    }

    /**
     * The started manager; the map fragment asks for it, so a map can't be shown before start.
     */
    public static synchronized MapboxAccountManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapboxAccountManager.start(context, token) was not called");
        }
        return instance;
    }

    private static void validateAccessToken(String accessToken) {
        String token = accessToken == null ? "" : accessToken.trim().toLowerCase(java.util.Locale.US);
        if (!(token.startsWith("pk.") || token.startsWith("sk.")) || token.length() <= 3) {
            throw new IllegalArgumentException("Invalid Mapbox access token: it must start with \"pk.\" or \"sk.\"");
        }
    }
}
