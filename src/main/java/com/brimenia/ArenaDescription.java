/*
 * Wraps one optional text and parcels it behind a presence byte: either 1 followed by the string,
 * or a lone 0 for null. The Parcel constructor reads that byte first and only then decides whether
 * a string follows.
 */
package com.brimenia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arena description text, which may be null.
 */
public final class ArenaDescription implements Parcelable {
    final String mTxt;

    public ArenaDescription(String txt) {
        mTxt = txt;
    }

    public String getTxt() {
        return mTxt;
    }

    @Override
    public String toString() {
        return "ArenaDescription{" +
                "mTxt=" + mTxt +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null text writes no string at all, so the reader must check the flag before calling
        // readString.
        if (mTxt != null) {
            out.writeByte((byte) 1);
            out.writeString(mTxt);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static final Parcelable.Creator<ArenaDescription> CREATOR
            = new Parcelable.Creator<ArenaDescription>() {
        @Override
        public ArenaDescription createFromParcel(Parcel in) {
            return new ArenaDescription(in);
        }

        @Override
        public ArenaDescription[] newArray(int size) {
            return new ArenaDescription[size];
        }
    };

    /**
     * Reads exactly what writeToParcel wrote, in the same order.
     */
    public ArenaDescription(Parcel in) {
        // Any nonzero byte counts as present; only 0 yields null.
        if (in.readByte() == 0) {
            mTxt = null;
        } else {
            mTxt = in.readString();
        }
    }
}
