/*
 * Pairs a competition id with its name and moves them through a Parcel as two strings, id before
 * name. The Parcel constructor consumes them in that same order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Competition record, parcelled field by field; the strings may be null.
 */
public final class Competition implements Parcelable {
    final String mId;
    final String mName;

    public Competition(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Competition{" +
                "mId=" + mId + "," +
                "mName=" + mName +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, which lets either
        // field be null without a presence flag of its own.
        out.writeString(mId);
        out.writeString(mName);
    }

    /**
     * The framework locates this static field by the name CREATOR to rebuild instances, and calls
     * newArray when it needs a typed array.
     */
    public static final Parcelable.Creator<Competition> CREATOR
            = new Parcelable.Creator<Competition>() {
        @Override
        public Competition createFromParcel(Parcel in) {
            return new Competition(in);
        }

        @Override
        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Competition(Parcel in) {
        mId = in.readString();
        mName = in.readString();
    }
}
