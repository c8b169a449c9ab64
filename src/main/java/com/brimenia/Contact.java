/*
 * Keeps a contact's name and email unchanged after construction and copies them into a Parcel as
 * two strings, name first and email second. The Parcel constructor reads them back in that order.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device or address-book contact: name and email, either of which may be null.
 */
public final class Contact implements Parcelable {
    final String mName;
    final String mEmail;

    public Contact(String name, String email) {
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
        return "Contact{" +
                "mName=" + mName + "," +
                "mEmail=" + mEmail +
                "}";
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Swapping these writes without swapping the reads would hand the email back as the name,
        // because nothing in the stream marks which field a string belongs to.
        out.writeString(mName);
        out.writeString(mEmail);
    }

    public static final Parcelable.Creator<Contact> CREATOR
            = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Contact(Parcel in) {
        mName = in.readString();
        mEmail = in.readString();
    }
}
