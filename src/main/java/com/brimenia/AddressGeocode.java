/*
 * Holds a latitude and longitude fixed at construction and moves them through a Parcel as exactly
 * two doubles. Whatever parcels it inline must call the Parcel constructor at the matching point,
 * so the stream stays aligned.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Latitude and longitude of an address, parcelled inline inside Address.
 */
public final class AddressGeocode implements Parcelable {
    final double mLat;
    final double mLng;

    public AddressGeocode(double lat, double lng) {
        mLat = lat;
        mLng = lng;
    }

    public double getLat() {
        return mLat;
    }

    public double getLng() {
        return mLng;
    }

    @Override
    public String toString() {
        return "AddressGeocode{" +
                "mLat=" + mLat + "," +
                "mLng=" + mLng +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Latitude goes first: swapping these two writes without swapping the reads would silently
        // exchange the coordinates, since nothing in the stream marks which double is which.
        out.writeDouble(mLat);
        out.writeDouble(mLng);
    }

    /**
     * Android finds this field by its name CREATOR when it rebuilds the object, so the name and
     * the static modifier must stay.
     */
    public static final Parcelable.Creator<AddressGeocode> CREATOR
            = new Parcelable.Creator<AddressGeocode>() {
        @Override
        public AddressGeocode createFromParcel(Parcel in) {
            return new AddressGeocode(in);
        }

        @Override
        public AddressGeocode[] newArray(int size) {
            return new AddressGeocode[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public AddressGeocode(Parcel in) {
        mLat = in.readDouble();
        mLng = in.readDouble();
    }
}
