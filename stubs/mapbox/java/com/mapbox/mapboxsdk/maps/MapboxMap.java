/*
 * Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap of the Mapbox Android SDK 4.2.2 (native GL map,
 * not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map's state: its camera, the markers added and the marker whose info window is open. Every
 * change is shown by the SupportMapFragment that owns it.
 */
public final class MapboxMap {
    private final CameraPosition cameraPosition;
    private final Runnable onChange;
    private final List<Marker> markers = new ArrayList<>();
    private Marker selected;

    MapboxMap(CameraPosition cameraPosition, Runnable onChange) {
        this.cameraPosition = cameraPosition;
        this.onChange = onChange;
    }

    /**
     * Adds the marker that the options describe and answers it. Adding the same options twice
     * adds their marker once.
     */
    public Marker addMarker(MarkerViewOptions options) {
        Marker marker = options.getMarker();
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
        onChange.run();
        return marker;
    }

    /**
     * Opens the info window (title and snippet) of a marker on this map, closing any other one.
     * A marker that is not on this map is ignored.
     */
    public void selectMarker(Marker marker) {
        if (marker == null || !markers.contains(marker)) {
            return;
        }
        selected = marker;
        onChange.run();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Marker> getSelectedMarkers() {
        return selected == null ? Collections.<Marker>emptyList() : Collections.singletonList(selected);
    }
}
