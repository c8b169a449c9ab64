/*
 * Holds one name and email pair that does not change after construction. It parcels the pair as
 * two strings, name then email, which the Parcel constructor reads back in the same order; either
 * string may be null.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name and email pair, as handed to a bulk invitation.
 */
public final class DataNameEmail implements Parcelable {
    final String mName;
    final String mEmail;

    public DataNameEmail(String name, String email) {
        mName = name;
        mEmail = email;
    }

    public String getName() {
        return mName;
    }

    public String getEmail() {
        return mEmail;
    }

    @Override
    public String toString() {
        return "DataNameEmail{" +
                "mName=" + mName + "," +
                "mEmail=" + mEmail +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here is the whole format: no tags or lengths accompany the strings, so
        // reads must match writes one for one.
        out.writeString(mName);
        out.writeString(mEmail);
    }

    public static final Parcelable.Creator<DataNameEmail> CREATOR
            = new Parcelable.Creator<DataNameEmail>() {
        @Override
        public DataNameEmail createFromParcel(Parcel in) {
            return new DataNameEmail(in);
        }

        @Override
        public DataNameEmail[] newArray(int size) {
            // Gives a typed array of the requested size with every slot null, for the framework to
            // fill.
            return new DataNameEmail[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public DataNameEmail(Parcel in) {
        mName = in.readString();
        mEmail = in.readString();
    }
}
