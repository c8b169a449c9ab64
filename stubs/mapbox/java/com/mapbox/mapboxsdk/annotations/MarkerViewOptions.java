/*
 * Stand-in for com.mapbox.mapboxsdk.annotations.MarkerViewOptions of the Mapbox Android SDK 4.2.2
 * (native GL map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Builder of a marker. As in the SDK, the options hold one marker: getMarker() answers it with the
 * values set so far, and MapboxMap.addMarker(options) adds that same marker, so it can then be
 * passed to MapboxMap.selectMarker.
 */
public final class MarkerViewOptions {
    private final Marker marker = new Marker();

    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;

    public MarkerViewOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerViewOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerViewOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerViewOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public Marker getMarker() {
        if (position == null) {
            throw new IllegalStateException("Call position(LatLng) before adding a marker");
        }
        marker.set(position, title, snippet, icon);
        return marker;
    }
}
