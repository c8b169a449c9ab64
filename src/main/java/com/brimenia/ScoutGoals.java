/*
 * Holds a goal count fixed at construction and parcels it as one int. When Scout writes it inline,
 * the reader must consume exactly that one int at the same spot.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goal count, parcelled inline inside Scout with no header.
 */
public final class ScoutGoals implements Parcelable {
    final int mGoals;

    public ScoutGoals(int goals) {
        mGoals = goals;
    }

    public int getGoals() {
        return mGoals;
    }

    @Override
    public String toString() {
        return "ScoutGoals{" +
                "mGoals=" + mGoals +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The count is written unchanged, including zero or negative values; nothing limits its
        // range.
        out.writeInt(mGoals);
    }

    /**
     * The framework finds this creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<ScoutGoals> CREATOR
            = new Parcelable.Creator<ScoutGoals>() {
        @Override
        public ScoutGoals createFromParcel(Parcel in) {
            return new ScoutGoals(in);
        }

        @Override
        public ScoutGoals[] newArray(int size) {
            return new ScoutGoals[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public ScoutGoals(Parcel in) {
        mGoals = in.readInt();
    }
}
