/*
 * Stand-in for com.mapbox.mapboxsdk.annotations.Marker (and the MarkerView built from
 * MarkerViewOptions) of the Mapbox Android SDK 4.2.2 (native GL map, not runnable on the JVM).
 * Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A point on the map with an icon, and a title and snippet for its info window.
 */
public class Marker {
    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;

    Marker() {
    }

    void set(LatLng position, String title, String snippet, Icon icon) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Icon getIcon() {
        return icon;
    }
}
