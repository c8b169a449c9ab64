/*
 * Stand-in for io.nlopez.smartlocation.SmartLocation of the SmartLocation library, which no
 * registry serves. Written for this project; not the SmartLocation library. It covers
 * with(context).location().oneFix().start(listener) only, on Android's own LocationManager.
 */
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Entry point: SmartLocation.with(context).location() gives a LocationControl.
 */
public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    /**
     * Reads the device location through LocationManager. Only a single fix is supported: the
     * newest last-known location of the GPS or network provider, else one requested update from
     * the first of them that is enabled. The listener is called on the main thread, once at most.
     * Without a location permission or an enabled provider, the listener is never called.
     */
    public static class LocationControl {
        private final Context context;

        LocationControl(Context context) {
            this.context = context;
        }

        /** Every start gives one fix at most, so this only keeps the callers' chain. */
        public LocationControl oneFix() {
            return this;
        }

        @SuppressLint("MissingPermission")
        public void start(final OnLocationUpdatedListener listener) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null || listener == null) {
                return;
            }
            List<String> providers = manager.getAllProviders();
            String[] wanted = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            try {
                Location best = null;
                for (String provider : wanted) {
                    if (providers == null || !providers.contains(provider)) {
                        continue;
                    }
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                }
                if (best != null) {
                    listener.onLocationUpdated(best);
                    return;
                }
                for (String provider : wanted) {
                    if (providers != null && providers.contains(provider) && manager.isProviderEnabled(provider)) {
                        manager.requestSingleUpdate(provider, new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                listener.onLocationUpdated(location);
                            }

                            @Override
                            public void onStatusChanged(String p, int status, Bundle extras) {
                            }

                            @Override
                            public void onProviderEnabled(String p) {
                            }

                            @Override
                            public void onProviderDisabled(String p) {
                            }
                        }, Looper.getMainLooper());
                        return;
                    }
                }
            } catch (SecurityException e) {
                // No location permission: no fix is delivered.
            }
        }
    }
}
