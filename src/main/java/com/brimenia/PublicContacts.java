/*
 * Holds optional lists of phone and email strings and parcels each one behind a presence byte.
 * This keeps a null list and an empty list distinct after a round trip. The phones block is
 * written and read before the emails block.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class PublicContacts implements Parcelable {
    final ArrayList<String> mPhones;
    final ArrayList<String> mEmails;

    public PublicContacts(ArrayList<String> phones, ArrayList<String> emails) {
        mPhones = phones;
        mEmails = emails;
    }

    public ArrayList<String> getPhones() {
        return mPhones;
    }

    public ArrayList<String> getEmails() {
        return mEmails;
    }

    @Override
    public String toString() {
        return "PublicContacts{" +
                "mPhones=" + mPhones + "," +
                "mEmails=" + mEmails +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (mPhones != null) {
            out.writeByte((byte) 1);
            // writeList tags each element by its type, and readList in the constructor turns the
            // tags back into Strings using this class's loader.
            out.writeList(mPhones);
        } else {
            out.writeByte((byte) 0);
        }
        // The emails flag comes after the whole phone list. It is therefore read correctly only
        // once readList has consumed every phone entry.
        if (mEmails != null) {
            out.writeByte((byte) 1);
            out.writeList(mEmails);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<PublicContacts> CREATOR
            = new Parcelable.Creator<PublicContacts>() {
        @Override
        public PublicContacts createFromParcel(Parcel in) {
            return new PublicContacts(in);
        }

        @Override
        public PublicContacts[] newArray(int size) {
            return new PublicContacts[size];
        }
    };

    public PublicContacts(Parcel in) {
        // A list is only present in the parcel when its flag byte is set
        if (in.readByte() == 0) {
            mPhones = null;
        } else {
            mPhones = new ArrayList<>();
            // Fills the fresh empty list, so phones written as "a", "b" come back as a two-element
            // list in the same order.
            in.readList(mPhones, getClass().getClassLoader());
        }
        if (in.readByte() == 0) {
            mEmails = null;
        } else {
            mEmails = new ArrayList<>();
            in.readList(mEmails, getClass().getClassLoader());
        }
    }
}
