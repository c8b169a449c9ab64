/*
 * Carries a profile's id, name, shorty, sPrefix and UserProfileType through an Android Parcel. The
 * four strings are written first and the type's ordinal last. The Parcel constructor reads them in
 * the same order, so adding or moving a field means changing both methods together.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfile implements Parcelable {

    final String mId;
    final String mName;
    final String mShorty;
    final String mSPrefix;
    final UserProfileType mSType;

    public UserProfile(String id, String name, String shorty, String sPrefix, UserProfileType sType) {
        mId = id;
        mName = name;
        mShorty = shorty;
        mSPrefix = sPrefix;
        mSType = sType;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getShorty() {
        return mShorty;
    }

    public String getSPrefix() {
        return mSPrefix;
    }

    public UserProfileType getSType() {
        return mSType;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "mId=" + mId +
                ",mName=" + mName +
                ",mShorty=" + mShorty +
                ",mSPrefix=" + mSPrefix +
                ",mSType=" + mSType +
        "}";
    }

    public UserProfile(Parcel in) {

        // readString returns null wherever writeToParcel wrote a null string, so any of the four
        // strings may come back null.
        mId = in.readString();
        mName = in.readString();
        mShorty = in.readString();
        mSPrefix = in.readString();
        // The type comes back from its ordinal, so both sides need the same UserProfileType order;
        // an ordinal outside the range throws ArrayIndexOutOfBoundsException.
        mSType = UserProfileType.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeString(mId);
        out.writeString(mName);
        out.writeString(mShorty);
        out.writeString(mSPrefix);
        out.writeInt(mSType.ordinal());
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild a UserProfile from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR
            = new Parcelable.Creator<UserProfile>() {
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
