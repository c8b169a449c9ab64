/*
 * Holds a mural id and parcels it as a single string that the Parcel constructor reads back; a
 * null id survives the round trip as null.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mural record; only its id is known.
 */
public final class Mural implements Parcelable {
    final String mId;

    public Mural(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "Mural{" +
                "mId=" + mId +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added later has to be written here and read in the Parcel constructor at the
        // same position.
        out.writeString(mId);
    }

    /**
     * Android looks up this field by the exact name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<Mural> CREATOR
            = new Parcelable.Creator<Mural>() {
        @Override
        public Mural createFromParcel(Parcel in) {
            return new Mural(in);
        }

        @Override
        public Mural[] newArray(int size) {
            return new Mural[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public Mural(Parcel in) {
        mId = in.readString();
    }
}
