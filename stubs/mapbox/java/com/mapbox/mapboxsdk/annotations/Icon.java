/*
 * Stand-in for com.mapbox.mapboxsdk.annotations.Icon of the Mapbox Android SDK 4.2.2 (native GL
 * map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

/**
 * A marker image: a bitmap made by IconFactory.
 */
public final class Icon {
    private final Bitmap bitmap;

    Icon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
