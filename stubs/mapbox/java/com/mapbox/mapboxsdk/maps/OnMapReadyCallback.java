/*
 * Stand-in for com.mapbox.mapboxsdk.maps.OnMapReadyCallback of the Mapbox Android SDK 4.2.2
 * (native GL map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.maps;

/**
 * Called on the main thread once the map of a SupportMapFragment is ready for use.
 */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
