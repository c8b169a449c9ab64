/*
 * Holds win, loss and draw counts as three ints and parcels them in that order. It is written
 * inline inside Scout's parcel, so this three-int layout is shared with Scout's reader and cannot
 * change on one side only.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScoutResults implements Parcelable {
    final int mWins;
    final int mLosses;
    final int mDraws;

    public ScoutResults(int wins, int losses, int draws) {
        mWins = wins;
        mLosses = losses;
        mDraws = draws;
    }

    public int getWins() {
        return mWins;
    }

    public int getLosses() {
        return mLosses;
    }

    public int getDraws() {
        return mDraws;
    }

    @Override
    public String toString() {
        return "ScoutResults{" +
                "mWins=" + mWins + "," +
                "mLosses=" + mLosses + "," +
                "mDraws=" + mDraws +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // No totals or checks are applied, so 3 wins, 1 loss and 2 draws go out as the ints 3, 1,
        // 2.
        out.writeInt(mWins);
        out.writeInt(mLosses);
        out.writeInt(mDraws);
    }

    public static final Parcelable.Creator<ScoutResults> CREATOR
            = new Parcelable.Creator<ScoutResults>() {
        @Override
        public ScoutResults createFromParcel(Parcel in) {
            return new ScoutResults(in);
        }

        @Override
        public ScoutResults[] newArray(int size) {
            return new ScoutResults[size];
        }
    };

    /**
     * Used directly by Scout's Parcel constructor as well as by CREATOR.
     */
    public ScoutResults(Parcel in) {
        mWins = in.readInt();
        mLosses = in.readInt();
        mDraws = in.readInt();
    }
}
