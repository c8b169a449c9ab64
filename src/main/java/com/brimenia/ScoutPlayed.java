/*
 * Stores a played-match count set once at construction and parcels it as a single int with nothing
 * around it. Scout's reader has to take that int at the exact position where the writer put it.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Played-match count, parcelled inline inside Scout with no header.
 */
public final class ScoutPlayed implements Parcelable {
    final int mMatches;

    public ScoutPlayed(int matches) {
        mMatches = matches;
    }

    public int getMatches() {
        return mMatches;
    }

    @Override
    public String toString() {
        return "ScoutPlayed{" +
                "mMatches=" + mMatches +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any int is accepted, zero and negatives included, since neither the constructor nor this
        // write checks the value.
        out.writeInt(mMatches);
    }

    public static final Parcelable.Creator<ScoutPlayed> CREATOR
            = new Parcelable.Creator<ScoutPlayed>() {
        @Override
        public ScoutPlayed createFromParcel(Parcel in) {
            return new ScoutPlayed(in);
        }

        @Override
        public ScoutPlayed[] newArray(int size) {
            return new ScoutPlayed[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public ScoutPlayed(Parcel in) {
        mMatches = in.readInt();
    }
}
