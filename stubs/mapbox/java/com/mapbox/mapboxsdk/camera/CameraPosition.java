/*
 * Stand-in for com.mapbox.mapboxsdk.camera.CameraPosition of the Mapbox Android SDK 4.2.2 (native
 * GL map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Where the map looks: its centre and zoom level. Built with CameraPosition.Builder.
 */
public final class CameraPosition implements Parcelable {
    /** The centre of the map; null when not set. */
    public final LatLng target;
    public final double zoom;

    CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    private CameraPosition(Parcel in) {
        this.target = in.readByte() == 0 ? null : LatLng.CREATOR.createFromParcel(in);
        this.zoom = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (target == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            target.writeToParcel(out, flags);
        }
        out.writeDouble(zoom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(in);
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public static final class Builder {
        private LatLng target;
        private double zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** Zoom level, kept within the SDK's range 0..20. */
        public Builder zoom(double zoom) {
            this.zoom = Math.max(0, Math.min(20, zoom));
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
