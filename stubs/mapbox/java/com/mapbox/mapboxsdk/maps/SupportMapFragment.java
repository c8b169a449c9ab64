/*
 * Stand-in for com.mapbox.mapboxsdk.maps.SupportMapFragment of the Mapbox Android SDK 4.2.2, whose
 * map is drawn by a native GL renderer that cannot run on the JVM. Written for this project; not
 * the Mapbox SDK. Instead of map tiles it shows a plain list: the camera position and each marker
 * added (icon, title, snippet, latitude and longitude), the selected one in bold.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.MapboxAccountManager;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A fragment holding one map. The map exists while the fragment has a view; getMapAsync hands it
 * to the callback on the main thread once it does.
 */
public class SupportMapFragment extends Fragment {
    private static final String ARG_OPTIONS = "MapboxMapOptions";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    private MapboxMap map;
    private LinearLayout content;

    public static SupportMapFragment newInstance(MapboxMapOptions options) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_OPTIONS, options);
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the SDK, a map needs the account manager started (BrimeniaApp does it).
        MapboxAccountManager.getInstance();

        MapboxMapOptions options = getArguments() != null ? getArguments().getParcelable(ARG_OPTIONS) : null;
        if (options == null) {
            options = new MapboxMapOptions();
        }
        map = new MapboxMap(options.getCamera(), this::render);

        Context context = inflater.getContext();
        int padding = dp(16);
        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        render();
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverPendingCallbacks();
    }

    @Override
    public void onDestroyView() {
        map = null;
        content = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (map != null) {
            deliverPendingCallbacks();
        }
    }

    /** Posted, so the callbacks run after the current call returns, as the SDK's do. */
    private void deliverPendingCallbacks() {
        mainHandler.post(() -> {
            while (map != null && !pendingCallbacks.isEmpty()) {
                pendingCallbacks.remove(0).onMapReady(map);
            }
        });
    }

    private void render() {
        if (content == null || map == null) {
            return;
        }
        Context context = content.getContext();
        content.removeAllViews();

        CameraPosition camera = map.getCameraPosition();
        TextView cameraView = new TextView(context);
        if (camera == null || camera.target == null) {
            cameraView.setText("Mapa: posição não definida");
        } else {
            cameraView.setText(String.format(Locale.US, "Mapa: centro %s, zoom %.1f", camera.target, camera.zoom));
        }
        cameraView.setPadding(0, 0, 0, dp(8));
        content.addView(cameraView);

        List<Marker> selected = map.getSelectedMarkers();
        for (Marker marker : map.getMarkers()) {
            TextView markerView = new TextView(context);
            StringBuilder text = new StringBuilder();
            if (marker.getTitle() != null) {
                text.append(marker.getTitle()).append('\n');
            }
            if (marker.getSnippet() != null) {
                text.append(marker.getSnippet()).append('\n');
            }
            text.append(marker.getPosition());
            markerView.setText(text);
            if (selected.contains(marker)) {
                markerView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (marker.getIcon() != null) {
                markerView.setCompoundDrawablesWithIntrinsicBounds(
                        new BitmapDrawable(context.getResources(), marker.getIcon().getBitmap()), null, null, null);
                markerView.setCompoundDrawablePadding(dp(8));
            }
            markerView.setPadding(0, dp(8), 0, dp(8));
            content.addView(markerView);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
