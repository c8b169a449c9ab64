/*
 * Aggregates statistics: a ScoutGoals record, foul, yellow and red counts, a ScoutResults record
 * and a ScoutPlayed record. In parcel form, the nested records' fields are written inline around
 * three ints, with no presence bytes. Every nested record must therefore be non-null when written,
 * and each nested Parcel constructor must read exactly what its writeToParcel wrote.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class Scout implements Parcelable {
    final ScoutGoals mGoals;
    final int mFouls;
    final int mYellow;
    final int mRed;
    final ScoutResults mResults;
    final ScoutPlayed mPlayed;

    public Scout(ScoutGoals goals, int fouls, int yellow, int red, ScoutResults results, ScoutPlayed played) {
        mGoals = goals;
        mFouls = fouls;
        mYellow = yellow;
        mRed = red;
        mResults = results;
        mPlayed = played;
    }

    public ScoutGoals getGoals() {
        return mGoals;
    }

    public int getFouls() {
        return mFouls;
    }

    public int getYellow() {
        return mYellow;
    }

    public int getRed() {
        return mRed;
    }

    public ScoutResults getResults() {
        return mResults;
    }

    public ScoutPlayed getPlayed() {
        return mPlayed;
    }

    @Override
    public String toString() {
        return "Scout{" +
                "mGoals=" + mGoals + "," +
                "mFouls=" + mFouls + "," +
                "mYellow=" + mYellow + "," +
                "mRed=" + mRed + "," +
                "mResults=" + mResults + "," +
                "mPlayed=" + mPlayed +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nested records are written inline without class names or markers. This is why the Parcel
        // constructor can call their constructors directly in the same order.
        mGoals.writeToParcel(out, flags);
        out.writeInt(mFouls);
        out.writeInt(mYellow);
        out.writeInt(mRed);
        mResults.writeToParcel(out, flags);
        mPlayed.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<Scout> CREATOR
            = new Parcelable.Creator<Scout>() {
        @Override
        public Scout createFromParcel(Parcel in) {
            return new Scout(in);
        }

        @Override
        public Scout[] newArray(int size) {
            return new Scout[size];
        }
    };

    /**
     * Reads goals, the three counts, results, then played. If one nested record read a different
     * number of values, every later field would be shifted.
     */
    public Scout(Parcel in) {
        mGoals = new ScoutGoals(in);
        mFouls = in.readInt();
        mYellow = in.readInt();
        mRed = in.readInt();
        mResults = new ScoutResults(in);
        mPlayed = new ScoutPlayed(in);
    }
}
