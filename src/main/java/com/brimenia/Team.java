/*
 * Holds a team's id, short label and name and moves them through a Parcel as three strings in a
 * fixed order: id, mShorty, name. The Parcel constructor reads them back one for one.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Team record, parcelled field by field; the strings may be null.
 */
public final class Team implements Parcelable {
    final String mId;
    final String mShorty;
    final String mName;

    /**
     * Any of the three arguments may be null; they are stored as given.
     */
    public Team(String id, String shorty, String name) {
        mId = id;
        mShorty = shorty;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getShorty() {
        return mShorty;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Team{" +
                "mId=" + mId + "," +
                "mShorty=" + mShorty + "," +
                "mName=" + mName +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Three bare strings follow one another with no tags. Reading them in another order would,
        // for example, place the name into mShorty without any error.
        out.writeString(mId);
        out.writeString(mShorty);
        out.writeString(mName);
    }

    public static final Parcelable.Creator<Team> CREATOR
            = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Team(Parcel in) {
        mId = in.readString();
        mShorty = in.readString();
        mName = in.readString();
    }
}
