/*
 * Stand-in for com.mapbox.mapboxsdk.annotations.IconFactory of the Mapbox Android SDK 4.2.2
 * (native GL map, not runnable on the JVM). Written for this project; not the Mapbox SDK.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Makes marker icons by drawing a Drawable into a bitmap at its intrinsic size.
 */
public final class IconFactory {
    /** Size used for a drawable without an intrinsic size, in dp. */
    private static final int DEFAULT_SIZE_DP = 24;

    private static IconFactory instance;

    private final float density;

    private IconFactory(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) {
            instance = new IconFactory(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Icon fromDrawable(Drawable drawable) {
        int fallback = Math.max(1, Math.round(DEFAULT_SIZE_DP * density));
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return new Icon(bitmap);
    }
}
