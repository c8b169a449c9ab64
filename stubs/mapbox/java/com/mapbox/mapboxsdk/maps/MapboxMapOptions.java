/*
 * Stand-in for com.mapbox.mapboxsdk.maps.MapboxMapOptions of the Mapbox Android SDK 4.2.2 (native
 * GL map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.camera.CameraPosition;

/**
 * How a map starts: its camera. Parcelable, so SupportMapFragment keeps it in its arguments.
 */
public final class MapboxMapOptions implements Parcelable {
    private CameraPosition camera;

    public MapboxMapOptions() {
    }

    private MapboxMapOptions(Parcel in) {
        this.camera = in.readByte() == 0 ? null : CameraPosition.CREATOR.createFromParcel(in);
    }

    public MapboxMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    /** The plain view draws no tiles, so no style applies; this only keeps the callers' chain. */
    public MapboxMapOptions styleUrl(String styleUrl) {
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (camera == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            camera.writeToParcel(out, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MapboxMapOptions> CREATOR = new Parcelable.Creator<MapboxMapOptions>() {
        @Override
        public MapboxMapOptions createFromParcel(Parcel in) {
            return new MapboxMapOptions(in);
        }

        @Override
        public MapboxMapOptions[] newArray(int size) {
            return new MapboxMapOptions[size];
        }
    };
}
