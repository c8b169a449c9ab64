/*
 * Stand-in for io.nlopez.smartlocation.OnLocationUpdatedListener of the SmartLocation library,
 * which no registry serves. Written for this project; not the SmartLocation library.
 */
package io.nlopez.smartlocation;

import android.location.Location;

/**
 * Receives a location fix.
 */
public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
