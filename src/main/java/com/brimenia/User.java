/*
 * Holds a user id and an optional UserProfile. It parcels the id string, then a presence byte,
 * then, only when the byte is 1, the profile's own fields written inline. The Parcel constructor
 * reads in that order and builds the profile from the same parcel when the byte is nonzero.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User record with an optional profile summary.
 */
public final class User implements Parcelable {
    final String mId;
    final UserProfile mSProfile;

    public User(String id, UserProfile sProfile) {
        mId = id;
        mSProfile = sProfile;
    }

    public String getId() {
        return mId;
    }

    public UserProfile getSProfile() {
        return mSProfile;
    }

    @Override
    public String toString() {
        return "User{" +
                "mId=" + mId + "," +
                "mSProfile=" + mSProfile +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        if (mSProfile != null) {
            out.writeByte((byte) 1);
            // No class name goes into the parcel, so the reader relies on the UserProfile(Parcel)
            // constructor to consume exactly what this call wrote.
            mSProfile.writeToParcel(out, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<User> CREATOR
            = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public User(Parcel in) {
        mId = in.readString();
        if (in.readByte() == 0) {
            mSProfile = null;
        } else {
            mSProfile = new UserProfile(in);
        }
    }
}
