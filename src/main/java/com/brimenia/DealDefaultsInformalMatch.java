/*
 * Parcelable type with no fields: it writes nothing to a parcel and reads nothing back, so it
 * takes up no bytes when nested inside another parcel.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class DealDefaultsInformalMatch implements Parcelable {
    public DealDefaultsInformalMatch() {
    }

    @Override
    public String toString() {
        return "DealDefaultsInformalMatch" + "{" + "}";
    }

    public static final Creator<DealDefaultsInformalMatch> CREATOR = new Creator<DealDefaultsInformalMatch>() {
        @Override
        public DealDefaultsInformalMatch createFromParcel(Parcel in) {
            return new DealDefaultsInformalMatch(in);
        }

        @Override
        public DealDefaultsInformalMatch[] newArray(int size) {
            return new DealDefaultsInformalMatch[size];
        }
    };

    /**
     * Must read nothing, matching the empty writeToParcel, or later fields in a shared parcel
     * would be read from the wrong position.
     */
    public DealDefaultsInformalMatch(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
