/*
 * Holds a username, a password and a name, and passes them through an Android Parcel as three
 * strings in a fixed order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

public final class UsernewPlayer implements Parcelable {

    final String mUsername;
    final String mPassword;
    final String mName;

    public UsernewPlayer(String username, String password, String name) {
        mUsername = username;
        mPassword = password;
        mName = name;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        // A non-null password prints as *** and a null one as null, so toString output never
        // contains the password's characters.
        return "UsernewPlayer{" +
                "mUsername=" + mUsername +
                ",mPassword=" + (mPassword == null ? null : "***") +
                ",mName=" + mName +
        "}";
    }

    public UsernewPlayer(Parcel in) {

        mUsername = in.readString();
        mPassword = in.readString();
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The order here, username then password then name, must match the reads in the Parcel
        // constructor.
        out.writeString(mUsername);
        out.writeString(mPassword);
        out.writeString(mName);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<UsernewPlayer> CREATOR
            = new Parcelable.Creator<UsernewPlayer>() {
        public UsernewPlayer createFromParcel(Parcel in) {
            return new UsernewPlayer(in);
        }

        public UsernewPlayer[] newArray(int size) {
            return new UsernewPlayer[size];
        }
    };
}
