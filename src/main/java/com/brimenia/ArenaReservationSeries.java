/*
 * Groups reservation entries into a current list and a past list, and either list may be null.
 * Each list goes into the parcel as a presence byte followed, when set, by Parcel.writeList.
 * Reading uses readList with this class's loader so that the elements can be resolved back to
 * ArenaReservationSerie.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ArenaReservationSeries implements Parcelable {
    /**
     * The lists are kept by reference, and the getters return the same ArrayList, so a caller that
     * changes it changes this object.
     */
    final ArrayList<ArenaReservationSerie> mCurrent;

    final ArrayList<ArenaReservationSerie> mPast;

    public ArenaReservationSeries(ArrayList<ArenaReservationSerie> current,
                                  ArrayList<ArenaReservationSerie> past) {
        this.mCurrent = current;

        this.mPast = past;
    }

    public ArrayList<ArenaReservationSerie> getCurrent() {
        return mCurrent;
    }

    public ArrayList<ArenaReservationSerie> getPast() {
        return mPast;
    }

    @Override
    public String toString() {
        return "ArenaReservationSeries" + "{" +
                "mCurrent=" + mCurrent +
                "," + "mPast=" + mPast +
                "}";
    }

    public static final Creator<ArenaReservationSeries> CREATOR = new Creator<ArenaReservationSeries>() {
        @Override
        public ArenaReservationSeries createFromParcel(Parcel in) {
            return new ArenaReservationSeries(in);
        }

        @Override
        public ArenaReservationSeries[] newArray(int size) {
            return new ArenaReservationSeries[size];
        }
    };

    public ArenaReservationSeries(Parcel in) {
        // A list is only present in the parcel when its marker byte is set.
        if (in.readByte() == 0) {
            this.mCurrent = null;
        } else {
            this.mCurrent = new ArrayList<ArenaReservationSerie>();
            // readList appends into the fresh empty list, so the result holds the written elements
            // in their original order; an empty list stays empty but non-null.
            in.readList(this.mCurrent, getClass().getClassLoader());
        }

        if (in.readByte() == 0) {
            this.mPast = null;
        } else {
            this.mPast = new ArrayList<ArenaReservationSerie>();
            in.readList(this.mPast, getClass().getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null and empty stay distinct: null writes only byte 0, while an empty list writes byte 1
        // followed by an empty list.
        if (mCurrent != null) {
            out.writeByte((byte) 1);

            out.writeList(mCurrent);
        } else {
            out.writeByte((byte) 0);
        }

        if (mPast != null) {
            out.writeByte((byte) 1);

            out.writeList(mPast);
        } else {
            out.writeByte((byte) 0);
        }
    }
}
